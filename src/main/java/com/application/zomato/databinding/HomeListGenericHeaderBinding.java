/*
 * Abstract base that holds final references to four views of a layout; a subclass finds those
 * views and passes them to the protected constructor, which hands the root and local field count
 * to ViewDataBinding before storing each view.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The generic header page: the pull-to-refresh layout, the header list and the back arrow container.
 */
public abstract class HomeListGenericHeaderBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView headerRecyclerView;
    public final FrameLayout backArrowContainer;
    public final FrameLayout buttonContainer;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; each
     * view argument is stored as given, with no null check.
     */
    protected HomeListGenericHeaderBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout swipeRefreshLayout, RecyclerView headerRecyclerView, FrameLayout backArrowContainer, FrameLayout buttonContainer) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.headerRecyclerView = headerRecyclerView;
        this.backArrowContainer = backArrowContainer;
        this.buttonContainer = buttonContainer;
    }
}
