/* Stand-in for Groupie (com.xwray.groupie, not served): a group of groups that tells its adapter what it gains. */
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

public class Section implements Group {
    private final List<Group> children = new ArrayList<>();
    private final List<GroupDataObserver> observers = new ArrayList<>();

    public void add(Group group) {
        int start = getItemCount();
        // Unlike Groupie's Section, the child is not observed here, so items later added inside a
        // nested section never reach the adapter.
        children.add(group);
        for (GroupDataObserver observer : observers) {
            observer.onItemRangeInserted(this, start, group.getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group child : children) {
            count += child.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        for (Group child : children) {
            if (position < child.getItemCount()) {
                return child.getItem(position);
            }
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        observers.add(observer);
    }
}
