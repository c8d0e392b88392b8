/*
 * Applies LiveData emissions from CrystalFragmentV2 to its views, and the integer kind picks the
 * branch in onChanged. Each branch casts the untyped value to the type its stream carries, so a
 * kind paired with the wrong stream throws a ClassCastException. The views are reached through
 * nullable fragment fields, so a missing view skips its step. Kind 5 also detaches or reattaches
 * the header and timeline streams, which other observer classes handle.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.PIPData
import com.zomato.crystal.data.TooltipData
import com.zomato.ui.atomiclib.data.TooltipViewData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.utils.CurrentStatusBar

/**
 * Observer shared by several LiveData streams of [CrystalFragmentV2]; [kind] selects which one is handled.
 */
class CrystalFragmentV2Observer(val fragment: CrystalFragmentV2, val kind: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            // Null emissions are ignored. If toolbarShimmerView is null, nothing in this branch
            // runs, so the bottom sheet shimmer is neither started nor stopped.
            0 -> (it as Boolean?)?.let { show ->
                fragment.toolbarShimmerView?.apply {
                    if (show) {
                        visibility = View.VISIBLE
                        fragment.bottomSheetShimmerView?.startShimmerAnimation()
                        fragment.activity?.window?.statusBarColor = ResourceHelper.getColor(R.color.status_bar_color)
                        fragment.setStatusBarAppearance(CurrentStatusBar.LIGHT)
                        // While loading, the status bar gets the shared color and light
                        // appearance, and the toolbar background is hidden but keeps its layout
                        // space.
                        fragment.toolbarBackground?.visibility = View.INVISIBLE
                    } else {
                        visibility = View.GONE
                        fragment.toolbarBackground?.visibility = View.VISIBLE
                        fragment.bottomSheetShimmerView?.stopShimmerAnimation()
                    }
                }
            }
            // This is a non-null cast, so a null overlay value throws here. The item is set before
            // visibility, so the overlay gets its data even when it ends up hidden.
            1 -> (it as NitroOverlayData).let {
                fragment.overlay?.setItem(it)
                val type = it.overlayType
                val viewOverlay = fragment.overlay

                // Only overlay types 1 and 3 show this overlay. For example, type 2 sets the item
                // but leaves the overlay GONE.
                if (type == 1 || type == 3) {
                    viewOverlay?.visibility = View.VISIBLE
                } else {
                    viewOverlay?.visibility = View.GONE
                }
            }
            // The branch reads value directly from the event, so the tooltip is scheduled again on
            // every delivery. The runnable runs after alphaDuration and is skipped if headerTitle
            // is null.
            2 -> fragment.headerTitle?.postDelayed(
                CrystalUiRunnable(fragment, 0, (it as ConsumableEvent<*>).value as TooltipData?),
                fragment.alphaDuration
            )
            3 -> (it as PIPData?)?.let { pipData ->
                fragment.apply {
                    // Entering PIP shows the logo and the bottom status view, and hides the
                    // toolbar background and the fragment container while keeping their space.
                    pipTopZLogo?.visibility = View.VISIBLE
                    pipBottomView?.visibility = View.VISIBLE
                    toolbarBackground?.visibility = View.INVISIBLE
                    fragmentContainerView?.visibility = View.INVISIBLE
                    ViewUtils2.applyMarkdownTextDefaults(
                        orderStatusTitle,
                        ZTextData.create(31, pipData.bottomContainer?.title, textColorRes = R.color.sushi_white)
                    )

                    ViewUtils2.applyMarkdownTextDefaults(
                        orderStatusSubtitle,
                        ZTextData.create(11, pipData.bottomContainer?.subtitle, textColorRes = R.color.sushi_green_500)
                    )

                    ViewUtils2.loadImageWithDefaults(
                        pipTopZLogo,
                        ZImageData.create(pipData.topContainer?.leftImage)
                    )
                }
            } ?: run {
                // This runs only when PIPData is null, because apply returns the non-null
                // fragment. The PIP views are hidden unless the stored current_pip_mode flag is
                // true, in which case they stay as they are.
                if (!SharedPrefsHelper.getBoolean("current_pip_mode", false)) {
                    fragment.pipTopZLogo?.visibility = View.GONE
                    fragment.pipBottomView?.visibility = View.GONE
                } else Unit
            }
            // This works like kind 2 but is anchored on rightButton and carries tooltip view data.
            4 -> fragment.rightButton?.postDelayed(
                CrystalUiRunnable((it as ConsumableEvent<*>).value as TooltipViewData?, fragment),
                fragment.alphaDuration
            )
            5 -> (it as Boolean).let {
                if(it){
                    fragment.timelineContainer?.apply {
                        val context = fragment.context
                        // The corner radius is dimen_12 in pixels, or 0 when the fragment has no
                        // context.
                        val radius = context?.let { ctx -> ViewUtils2.getDimensionPixel(R.dimen.dimen_12, ctx) } ?: 0f
                        ViewUtils2.applyOutlineClip(this, radius, SideConfig.BOTH)
                    } ;

                    // While the flag is true, header and timeline updates stop reaching the view
                    // until a false emission adds them back.
                    fragment.viewModel?.orderStatusTimelineRvLiveData?.removeObservers(fragment.viewLifecycleOwner)
                    fragment.viewModel?.headerLiveData?.removeObservers(fragment.viewLifecycleOwner)
                }
                else {
                    fragment.timelineContainer?.apply {
                        val context = fragment.context
                        val radius = context?.let { ctx -> ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_femto, ctx) } ?: 0f
                        ViewUtils2.applyOutlineClip(this, radius, SideConfig.BOTH)

                    } ;

                // A false emission switches to the femto radius and re-registers both observers on
                // the view lifecycle owner.
                fragment.viewModel?.headerLiveData?.observe(fragment.viewLifecycleOwner, CrystalFragmentEventHandler(fragment, 6))
                fragment.viewModel?.orderStatusTimelineRvLiveData?.observe(fragment.viewLifecycleOwner, CrystalFragmentLiveDataObserver(fragment, 7))
            }}
            6 -> (it as TimelineDataType1?)?.let {
                // The new data is sent as a change payload for adapter position 0 only. Null
                // values are ignored.
                fragment.timelineAdapter?.notifyItemChanged(0, it)
            }
            else -> (it as CommonsEvent?).let {
                // Any other kind ignores the event content and only asks the view model to
                // refresh.
                fragment.viewModel?.onRefresh()
            }
        }
    }

}
