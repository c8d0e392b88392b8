/*
 * Wraps the category sidebar layout in an object that holds the category list, two indicator
 * views, the loading/error overlay and two alias fields. Both inflate overloads end in bind. bind
 * finds the four views, throws one generic error if any is missing and passes them to the private
 * constructor. The constructor sets the aliases itself, so they need no lookup of their own.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Binds qd_fragment_plp_categories, the category sidebar of the product listing: the category list
 * and the indicators that mark the chosen category, and the loading/error overlay shown instead of
 * the list. The listing's observers reach the root as [contentContainer] and the list as
 * [recyclerView].
 */
public final class QdFragmentPlpCategoriesBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView categoriesRv;

    /**
     * Typed only as View, so callers get no subclass methods without a cast; the same holds for
     * selectedIndicator.
     */
    @NonNull
    public final View indicatorView;

    @NonNull
    public final View selectedIndicator;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Holds the same FrameLayout as rootView and getRoot; it is not a separate child view.
     */
    @NonNull
    public final FrameLayout contentContainer;

    /**
     * The same object as categoriesRv, assigned in the constructor.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private QdFragmentPlpCategoriesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView categoriesRv, @NonNull View indicatorView, @NonNull View selectedIndicator,
            @NonNull LoadingErrorOverlay loadingErrorOverlay) {
        this.rootView = rootView;
        this.categoriesRv = categoriesRv;
        this.indicatorView = indicatorView;
        this.selectedIndicator = selectedIndicator;
        this.loadingErrorOverlay = loadingErrorOverlay;
        // The aliases are taken from constructor arguments, not from lookups, so they stay in step
        // with rootView and categoriesRv.
        this.contentContainer = rootView;
        this.recyclerView = categoriesRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentPlpCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentPlpCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a given parent supplies only layout params.
        View root = inflater.inflate(R.layout.qd_fragment_plp_categories, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentPlpCategoriesBinding bind(@NonNull View rootView) {
        RecyclerView categoriesRv = rootView.findViewById(R.id.categories_rv);
        View indicatorView = rootView.findViewById(R.id.indicator_view);
        View selectedIndicator = rootView.findViewById(R.id.selected_indicator);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        // If any of the four views is missing, the bind fails with a message that names only the
        // layout.
        if (categoriesRv == null || indicatorView == null || selectedIndicator == null || loadingErrorOverlay == null) {
            throw new NullPointerException("Missing required view in qd_fragment_plp_categories");
        }
        // The root must be a FrameLayout for this cast.
        return new QdFragmentPlpCategoriesBinding((FrameLayout) rootView, categoriesRv, indicatorView, selectedIndicator,
                loadingErrorOverlay);
    }
}
