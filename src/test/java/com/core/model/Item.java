/*
 * Test entity shared by the DAO, interceptor and helper tests, holding a generated id, a name and
 * an optional many-to-one Category.
 */
package com.core.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Item extends ReferenceEntity {

  @Id
  @GeneratedValue
  private Long id;

  private String name;

  /**
   * May be null, since several tests save items without a category.
   */
  @ManyToOne
  private Category category;

  public Item() {
  }

  public Item(String name, Category category) {
    this.name = name;
    this.category = category;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Category getCategory() {
    return category;
  }

  public void setCategory(Category category) {
    this.category = category;
  }

}
