/*
 * Collects the crystal page's views after inflation so the fragment reads typed fields instead of
 * looking them up. inflate builds qd_fragment_crystal_v2 and passes the root to bind. bind finds
 * each required child in a fixed order, builds the nested shimmer and toolbar bindings from their
 * own subtrees, and hands everything to the private constructor. Several fields share one object,
 * so a change made through one name is seen through the other.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

/**
 * Binding of qd_fragment_crystal_v2 as the crystal page fragment uses it: the top and bottom sheet
 * fragment containers, the centre lottie, the loading overlay ([loadingView]), the shimmer shown
 * while loading, the timeline list ([recyclerView] and [timelineRecyclerView] are the same list)
 * and the header toolbar ([toolbarLayout], also reached as [headerLayout]).
 */
public final class CrystalFragmentBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it as a ConstraintLayout, and rootLayout holds the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout baseFragmentContainer;
    @NonNull
    public final CoordinatorLayout bottomSheetCoordinatorLayout;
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
    /** The overlay shown until the first response arrives; the same view as loadingErrorOverlay. */
    @NonNull
    public final LoadingErrorOverlay loadingView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ZSeparator separator;
    @NonNull
    public final BadgeBinding shimmerCrystalLayout;
    @NonNull
    public final ConstraintLayout timelineContainer;
    @NonNull
    public final ZTouchInterceptRecyclerView timelineRecyclerView;
    /** The page's list; the same view as timelineRecyclerView. */
    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CrystalToolbarBinding toolbarLayout;
    /** The header; the same binding as toolbarLayout. */
    @NonNull
    public final CrystalToolbarBinding headerLayout;
    @NonNull
    public final ShimmerView toolbarShimmerView;

    private CrystalFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout baseFragmentContainer,
            @NonNull CoordinatorLayout bottomSheetCoordinatorLayout, @NonNull FrameLayout bottomSheetFragmentContainer,
            @NonNull LinearLayout centreLottieLayout, @NonNull ZTextView centreLottieText,
            @NonNull ZLottieAnimationView centreLottieView, @NonNull View fragmentAlphaOverlay,
            @NonNull LinearLayout fragmentContainerView, @NonNull LoadingErrorOverlay loadingErrorOverlay,
            @NonNull ZSeparator separator, @NonNull BadgeBinding shimmerCrystalLayout,
            @NonNull ConstraintLayout timelineContainer, @NonNull ZTouchInterceptRecyclerView timelineRecyclerView,
            @NonNull Toolbar toolbar, @NonNull CrystalToolbarBinding toolbarLayout, @NonNull ShimmerView toolbarShimmerView) {
        this.rootView = rootView;
        // rootLayout, loadingView, recyclerView and headerLayout are aliases. They are set from
        // the same arguments as rootView, loadingErrorOverlay, timelineRecyclerView and
        // toolbarLayout and are never looked up separately.
        this.rootLayout = rootView;
        this.baseFragmentContainer = baseFragmentContainer;
        this.bottomSheetCoordinatorLayout = bottomSheetCoordinatorLayout;
        this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
        this.centreLottieLayout = centreLottieLayout;
        this.centreLottieText = centreLottieText;
        this.centreLottieView = centreLottieView;
        this.fragmentAlphaOverlay = fragmentAlphaOverlay;
        this.fragmentContainerView = fragmentContainerView;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.loadingView = loadingErrorOverlay;
        this.separator = separator;
        this.shimmerCrystalLayout = shimmerCrystalLayout;
        this.timelineContainer = timelineContainer;
        this.timelineRecyclerView = timelineRecyclerView;
        this.recyclerView = timelineRecyclerView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.headerLayout = toolbarLayout;
        this.toolbarShimmerView = toolbarShimmerView;
    }

    /**
     * Returns the root typed as ConstraintLayout, which still meets ViewBinding's View return
     * type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrystalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the page detached. With a null parent and attachToParent false, the layout is
        // inflated without layout params from a parent and is never added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrystalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When attachToParent is true, the root is
        // added through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.qd_fragment_crystal_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds, but does not throw, the exception whose message names the missing id in full
     * resource form; require throws it.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * findChildViewById searches the children of parent and their subtrees, not parent itself. T
     * is inferred from the variable the result goes into, so a view of another class throws
     * ClassCastException at that assignment.
     */
    @NonNull
    private static <T extends View> T require(View parent, int id) {
        T view = ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            throw missing(parent, id);
        }
        return view;
    }

    /** Binds the page's root view; throws naming the first required view it misses. */
    @NonNull
    public static CrystalFragmentBinding bind(@NonNull View view) {
        // Lookups run in this order and the first missing id throws. A layout missing several
        // views therefore reports only the earliest one listed here.
        FrameLayout baseFragmentContainer = require(view, R.id.base_fragment_container);
        CoordinatorLayout bottomSheetCoordinatorLayout = require(view, R.id.bottom_sheet_coordinator_layout);
        FrameLayout bottomSheetFragmentContainer = require(view, R.id.bottom_sheet_fragment_container);
        LinearLayout centreLottieLayout = require(view, R.id.centre_lottie_layout);
        ZTextView centreLottieText = require(view, R.id.centre_lottie_text);
        ZLottieAnimationView centreLottieView = require(view, R.id.centre_lottie_view);
        View fragmentAlphaOverlay = require(view, R.id.fragment_alpha_overlay);
        LinearLayout fragmentContainerView = require(view, R.id.fragment_container_view);
        LoadingErrorOverlay loadingErrorOverlay = require(view, R.id.loading_error_overlay);
        ZSeparator separator = require(view, R.id.separator);

        // The loading shimmer: a guideline, the bottom sheet shimmer and the top tracker shimmer.
        ConstraintLayout shimmer = require(view, R.id.shimmer_crystal_layout);
        // These lookups are scoped to the shimmer layout, so the ids are searched only inside it,
        // not across the whole page.
        Guideline guidelineHorizontal1 = require(shimmer, R.id.guideline_horizontal_1);
        ShimmerView shimmerViewBottomSheet = require(shimmer, R.id.shimmer_view_bottom_sheet);
        ConstraintLayout topTracker = require(shimmer, R.id.shimmer_view_top_tracker);
        // Scoped again, this time to the top tracker, which holds the vertical guideline and the
        // three placeholder lines.
        Guideline guidelineVertical2 = require(topTracker, R.id.guideline_vertical_2);
        ShimmerChildView itemLine1 = require(topTracker, R.id.itemLine1);
        ShimmerChildView itemLine2 = require(topTracker, R.id.itemLine2);
        ShimmerChildView itemLine21 = require(topTracker, R.id.itemLine2_1);
        // Layout type 1 puts guidelineVertical2 in container, and itemLine1, itemLine2 and
        // itemLine2_1 in rightText, subtitle and title, in that order.
        AutoSwitchPullBinding topTrackerBinding =
                new AutoSwitchPullBinding(topTracker, guidelineVertical2, itemLine1, itemLine2, itemLine21, 1);
        // Built from the shimmer root, the horizontal guideline, the bottom sheet shimmer and the
        // tracker binding just made, so the tracker must be bound first.
        BadgeBinding shimmerCrystalLayout =
                new BadgeBinding(shimmer, guidelineHorizontal1, shimmerViewBottomSheet, topTrackerBinding);

        ConstraintLayout timelineContainer = require(view, R.id.timeline_container);
        ZTouchInterceptRecyclerView timelineRecyclerView = require(view, R.id.timeline_recycler_view);
        Toolbar toolbar = require(view, R.id.toolbar);
        // The toolbar include is found here and then bound by CrystalToolbarBinding.bind against
        // its own subtree. An exception from that bind comes out of this call.
        CrystalToolbarBinding toolbarLayout = CrystalToolbarBinding.bind(require(view, R.id.toolbar_layout));
        ShimmerView toolbarShimmerView = require(view, R.id.toolbar_shimmer_view);

        // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
        // the child lookups have already run.
        return new CrystalFragmentBinding((ConstraintLayout) view, baseFragmentContainer, bottomSheetCoordinatorLayout,
                bottomSheetFragmentContainer, centreLottieLayout, centreLottieText, centreLottieView, fragmentAlphaOverlay,
                fragmentContainerView, loadingErrorOverlay, separator, shimmerCrystalLayout, timelineContainer,
                timelineRecyclerView, toolbar, toolbarLayout, toolbarShimmerView);
    }
}
