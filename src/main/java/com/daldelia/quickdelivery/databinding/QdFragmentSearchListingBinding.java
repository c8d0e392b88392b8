/*
 * Turns the search listing layout into typed view references: inflate creates the layout and hands
 * the root to bind, and bind finds each child by id and builds the binding. Child views are looked
 * up only once, at bind time. The information strip and cart button strip are included
 * sub-layouts, so each is wrapped in its own binding's bind. The constructor is private, so
 * inflate or bind is the only way to get an instance.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding;
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.QdSearchBar;

/**
 * Binds qd_fragment_search_listing, the search page: the search bar, the result list with its
 * loading/error overlay, the information strip and the cart button strip.
 */
public final class QdFragmentSearchListingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QdSearchBar qdSearchBar;

    @NonNull
    public final RecyclerView rvSlp;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final LayoutInformationStripBinding promotionStrip;

    @NonNull
    public final LayoutCartButtonBinding bottomStrip;

    private QdFragmentSearchListingBinding(@NonNull LinearLayout rootView, @NonNull QdSearchBar qdSearchBar, @NonNull RecyclerView rvSlp, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull LayoutInformationStripBinding promotionStrip, @NonNull LayoutCartButtonBinding bottomStrip) {
        this.rootView = rootView;
        this.qdSearchBar = qdSearchBar;
        this.rvSlp = rvSlp;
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
    public static QdFragmentSearchListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentSearchListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater with attach set to false, so layout params are built for
        // that parent while the root stays detached. It is added by hand only when asked. Passing
        // attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.qd_fragment_search_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentSearchListingBinding bind(@NonNull View rootView) {
        QdSearchBar qdSearchBar = rootView.findViewById(R.id.qd_search_bar);
        RecyclerView rvSlp = rootView.findViewById(R.id.rv_slp);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        View promotionStripView = rootView.findViewById(R.id.promotion_strip);
        View bottomStripView = rootView.findViewById(R.id.bottom_strip);
        // If any one of the five ids is missing, bind throws before it builds anything, so a
        // binding never holds a null field.
        if (qdSearchBar == null || rvSlp == null || loadingErrorOverlay == null || promotionStripView == null || bottomStripView == null) {
            throw new NullPointerException("Missing required view in qd_fragment_search_listing");
        }
        // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
        // Each included strip is bound from its own root view.
        return new QdFragmentSearchListingBinding((LinearLayout) rootView, qdSearchBar, rvSlp, loadingErrorOverlay, LayoutInformationStripBinding.bind(promotionStripView), LayoutCartButtonBinding.bind(bottomStripView));
    }
}
