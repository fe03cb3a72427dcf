/*
 * Base for persisted entities that carries a creation stamp and an update stamp, each an embedded
 * AuditTag mapped to its own set of columns, while subclasses supply the id accessors. The setters
 * store a copy of the tag they are given, but the getters return the live instance. So edits made
 * through a getter reach the entity, while later edits to a tag already passed to a setter do not.
 */
package com.core.model;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class BaseEntity implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The overrides give the two embedded tags different column names so that both fit in the same
   * table.
   */
  @Embedded
  @AttributeOverrides({
          @AttributeOverride(name = "userId", column = @Column(name = "create_userid")),
          @AttributeOverride(name = "userFullname", column = @Column(name = "create_userfullname")),
          @AttributeOverride(name = "date", column = @Column(name = "create_date")),
          @AttributeOverride(name = "time", column = @Column(name = "create_time"))})
  protected AuditTag created = new AuditTag();

  @Embedded
  @AttributeOverrides({
          @AttributeOverride(name = "userId", column = @Column(name = "update_userid")),
          @AttributeOverride(name = "userFullname", column = @Column(name = "update_userfullname")),
          @AttributeOverride(name = "date", column = @Column(name = "update_date")),
          @AttributeOverride(name = "time", column = @Column(name = "update_time"))})
  protected AuditTag updated = new AuditTag();

  public abstract Long getId();

  public abstract void setId(Long id);

  public BaseEntity() {
  }

  public AuditTag getCreated() {
    return created;
  }

  /**
   * A null tag throws NullPointerException inside the copy constructor.
   */
  public void setCreated(AuditTag tag) {
    this.created = new AuditTag(tag);
  }

  public AuditTag getUpdated() {
    return updated;
  }

  public void setUpdated(AuditTag tag) {
    this.updated = new AuditTag(tag);
  }

}
