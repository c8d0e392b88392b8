/*
 * Holds a RecyclerView and an adapter position, both fixed at construction, and scrolls that view
 * to the position each time it runs.
 */
package com.zomato.ui.android.mvvm.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunnable implements Runnable {
    public final int position;
    public final RecyclerView recyclerView;

    public ScrollToPositionRunnable(int position, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        this.recyclerView.scrollToPosition(this.position);
    }
}
