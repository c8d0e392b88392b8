/*
 * Wraps the product list layout in an object that holds the list, three loading/error overlays,
 * two pull-switch views, two category card views, the sticky bottom and the cart strip shadow.
 * Both inflate overloads end in bind. bind looks up all ten views, throws one generic error if any
 * is absent and passes them to the private constructor. That constructor sets recyclerView from
 * productsRv, so the two names share one list.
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
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.AutoSwitchCategoryCardSnippetType;
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchPull.AutoSwitchPullSnippetType;

/**
 * Binds qd_fragment_plp_products, the products of the product listing: the list, its loading/error
 * overlays (this category, the previous and the next), the pull-to-switch cards of the neighbouring
 * categories, the sticky bottom and the cart strip shadow.
 */
public final class QdFragmentPlpProductsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * previousPullSwitch and nextPullSwitch share one type, as do autoSwitchPullUp and
     * autoSwitchPullDown, so swapping their ids in the layout would not be caught by any type
     * check.
     */
    @NonNull
    public final AutoSwitchPullSnippetType previousPullSwitch;

    @NonNull
    public final AutoSwitchPullSnippetType nextPullSwitch;

    @NonNull
    public final AutoSwitchCategoryCardSnippetType autoSwitchPullUp;

    @NonNull
    public final AutoSwitchCategoryCardSnippetType autoSwitchPullDown;

    @NonNull
    public final RecyclerView productsRv;

    /** The products list again ({@link #productsRv}), under the name the listing's observers read. */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Three overlays of the same type, told apart only by their ids: previous_overlay,
     * next_overlay and loading_error_overlay.
     */
    @NonNull
    public final LoadingErrorOverlay previousOverlay;

    @NonNull
    public final LoadingErrorOverlay nextOverlay;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Typed as plain View, so only View methods are available without a cast; the same goes for
     * cartStripShadow.
     */
    @NonNull
    public final View stickyBottom;

    @NonNull
    public final View cartStripShadow;

    private QdFragmentPlpProductsBinding(@NonNull FrameLayout rootView, @NonNull AutoSwitchPullSnippetType previousPullSwitch, @NonNull AutoSwitchPullSnippetType nextPullSwitch, @NonNull AutoSwitchCategoryCardSnippetType autoSwitchPullUp, @NonNull AutoSwitchCategoryCardSnippetType autoSwitchPullDown, @NonNull RecyclerView productsRv, @NonNull LoadingErrorOverlay previousOverlay, @NonNull LoadingErrorOverlay nextOverlay, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull View stickyBottom, @NonNull View cartStripShadow) {
        this.rootView = rootView;
        this.previousPullSwitch = previousPullSwitch;
        this.nextPullSwitch = nextPullSwitch;
        this.autoSwitchPullUp = autoSwitchPullUp;
        this.autoSwitchPullDown = autoSwitchPullDown;
        this.productsRv = productsRv;
        // Assigned from the same argument, so productsRv and recyclerView can never point at
        // different lists.
        this.recyclerView = productsRv;
        this.previousOverlay = previousOverlay;
        this.nextOverlay = nextOverlay;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.stickyBottom = stickyBottom;
        this.cartStripShadow = cartStripShadow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentPlpProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentPlpProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a given parent only lends layout params to the root.
        View root = inflater.inflate(R.layout.qd_fragment_plp_products, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentPlpProductsBinding bind(@NonNull View rootView) {
        // Each lookup uses View.findViewById on the root, which matches the root too and then
        // searches its descendants. A view of the wrong class fails with ClassCastException at its
        // assignment.
        AutoSwitchPullSnippetType previousPullSwitch = rootView.findViewById(R.id.previous_pull_switch);
        AutoSwitchPullSnippetType nextPullSwitch = rootView.findViewById(R.id.next_pull_switch);
        AutoSwitchCategoryCardSnippetType autoSwitchPullUp = rootView.findViewById(R.id.auto_switch_pull_up);
        AutoSwitchCategoryCardSnippetType autoSwitchPullDown = rootView.findViewById(R.id.auto_switch_pull_down);
        RecyclerView productsRv = rootView.findViewById(R.id.products_rv);
        LoadingErrorOverlay previousOverlay = rootView.findViewById(R.id.previous_overlay);
        LoadingErrorOverlay nextOverlay = rootView.findViewById(R.id.next_overlay);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        View stickyBottom = rootView.findViewById(R.id.sticky_bottom);
        View cartStripShadow = rootView.findViewById(R.id.cart_strip_shadow);
        // The check covers all ten views, but the message names only the layout, so finding the
        // absent view means checking the ids one by one.
        if (previousPullSwitch == null || nextPullSwitch == null || autoSwitchPullUp == null || autoSwitchPullDown == null || productsRv == null || previousOverlay == null || nextOverlay == null || loadingErrorOverlay == null || stickyBottom == null || cartStripShadow == null) {
            throw new NullPointerException("Missing required view in qd_fragment_plp_products");
        }
        // The root must be a FrameLayout. The arguments follow the constructor's order, in which
        // the two pull-switch views come before the two category cards.
        return new QdFragmentPlpProductsBinding((FrameLayout) rootView, previousPullSwitch, nextPullSwitch, autoSwitchPullUp, autoSwitchPullDown, productsRv, previousOverlay, nextOverlay, loadingErrorOverlay, stickyBottom, cartStripShadow);
    }
}
