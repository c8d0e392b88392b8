/*
 * Collects the views of a list screen rooted in a ConstraintLayout: a QdSearchBar, a RecyclerView,
 * a SwipeRefreshLayout, a StickyOverlay, a LoadingErrorOverlay and nested header and footer
 * bindings. The constructor only stores the eight references, and getRoot returns the root. This
 * class holds no other state.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ButtonLayout1Binding;
import com.calvizo.calvizoCommonsKit.databinding.FooterBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBar;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public final class SearchRefreshBinding implements ViewBinding {

    @NonNull
    public final ButtonLayout1Binding headerBinding;

    @NonNull
    public final LoadingErrorOverlay errorOverlay;

    @NonNull
    public final FooterBinding footerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StickyOverlay stickyOverlay;

    @NonNull
    public final QdSearchBar searchBar;

    /**
     * This SwipeRefreshLayout is imported from the UI library's utils package, not from AndroidX,
     * so its API follows that import.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Each parameter type differs, so a misordered call is rejected by the compiler. The refresh
     * layout and sticky overlay come last.
     */
    public SearchRefreshBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonLayout1Binding buttonLayout1Binding, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull FooterBinding footerBinding, @NonNull QdSearchBar searchBar,  @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull StickyOverlay stickyOverlay) {
        this.rootView = constraintLayout;
        this.headerBinding = buttonLayout1Binding;
        this.errorOverlay = loadingErrorOverlay;
        this.footerBinding = footerBinding;
        this.searchBar = searchBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stickyOverlay = stickyOverlay;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
