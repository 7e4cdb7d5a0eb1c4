/* Stand-in for Groupie (com.xwray.groupie, not served): a group of items in a GroupAdapter. */
package com.xwray.groupie;

public interface Group {
    int getItemCount();

    Item getItem(int position);

    void registerGroupDataObserver(GroupDataObserver observer);
}
