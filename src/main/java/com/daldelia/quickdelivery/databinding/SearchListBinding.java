/*
 * Groups the views of a search list layout rooted in a ConstraintLayout: a QdSearchBar, a
 * RecyclerView, a FrameLayout container, a LoadingErrorOverlay and nested ButtonLayout1Binding and
 * FooterBinding. The constructor stores the seven references without any lookup, and getRoot
 * returns the root for attaching.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ButtonLayout1Binding;
import com.calvizo.calvizoCommonsKit.databinding.FooterBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBar;

public final class SearchListBinding implements ViewBinding {

    @NonNull
    public final ButtonLayout1Binding headerBinding;

    @NonNull
    public final LoadingErrorOverlay errorOverlay;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Plain FrameLayout; this class places nothing in it.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final FooterBinding footerBinding;

    @NonNull
    public final QdSearchBar searchBar;

    /**
     * All seven parameter types differ, so a misordered call fails to compile. The order here,
     * with the FrameLayout third and the RecyclerView last, does not follow the field
     * declarations.
     */
    public SearchListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonLayout1Binding buttonLayout1Binding,@NonNull FrameLayout frameLayout, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull FooterBinding footerBinding, @NonNull QdSearchBar qdsearchbar, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.headerBinding = buttonLayout1Binding;
        this.frameContainer = frameLayout;
        this.errorOverlay = loadingErrorOverlay;
        this.footerBinding = footerBinding;
        this.searchBar = qdsearchbar;
        this.recyclerView = recyclerView;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
