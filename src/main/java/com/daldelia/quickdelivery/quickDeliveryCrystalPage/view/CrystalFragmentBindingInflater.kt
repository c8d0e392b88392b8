/*
 * Builds the crystal page's view binding by inflating one layout and resolving each view it needs
 * by ID, throwing a NullPointerException that names the missing resource as soon as a lookup
 * fails. Lookups run through the root layout. For included sub-layouts (the shimmer block, its top
 * tracker and the toolbar), the include root is found first and its children are searched beneath
 * it. Nested bindings are built inner-first and passed, together with the top-level views, into
 * the final binding constructor.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.AutoSwitchPullBinding
import com.calvizo.calvizoCommonsKit.databinding.BadgeBinding
import com.calvizo.calvizoCommonsKit.databinding.QdFragmentCrystalV2Binding
import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.library.zomato.ordering.feed.model.action.ViewBindingUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.molecules.ShimmerChildView
import com.zomato.ui.atomiclib.molecules.ShimmerView

// Inflates qd_fragment_crystal_v2 and binds its required views, failing on the first missing one.
internal object CrystalFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, QdFragmentCrystalV2Binding> {
  /**
   * Has the (inflater, parent, attachToParent) shape of a binding factory, so it can be passed
   * wherever a function of that type is expected; the returned binding wraps the inflated layout
   * root.
   */
  public override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): QdFragmentCrystalV2Binding {
    // Inflates detached even when attachToParent is true: parent, if non-null, still supplies
    // layout params for the root, and attaching is done by hand below. Attaching comes before the
    // lookups, so if a later lookup throws, root has already been added to parent.
    val root: View = inflater.inflate(R.layout.qd_fragment_crystal_v2, parent, false)
     if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true; otherwise !! throws a
      // NullPointerException before any view is bound.
      parent!!.addView(root) 
    }
    // Each lookup follows one pattern: find the child by ID under root, cast it to the expected
    // widget type as nullable, and throw with the full resource name on null. The as T? cast lets
    // null through to the elvis, but it throws ClassCastException if a view with this ID exists
    // with another type. The message is built only on the failure path, because the right side of
    // ?: is evaluated only when the left is null.
    val baseFragmentContainer = ViewBindingUtils.findChildViewById(R.id.base_fragment_container, root) as FrameLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.base_fragment_container)))
    val bottomSheetCoordinatorLayout = ViewBindingUtils.findChildViewById(R.id.bottom_sheet_coordinator_layout, root) as CoordinatorLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.bottom_sheet_coordinator_layout)))
    val bottomSheetFragmentContainer = ViewBindingUtils.findChildViewById(R.id.bottom_sheet_fragment_container, root) as FrameLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.bottom_sheet_fragment_container)))
    val centreLottieLayout = ViewBindingUtils.findChildViewById(R.id.centre_lottie_layout, root) as LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.centre_lottie_layout)))
    val centreLottieText = ViewBindingUtils.findChildViewById(R.id.centre_lottie_text, root) as ZTextView? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.centre_lottie_text)))
    val centreLottieView = ViewBindingUtils.findChildViewById(R.id.centre_lottie_view, root) as ZLottieAnimationView? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.centre_lottie_view)))
    // The overlay is kept as a plain View, so a view of any type with this ID is accepted.
    val fragmentAlphaOverlay = ViewBindingUtils.findChildViewById<View>(R.id.fragment_alpha_overlay, root) ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.fragment_alpha_overlay)))
    val fragmentContainerView = ViewBindingUtils.findChildViewById(R.id.fragment_container_view, root) as LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.fragment_container_view)))
    val loadingErrorOverlay = ViewBindingUtils.findChildViewById(R.id.loading_error_overlay, root) as LoadingErrorOverlay? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.loading_error_overlay)))
    // Hard cast: the layout's root element must be a ConstraintLayout, else ClassCastException. It
    // runs after the lookups above, so a missing view among them is reported first.
    val rootLayout = root as ConstraintLayout
    val separator = ViewBindingUtils.findChildViewById(R.id.separator, root) as ZSeparator? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.separator)))
    // Start of the shimmer include. Its children are searched with bind as the root instead of
    // root, keeping IDs such as guideline_horizontal_1 scoped to this subtree.
    val bind = ViewBindingUtils.findChildViewById<View>(R.id.shimmer_crystal_layout, root)
    // After this check, bind is smart-cast to a non-null View for the nested lookups and the
    // ConstraintLayout cast further down.
    if (bind == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.shimmer_crystal_layout)))
    }
    // Error messages in this subtree use bind's Resources, which resolve the same resource names
    // as root's.
    val bind_guidelineHorizontal1 = ViewBindingUtils.findChildViewById(R.id.guideline_horizontal_1, bind) as Guideline? ?:
        throw NullPointerException("Missing required view with ID: ".plus(bind.getResources().getResourceName(R.id.guideline_horizontal_1)))
    val bind_shimmerViewBottomSheet = ViewBindingUtils.findChildViewById(R.id.shimmer_view_bottom_sheet, bind) as ShimmerView? ?:
        throw NullPointerException("Missing required view with ID: ".plus(bind.getResources().getResourceName(R.id.shimmer_view_bottom_sheet)))
    // Second nesting level: the top tracker is itself an include inside the shimmer block, so its
    // children are searched beneath it.
    val bind_shimmerViewTopTracker = ViewBindingUtils.findChildViewById<View>(R.id.shimmer_view_top_tracker, bind)
    if (bind_shimmerViewTopTracker == null) {
      throw NullPointerException("Missing required view with ID: ".plus(bind.getResources().getResourceName(R.id.shimmer_view_top_tracker)))
    }
    val bind_shimmerViewTopTracker_guidelineVertical2 = ViewBindingUtils.findChildViewById(R.id.guideline_vertical_2, bind_shimmerViewTopTracker) as Guideline? ?:
        throw NullPointerException("Missing required view with ID: ".plus(bind_shimmerViewTopTracker.getResources().getResourceName(R.id.guideline_vertical_2)))
    val bind_shimmerViewTopTracker_itemLine1 =
        ViewBindingUtils.findChildViewById(R.id.itemLine1, bind_shimmerViewTopTracker) as ShimmerChildView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(bind_shimmerViewTopTracker.getResources().getResourceName(R.id.itemLine1)))
    val bind_shimmerViewTopTracker_itemLine2 =
        ViewBindingUtils.findChildViewById(R.id.itemLine2, bind_shimmerViewTopTracker) as ShimmerChildView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(bind_shimmerViewTopTracker.getResources().getResourceName(R.id.itemLine2)))
    val bind_shimmerViewTopTracker_itemLine2_1 =
        ViewBindingUtils.findChildViewById(R.id.itemLine2_1, bind_shimmerViewTopTracker) as ShimmerChildView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(bind_shimmerViewTopTracker.getResources().getResourceName(R.id.itemLine2_1)))
    // The inner binding is built before BadgeBinding because that constructor takes it as an
    // argument; the tracker include root must be a ConstraintLayout or the cast throws.
    val shimmerViewTopTracker =
        AutoSwitchPullBinding((bind_shimmerViewTopTracker as ConstraintLayout),
        bind_shimmerViewTopTracker_guidelineVertical2,
        bind_shimmerViewTopTracker_itemLine1,
        bind_shimmerViewTopTracker_itemLine2,
        bind_shimmerViewTopTracker_itemLine2_1,
        1)
    // Wraps the shimmer include root with its guideline, shimmer view and tracker binding, in
    // constructor order.
    val shimmerCrystalLayout =
        BadgeBinding((bind as ConstraintLayout),
        bind_guidelineHorizontal1,
        bind_shimmerViewBottomSheet,
        shimmerViewTopTracker)
    // Lookups return to top-level views under root once the shimmer subtree is fully bound.
    val timelineContainer = ViewBindingUtils.findChildViewById(R.id.timeline_container, root) as ConstraintLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.timeline_container)))
    val timelineRecyclerView =
        ViewBindingUtils.findChildViewById(R.id.timeline_recycler_view, root) as ZTouchInterceptRecyclerView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.timeline_recycler_view)))
    val toolbar = ViewBindingUtils.findChildViewById(R.id.toolbar, root) as Toolbar? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.toolbar)))
    // Toolbar include: it is found under root, and its own children are then resolved beneath
    // toolbarLayout.
    val toolbarLayout = ViewBindingUtils.findChildViewById<View>(R.id.toolbar_layout, root)
    if (toolbarLayout == null) {
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.toolbar_layout)))
    }
    val toolbarLayout_guidelineHorizontal =
        ViewBindingUtils.findChildViewById(R.id.guideline_horizontal, toolbarLayout) as Guideline? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.guideline_horizontal)))
    val toolbarLayout_headerPillContainer =
        ViewBindingUtils.findChildViewById(R.id.header_pill_container, toolbarLayout) as LinearLayout? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.header_pill_container)))
    val toolbarLayout_headerSubtitle =
        ViewBindingUtils.findChildViewById(R.id.header_subtitle, toolbarLayout) as ZTextView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.header_subtitle)))
    val toolbarLayout_headerSubtitle2 =
        ViewBindingUtils.findChildViewById(R.id.header_subtitle_2, toolbarLayout) as ZTextView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.header_subtitle_2)))
    val toolbarLayout_headerSubtitle3 =
        ViewBindingUtils.findChildViewById(R.id.header_subtitle_3, toolbarLayout) as ZTextView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.header_subtitle_3)))
    val toolbarLayout_headerTitle =
        ViewBindingUtils.findChildViewById(R.id.header_title, toolbarLayout) as ZTextView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.header_title)))
    val toolbarLayout_shimmerViewToolbar =
        ViewBindingUtils.findChildViewById(R.id.shimmer_view_toolbar, toolbarLayout) as ShimmerView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.shimmer_view_toolbar)))
    val toolbarLayout_toolbarArrowBack =
        ViewBindingUtils.findChildViewById(R.id.toolbar_arrow_back, toolbarLayout) as ImageView? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.toolbar_arrow_back)))
    val toolbarLayout_toolbarInnerContainer =
        ViewBindingUtils.findChildViewById(R.id.toolbar_inner_container, toolbarLayout) as LinearLayout? ?: throw
            NullPointerException("Missing required view with ID: ".plus(toolbarLayout.getResources().getResourceName(R.id.toolbar_inner_container)))
    // The _1 suffix keeps the ToolbarBinding apart from the toolbarLayout View it wraps. Arguments
    // are positional, so if the three subtitle ZTextViews were swapped the code would still
    // compile but would bind the wrong text fields.
    val toolbarLayout_1 =
        ToolbarBinding((toolbarLayout as ConstraintLayout),
        toolbarLayout_headerPillContainer,
        toolbarLayout_headerSubtitle,
        toolbarLayout_headerSubtitle2,
        toolbarLayout_headerSubtitle3,
        toolbarLayout_headerTitle,
        toolbarLayout_toolbarArrowBack,
        toolbarLayout_toolbarInnerContainer)
    val toolbarShimmerView =
        ViewBindingUtils.findChildViewById(R.id.toolbar_shimmer_view, root) as ShimmerView? ?:
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.toolbar_shimmer_view)))

    // Arguments map to the binding constructor by position, and several share a type (two
    // FrameLayouts, several LinearLayouts). Reordering them would still compile while wiring the
    // wrong view to a field. rootLayout fills the first slot, the binding's root.
    return QdFragmentCrystalV2Binding(rootLayout, baseFragmentContainer,
        bottomSheetFragmentContainer, centreLottieLayout, centreLottieText, centreLottieView,
        fragmentAlphaOverlay, fragmentContainerView, loadingErrorOverlay, rootLayout,
        shimmerCrystalLayout, timelineContainer, timelineRecyclerView, toolbar, toolbarLayout_1,
        toolbarShimmerView)
  }
}
