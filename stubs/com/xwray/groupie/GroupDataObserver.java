/* Stand-in for Groupie (com.xwray.groupie, not served): told when a group gains items. */
package com.xwray.groupie;

public interface GroupDataObserver {
    /**
     * Only insertions here; Groupie's observer also reports changes, removals and moves.
     */
    void onItemRangeInserted(Group group, int positionStart, int itemCount);
}
