/*
 * Gives typed access to the rider tip sheet's views, including a nested binding for the included
 * cart button shimmer layout. Inflation follows the same inflate-then-bind path as the other
 * bindings. bind looks up eleven views from the root, rejects the layout if any is absent, and
 * only then binds the shimmer include and casts the root to FrameLayout. Because the shimmer is
 * bound through its own class, that class's checks apply to the include's contents as well.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.GenericCartButton;

/**
 * Binds qd_bottom_sheet_tips_cart, the rider tip sheet: its close button, the rider tip text, the
 * tip list, the cart button (with its loading placeholder), the loading/error overlay and the
 * loader shown while a payment is processed.
 */
public final class QdBottomSheetTipsCartBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the sheet's content; the loading/error overlay and loader container are separate
     * fields and do not sit inside this field's layout.
     */
    @NonNull
    public final LinearLayout dataContainer;

    /**
     * Wraps crossButton, so the close control can be hidden or sized through its container without
     * touching the icon view.
     */
    @NonNull
    public final FrameLayout crossButtonContainer;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final LinearLayout runnerTipContainer;

    @NonNull
    public final ZTextView runnerTipText;

    /**
     * The tip options list; no adapter or layout manager is set here, so the caller must supply
     * both before it shows anything.
     */
    @NonNull
    public final RecyclerView tipsCartRv;

    @NonNull
    public final FrameLayout cartButtonContainer;

    /**
     * The cart button; it sits inside cartButtonContainer beside the shimmer, and which of the two
     * is visible is left to the caller.
     */
    @NonNull
    public final GenericCartButton genericCartButton;

    /**
     * A nested binding, not a view: bind finds the include's root as a plain View and passes it to
     * QdLayoutCartButtonShimmerBinding.bind.
     */
    @NonNull
    public final QdLayoutCartButtonShimmerBinding cartButtonShimmer;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Host for the payment-processing loader; it is only located here, so its contents must be
     * added by the caller.
     */
    @NonNull
    public final FrameLayout loaderContainer;

    private QdBottomSheetTipsCartBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dataContainer, @NonNull FrameLayout crossButtonContainer, @NonNull ZIconFontTextView crossButton, @NonNull LinearLayout runnerTipContainer, @NonNull ZTextView runnerTipText, @NonNull RecyclerView tipsCartRv, @NonNull FrameLayout cartButtonContainer, @NonNull GenericCartButton genericCartButton, @NonNull QdLayoutCartButtonShimmerBinding cartButtonShimmer, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull FrameLayout loaderContainer) {
        this.rootView = rootView;
        this.dataContainer = dataContainer;
        this.crossButtonContainer = crossButtonContainer;
        this.crossButton = crossButton;
        this.runnerTipContainer = runnerTipContainer;
        this.runnerTipText = runnerTipText;
        this.tipsCartRv = tipsCartRv;
        this.cartButtonContainer = cartButtonContainer;
        this.genericCartButton = genericCartButton;
        this.cartButtonShimmer = cartButtonShimmer;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.loaderContainer = loaderContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdBottomSheetTipsCartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdBottomSheetTipsCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_bottom_sheet_tips_cart, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdBottomSheetTipsCartBinding bind(@NonNull View rootView) {
        LinearLayout dataContainer = rootView.findViewById(R.id.data_container);
        FrameLayout crossButtonContainer = rootView.findViewById(R.id.cross_button_container);
        ZIconFontTextView crossButton = rootView.findViewById(R.id.cross_button);
        LinearLayout runnerTipContainer = rootView.findViewById(R.id.runner_tip_container);
        ZTextView runnerTipText = rootView.findViewById(R.id.runner_tip_text);
        RecyclerView tipsCartRv = rootView.findViewById(R.id.tips_cart_rv);
        FrameLayout cartButtonContainer = rootView.findViewById(R.id.cart_button_container);
        GenericCartButton genericCartButton = rootView.findViewById(R.id.generic_cart_button);
        // Kept as a plain View because only its own binding class knows its contents; it is bound
        // after the null check below.
        View cartButtonShimmerView = rootView.findViewById(R.id.cart_button_shimmer);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        FrameLayout loaderContainer = rootView.findViewById(R.id.loader_container);
        // Any missing one of the eleven views fails the whole bind, and the message names only the
        // layout.
        if (dataContainer == null || crossButtonContainer == null || crossButton == null || runnerTipContainer == null || runnerTipText == null || tipsCartRv == null || cartButtonContainer == null || genericCartButton == null || cartButtonShimmerView == null || loadingErrorOverlay == null || loaderContainer == null) {
            throw new NullPointerException("Missing required view in qd_bottom_sheet_tips_cart");
        }
        // The shimmer is bound last, after the check, so a missing include is reported by this
        // class while a fault inside the include is reported by the shimmer's own bind.
        return new QdBottomSheetTipsCartBinding((FrameLayout) rootView, dataContainer, crossButtonContainer, crossButton, runnerTipContainer, runnerTipText, tipsCartRv, cartButtonContainer, genericCartButton, QdLayoutCartButtonShimmerBinding.bind(cartButtonShimmerView), loadingErrorOverlay, loaderContainer);
    }
}
