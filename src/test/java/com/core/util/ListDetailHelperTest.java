/*
 * Checks how ListDetailHelper, once process has run, sorts selected items against existing ones by
 * id.
 */
package com.core.util;

import static org.junit.Assert.assertEquals;

import com.core.model.Item;

import java.util.Arrays;

import org.junit.Test;

public class ListDetailHelperTest {

  @Test
  public void sortsSelectedAndExistingIntoNewMatchedAndRemoved() {
    Item kept = item(1L);
    Item dropped = item(2L);
    Item selectedKept = item(1L);
    Item added = item(3L);
    Item unsaved = item(null);
    // The first list is the existing items and the second the selected ones. Id 1 is in both, so
    // its selected copy is matched; id 2 is only existing, so it is removed; id 3 and the null-id
    // item are new.
    ListDetailHelper<Item> helper = new ListDetailHelper<Item>(Arrays.asList(kept, dropped),
            Arrays.asList(selectedKept, added, unsaved));
    helper.process();
    assertEquals(Arrays.asList(added, unsaved), helper.getNewList());
    assertEquals(Arrays.asList(selectedKept), helper.getMatchList());
    assertEquals(Arrays.asList(dropped), helper.getRemoveList());
  }

  private Item item(Long id) {
    Item item = new Item();
    item.setId(id);
    return item;
  }

}
