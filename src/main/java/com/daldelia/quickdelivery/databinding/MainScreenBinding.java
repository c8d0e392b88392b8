/*
 * Bundles the views of a main screen rooted in a ConstraintLayout: a RecyclerView, three
 * FrameLayout slots, a GenericCartButton, a LoadingErrorOverlay, a StickyOverlay and three nested
 * bindings. One of the nested bindings is this package's ProductCardBinding and another is a
 * LinearRootBinding. The constructor takes eleven references and stores each in a field, and
 * getRoot returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.FooterBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;
import com.zomato.ui.lib.snippets.GenericCartButton;

public final class MainScreenBinding implements ViewBinding {

    /**
     * Nested binding defined in this package; it holds the card's image, texts, button and
     * dividers.
     */
    @NonNull
    public final ProductCardBinding productCard;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final GenericCartButton cartButton;

    @NonNull
    public final LoadingErrorOverlay errorOverlay;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FooterBinding footerBinding;

    @NonNull
    public final FrameLayout frameStrip;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StickyOverlay stickyOverlay;

    /**
     * Nested LinearRootBinding, so it exposes only its root LinearLayout.
     */
    @NonNull
    public final LinearRootBinding emptyStateBinding;

    /**
     * The three FrameLayout parameters, third, fifth and eighth, become frameTop, frameBottom and
     * frameStrip. A swap among them compiles unnoticed, so callers must keep this order, which
     * differs from the field order.
     */
    public MainScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ProductCardBinding cardBinding, @NonNull FrameLayout frameTop, @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameBottom, @NonNull GenericCartButton cartButton, @NonNull LinearRootBinding emptyStateBinding, @NonNull FrameLayout frameStrip, @NonNull FooterBinding footerBinding, @NonNull LoadingErrorOverlay errorOverlay, @NonNull StickyOverlay stickyOverlay) {
        this.rootView = constraintLayout;
        this.productCard = cardBinding;
        this.frameTop = frameTop;
        this.recyclerView = recyclerView;
        this.frameBottom = frameBottom;
        this.cartButton = cartButton;
        this.emptyStateBinding = emptyStateBinding;
        this.frameStrip = frameStrip;
        this.footerBinding = footerBinding;
        this.errorOverlay = errorOverlay;
        this.stickyOverlay = stickyOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
