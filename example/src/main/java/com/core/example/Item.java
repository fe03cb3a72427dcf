/*
 * JPA entity that the example form fills and the items report lists, with a generated Long id and
 * a name.
 */
package com.core.example;

import com.core.model.ReferenceEntity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Item extends ReferenceEntity {

  /**
   * Stays null until the first save, when the generator assigns it.
   */
  @Id
  @GeneratedValue
  private Long id;

  private String name;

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

}
