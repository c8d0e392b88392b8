/*
 * Holds final references to the leaderboard page's views and to the bindings of its four included
 * sections, so screen code reaches each part through a field instead of a lookup. The protected
 * constructor fills every field once, and a subclass such as FragmentLeaderboardBindingImpl calls
 * it after finding each view. No inflate or bind helpers are declared here, so an instance comes
 * from constructing a subclass.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The leaderboard page: a collapsing header (title, subtitle, location tag, top-right button, month and prize headers, the user card and its tooltip) over the ranking list, with the no-content view and the overlay.
 */
public abstract class FragmentLeaderboardBinding extends ViewDataBinding {
    /**
     * Each reference is fixed for the binding's life and is only as valid as the view the subclass
     * passed in; no null check is made here.
     */
    public final AppBarLayout toolbarLayout;
    public final ZTextView tvScreenTitle;
    public final ZTextView tvScreenSubtitle;
    public final ZTag tagLocation;
    public final ZButton topRightButton;
    public final View ivShadowTooltip;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView rvLeaderBoard;
    public final NoContentView ncvLeaderboard;
    public final FrameLayout overlay;
    /**
     * These four are bindings of included layouts rather than views, so the views inside each
     * section are reached through the nested binding's own fields.
     */
    public final LayoutLbMonthHeaderBinding llMonthHeader;
    public final LayoutLbPrizeHeaderBinding llPrizeHeader;
    public final LayoutLbUserHeaderBinding llUserInfo;
    public final TooltipLeaderboardBinding llToolTip;

    protected FragmentLeaderboardBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout toolbarLayout, ZTextView tvScreenTitle, ZTextView tvScreenSubtitle, ZTag tagLocation, ZButton topRightButton, View ivShadowTooltip, SwipeRefreshLayout swipeRefreshLayout, RecyclerView rvLeaderBoard, NoContentView ncvLeaderboard, FrameLayout overlay, LayoutLbMonthHeaderBinding llMonthHeader, LayoutLbPrizeHeaderBinding llPrizeHeader, LayoutLbUserHeaderBinding llUserInfo, TooltipLeaderboardBinding llToolTip) {
        // The base class keeps the component and root and sizes its observable-field tracking by
        // localFieldCount, which FragmentLeaderboardBindingImpl passes as 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.tvScreenTitle = tvScreenTitle;
        this.tvScreenSubtitle = tvScreenSubtitle;
        this.tagLocation = tagLocation;
        this.topRightButton = topRightButton;
        this.ivShadowTooltip = ivShadowTooltip;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvLeaderBoard = rvLeaderBoard;
        this.ncvLeaderboard = ncvLeaderboard;
        this.overlay = overlay;
        this.llMonthHeader = llMonthHeader;
        this.llPrizeHeader = llPrizeHeader;
        this.llUserInfo = llUserInfo;
        this.llToolTip = llToolTip;
    }
}
