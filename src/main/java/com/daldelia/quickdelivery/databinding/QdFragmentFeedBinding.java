/*
 * Wraps the feed layout in an object that exposes its search bar, pull-to-refresh layout, list,
 * two overlays and two included strip layouts. Both inflate overloads end in bind. bind looks up
 * all seven views and throws one generic error if any is absent. Only after that check does it
 * bind the two included strips through their own bind methods and call the private constructor.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding;
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBar;

/**
 * Binds qd_fragment_feed, the quick-delivery home feed: the search bar, the feed list under its
 * pull-to-refresh with the sticky and loading/error overlays, and the information and cart strips
 * at the bottom.
 */
public final class QdFragmentFeedBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QdSearchBar qdFeedSearchBar;

    /**
     * Shared with refreshLayout: both fields point at one SwipeRefreshLayout, so changing its
     * refreshing state through either name changes the same view.
     */
    @NonNull
    public final SwipeRefreshLayout qdSwipeRefreshLayout;

    /** The pull-to-refresh layout, under the name the feed's observers use. */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /** The search bar, under the name the feed's observers use. */
    @NonNull
    public final QdSearchBar searchBar;

    @NonNull
    public final RecyclerView qdRv;

    @NonNull
    public final StickyOverlay stickyOverlay;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Binding of the included information strip, made from the view with id promotion_strip; the
     * strip's own views are reached through this object.
     */
    @NonNull
    public final LayoutInformationStripBinding promotionStrip;

    /**
     * Binding of the included cart button layout, found under bottom_strip.
     */
    @NonNull
    public final LayoutCartButtonBinding bottomStrip;

    private QdFragmentFeedBinding(@NonNull LinearLayout rootView, @NonNull QdSearchBar qdFeedSearchBar,
            @NonNull SwipeRefreshLayout qdSwipeRefreshLayout, @NonNull RecyclerView qdRv,
            @NonNull StickyOverlay stickyOverlay, @NonNull LoadingErrorOverlay loadingErrorOverlay,
            @NonNull LayoutInformationStripBinding promotionStrip, @NonNull LayoutCartButtonBinding bottomStrip) {
        this.rootView = rootView;
        this.qdFeedSearchBar = qdFeedSearchBar;
        this.qdSwipeRefreshLayout = qdSwipeRefreshLayout;
        // These lines copy references, not views, so the final alias fields cannot drift from the
        // originals.
        this.refreshLayout = qdSwipeRefreshLayout;
        this.searchBar = qdFeedSearchBar;
        this.qdRv = qdRv;
        this.stickyOverlay = stickyOverlay;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.promotionStrip = promotionStrip;
        this.bottomStrip = bottomStrip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a non-null parent only gives the root its layout params from the
        // layout's attributes.
        View root = inflater.inflate(R.layout.qd_fragment_feed, parent, false);
        // A true attachToParent with a null parent fails in addView, so pass a parent whenever
        // attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentFeedBinding bind(@NonNull View rootView) {
        // View.findViewById also matches the root itself before it searches the descendants.
        QdSearchBar qdFeedSearchBar = rootView.findViewById(R.id.qd_feed_search_bar);
        SwipeRefreshLayout qdSwipeRefreshLayout = rootView.findViewById(R.id.qd_swipe_refresh_layout);
        RecyclerView qdRv = rootView.findViewById(R.id.qd_rv);
        StickyOverlay stickyOverlay = rootView.findViewById(R.id.sticky_overlay);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        View promotionStrip = rootView.findViewById(R.id.promotion_strip);
        View bottomStrip = rootView.findViewById(R.id.bottom_strip);
        // The message does not say which of the seven views is missing. Because the check runs
        // before the strips are bound, their bind calls only receive non-null views.
        if (qdFeedSearchBar == null || qdSwipeRefreshLayout == null || qdRv == null || stickyOverlay == null
                || loadingErrorOverlay == null || promotionStrip == null || bottomStrip == null) {
            throw new NullPointerException("Missing required view in qd_fragment_feed");
        }
        // The included strips are bound here and may throw their own errors if their inner views
        // are missing. The root must be a LinearLayout for the cast.
        return new QdFragmentFeedBinding((LinearLayout) rootView, qdFeedSearchBar, qdSwipeRefreshLayout, qdRv,
                stickyOverlay, loadingErrorOverlay, LayoutInformationStripBinding.bind(promotionStrip),
                LayoutCartButtonBinding.bind(bottomStrip));
    }
}
