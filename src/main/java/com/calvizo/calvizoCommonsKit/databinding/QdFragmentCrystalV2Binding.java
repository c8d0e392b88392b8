/*
 * Holds the views of a screen rooted at a ConstraintLayout: two FrameLayout fragment containers, a
 * LinearLayout container, a centre lottie layout with its text and animation, an alpha overlay, a
 * LoadingErrorOverlay, a timeline container with its recycler view, a toolbar and a toolbar
 * shimmer view. Two more fields, toolbarLayout and shimmerCrystalLayout, hold nested binding
 * objects, so their views are reached through those bindings rather than through fields of this
 * class. Nothing here inflates or looks up views; the public constructor stores each of its
 * sixteen arguments in the matching field.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

/**
 * Binding for qd_fragment_crystal_v2, the quick-delivery order tracking page: the top (map) and
 * bottom sheet fragment containers, the centre lottie, the loading/error overlay, the shimmer shown
 * while loading, the timeline and the header toolbar.
 */
public final class QdFragmentCrystalV2Binding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which keeps the ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout baseFragmentContainer;
    @NonNull
    public final FrameLayout bottomSheetFragmentContainer;
    @NonNull
    public final LinearLayout centreLottieLayout;
    @NonNull
    public final ZTextView centreLottieText;
    @NonNull
    public final ZLottieAnimationView centreLottieView;
    @NonNull
    public final View fragmentAlphaOverlay;
    @NonNull
    public final LinearLayout fragmentContainerView;
    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;
    /**
     * A field distinct from rootView; nothing here ties the two together.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Typed as BadgeBinding, another binding object, so its views are accessed via its own fields
     * and its root via its getRoot.
     */
    @NonNull
    public final BadgeBinding shimmerCrystalLayout;
    @NonNull
    public final ConstraintLayout timelineContainer;
    @NonNull
    public final ZTouchInterceptRecyclerView timelineRecyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Separate from toolbar above: this is a nested binding object, while toolbar is the Toolbar
     * view itself.
     */
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final ShimmerView toolbarShimmerView;

    /**
     * Several parameters share a type, for example the two FrameLayout containers and the three
     * ConstraintLayouts. Swapping same-typed arguments compiles but stores views in the wrong
     * fields.
     */
    public QdFragmentCrystalV2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout baseFragmentContainer,
            @NonNull FrameLayout bottomSheetFragmentContainer, @NonNull LinearLayout centreLottieLayout,
            @NonNull ZTextView centreLottieText, @NonNull ZLottieAnimationView centreLottieView,
            @NonNull View fragmentAlphaOverlay, @NonNull LinearLayout fragmentContainerView,
            @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull ConstraintLayout rootLayout,
            @NonNull BadgeBinding shimmerCrystalLayout, @NonNull ConstraintLayout timelineContainer,
            @NonNull ZTouchInterceptRecyclerView timelineRecyclerView, @NonNull Toolbar toolbar,
            @NonNull ToolbarBinding toolbarLayout, @NonNull ShimmerView toolbarShimmerView) {
        this.rootView = rootView;
        this.baseFragmentContainer = baseFragmentContainer;
        this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
        this.centreLottieLayout = centreLottieLayout;
        this.centreLottieText = centreLottieText;
        this.centreLottieView = centreLottieView;
        this.fragmentAlphaOverlay = fragmentAlphaOverlay;
        this.fragmentContainerView = fragmentContainerView;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.rootLayout = rootLayout;
        this.shimmerCrystalLayout = shimmerCrystalLayout;
        this.timelineContainer = timelineContainer;
        this.timelineRecyclerView = timelineRecyclerView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarShimmerView = toolbarShimmerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
