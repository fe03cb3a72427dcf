package com.core.util;

import com.core.model.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Compares selected entities with existing ones by id and sorts them into
 * new, matched and removed lists.
 */
public class ListDetailHelper<T extends BaseEntity> implements Serializable {

  private List<T> newList = new ArrayList<T>();

  private List<T> removeList = new ArrayList<T>();

  private List<T> matchList = new ArrayList<T>();

  private List<T> exists;

  private List<T> selects;

  /**
   * Keeps both lists as given, without copying them. Call process afterwards to fill the result
   * lists.
   */
  public ListDetailHelper(List<T> exists, List<T> selects) {
    this.exists = exists;
    this.selects = selects;
  }

  /**
   * The result lists are never cleared, so calling process again adds the same entries a second
   * time. Example: existing ids 1 and 2 with selected ids 2 and 3 give match [2], new [3] and
   * remove [1].
   */
  public void process() {
    processNewAndMatch();
    processRemove();
  }

  public List<T> getNewList() {
    return newList;
  }

  public List<T> getRemoveList() {
    return removeList;
  }

  /**
   * Holds the selected instances whose id also exists, not the existing instances.
   */
  public List<T> getMatchList() {
    return matchList;
  }

  private void processNewAndMatch() {
    ListFilter<T> listFilter = new ListFilter<T>(selects) {
      @Override
      protected boolean process(T each) {
        for (T exist : exists) {
          // equals is called on the existing entity's id, so an existing entity with a null id
          // throws NullPointerException. Each selected entity scans the whole existing list.
          if (exist.getId().equals(each.getId())) {
            return true;
          }

        }
        return false;
      }

      @Override
      protected void onFind(T each) {
        matchList.add(each);
      }

      @Override
      protected void onNotFind(T each) {
        newList.add(each);
      }
    };
    listFilter.process();
  }

  private void processRemove() {
    ListFilter<T> listFilter = new ListFilter<T>(exists) {
      @Override
      protected boolean process(T each) {
        for (T select : selects) {
          // Here the existing entity's id is the receiver, so a null id on it throws
          // NullPointerException.
          if (each.getId().equals(select.getId())) {
            return true;
          }
        }
        return false;
      }

      @Override
      protected void onFind(T each) {
      }

      @Override
      protected void onNotFind(T each) {
        removeList.add(each);
      }
    };
    listFilter.process();
  }

}
