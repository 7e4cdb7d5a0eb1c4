/* Stand-in for Groupie (com.xwray.groupie, not served): one row, its layout and how it binds. */
package com.xwray.groupie;

import android.view.View;

public abstract class Item<VH extends GroupieViewHolder> implements Group {
    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    public abstract VH createViewHolder(View itemView);

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Any position gives this item here; Groupie throws IndexOutOfBoundsException for positions
     * other than 0.
     */
    @Override
    public Item getItem(int position) {
        return this;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
    }
}
