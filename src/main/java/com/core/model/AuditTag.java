/*
 * Records who made a change and when, as four plain strings embedded into an owning entity's
 * table. The copy constructor and clone give a separate instance with the same four values. equals
 * and hashCode compare by those values, and two null fields count as equal.
 */
package com.core.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class AuditTag implements Serializable {

  private static final long serialVersionUID = 1L;

  private String userId;

  private String userFullname;

  private String date;

  private String time;

  public AuditTag() {}

  /**
   * Copies the source field by field. A null source throws NullPointerException on the first
   * getter call.
   */
  public AuditTag(AuditTag source) {
    this(source.getUserId(), source.getUserFullname(),
            source.getDate(), source.getTime());
  }

  public AuditTag(String userId, String userFullname, String date, String time) {
    this.userId = userId;
    this.userFullname = userFullname;
    this.date = date;
    this.time = time;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserFullname() {
    return userFullname;
  }

  public void setUserFullname(String userFullname) {
    this.userFullname = userFullname;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  /**
   * Returns a new copy made by the copy constructor instead of calling Object.clone, so the
   * Cloneable contract plays no part.
   */
  @Override
  public AuditTag clone() {
    return new AuditTag(this);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Uses instanceof, so an instance of a subclass can be equal to a plain AuditTag that holds
    // the same values.
    if (!(obj instanceof AuditTag)) {
      return false;
    }

    AuditTag that = (AuditTag) obj;

    if (!Objects.equals(getUserId(), that.getUserId())) {
      return false;
    } else if (!Objects.equals(getUserFullname(), that.getUserFullname())) {
      return false;
    } else if (!Objects.equals(getDate(), that.getDate())) {
      return false;
    } else if (!Objects.equals(getTime(), that.getTime())) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each non-null field adds 17 times its string hash, with int overflow wrapping, and a null
    // field adds zero. Because the result is a plain sum, swapping two fields' values, such as
    // date and time, gives the same hash while equals still tells the two apart.
    int hashCode = 0;
    hashCode += 17 * (getUserId() == null ? 0 : getUserId().hashCode());
    hashCode += 17 * (getUserFullname() == null ? 0 : getUserFullname().hashCode());
    hashCode += 17 * (getDate() == null ? 0 : getDate().hashCode());
    hashCode += 17 * (getTime() == null ? 0 : getTime().hashCode());
    return hashCode;
  }

}
