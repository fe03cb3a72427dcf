/*
 * Adds a free-text remark of up to 255 characters and an inactive flag to the audited base entity.
 */
package com.core.model;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.Type;

@MappedSuperclass
public abstract class ReferenceEntity extends BaseEntity {

  @Column(name = "remark", length = 255)
  private String remark;

  /**
   * Stored through Hibernate's yes_no type as a Y or N character. New instances start with the
   * flag false.
   */
  @Column(name = "in_active")
  @Type(type = "yes_no")
  private Boolean inActive = false;

  public ReferenceEntity() {
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public Boolean getInActive() {
    return inActive;
  }

  public void setInActive(Boolean inActive) {
    this.inActive = inActive;
  }

}
