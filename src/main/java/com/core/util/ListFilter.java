/*
 * Visits each element of the source list in order. It calls onFind when the predicate process
 * returns true and onNotFind otherwise, and both hooks do nothing by default.
 */
package com.core.util;

import java.util.List;

public abstract class ListFilter<T> {

  protected List<T> source;

  public ListFilter(List<T> source) {
    this.source = source;
  }

  public void process() {
    for (T each : source) {
      if (process(each)) {
        onFind(each);
      } else {
        onNotFind(each);
      }
    }
  }

  protected abstract boolean process(T each);

  protected void onFind(T each) {
  }

  protected void onNotFind(T each) {
  }

}
