/*
 * Handles another set of CrystalFragmentV2 LiveData streams, selected by kind: the loading
 * overlay, the full-page overlay, messages, the support page, finishing actions and the order
 * timeline list. Each branch casts the untyped value to the type it expects. The local openPage
 * helper shows the support page only from an added fragment whose activity is neither destroyed
 * nor finishing.
 */
package com.zomato.crystal.view

import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.crystalrevolution.util.finishActivitySafely
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.CurrentStatusBar

/**
 * Observer shared by several LiveData streams of [CrystalFragmentV2]; [kind] selects which one is handled.
 */
class CrystalFragmentV2SafeObserver(
    val fragment: CrystalFragmentV2, val kind: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {

        // Opens the support page only while the fragment is attached to a live activity.
        fun openPage(
            pageData: CrystalDerivedPageActionData?,
        ) {
            // A null page data, a detached fragment or a destroyed or finishing activity each skip
            // showing the page.
            pageData?.let {
                (if (fragment.isAdded) fragment else null)?.let {
                    it.activity?.takeIf { activity -> !activity.isDestroyed && !activity.isFinishing }
                        ?.apply {
                            // The page data travels as the serializable init_model argument. The
                            // dialog is shown on this fragment's child fragment manager under a
                            // fixed tag.
                            CrystalSupportPageFragment().apply {
                                arguments = Bundle().apply {
                                    putSerializable("init_model", pageData)
                                }
                            }.run {
                                show(
                                    it.childFragmentManager, "CrystalSupportPageFragment"
                                )
                            }
                        }

                }
            }
        }
        when (kind) {
            0 -> (o as Boolean?)?.let {
                fragment.bottomSheetOverlayView?.apply {
                    if (it) {
                        // A true emission marks a first launch, and it re-fetches order status
                        // only when the view model reports data available. If
                        // bottomSheetOverlayView is null, nothing in this branch runs.
                        fragment.isFirstLaunch = true
                        this.visibility = View.VISIBLE
                        if (fragment.viewModel?.isDataAvailable() == true) {
                            fragment.viewModel?.fetchOrderStatus()
                        }
                        fragment.bottomSheetShimmerView?.startShimmerAnimation()
                    } else {
                        this.visibility = View.GONE
                        fragment.bottomSheetShimmerView?.stopShimmerAnimation()
                    }
                }

            }

            1 -> (o as NitroOverlayData?).let {
                // The item is set even when it is null. Types 1, 2 and 3 show the overlay with the
                // shared status bar color and light appearance. Any other type, including null,
                // hides it.
                fragment.parentOverlay?.setItem(it)
                val type = it?.overlayType
                if (type == 1 || type == 2 || type == 3) {
                    fragment.parentOverlay?.visibility = View.VISIBLE
                    fragment.activity?.window?.statusBarColor =
                        ResourceHelper.getColor(R.color.status_bar_color)
                    fragment.setStatusBarAppearance(CurrentStatusBar.LIGHT)
                } else {
                    fragment.parentOverlay?.visibility = View.GONE
                }
            }

            // The content is read through getContentIfNotHandled rather than value, and a null
            // result skips the message.
            2 -> (o as ConsumableEvent<*>).let {
                (it.getContentIfNotHandled() as String?)?.let { message -> fragment.activityListener?.showMessage(message) }
            }

            3 -> (o as CrystalDerivedPageActionData?).let { pageData ->
                openPage(pageData)
            }

            4->(o as ActionItemData?).let{
                OrderTrackingSDK.getListener()
                // The activity is finished before the action runs. The item's actionData must be
                // an ActionItemData or null, otherwise the cast throws.
                finishActivitySafely(fragment.activity)
                fragment.handleSnippetAction(it?.actionData as ActionItemData?, null, null)
            }

            5->(o as List<UniversalRvData>?).let {
                // A null or empty list clears the adapter and hides the timeline and separator.
                // The toolbar background then gets the BACKGROUND outline provider, while a
                // non-empty list sets that provider to null.
                if(it.isNullOrEmpty()){
                    fragment.timelineAdapter?.clear()
                    fragment.timelineContainer?.visibility = View.GONE
                    fragment.headerTimelineSeparator?.visibility = View.GONE
                    fragment.toolbarBackground?.outlineProvider = ViewOutlineProvider.BACKGROUND


                }
                else {
                    fragment.timelineAdapter?.setItems(it)
                    fragment.timelineContainer?.visibility = View.VISIBLE
                    fragment.headerTimelineSeparator?.visibility = View.VISIBLE
                    fragment.toolbarBackground?.outlineProvider = null
                    // A scroll listener is attached on each non-empty emission, as long as the
                    // timeline list view exists.
                    fragment.timelineRecyclerView?.let {
                        recyclerview->
                        ViewUtils2.attachScrollListener(recyclerview,ObserveLiveDataListener(fragment))
                    }
                }
            }

            else -> (o as ActionItemData?).let {
                // Any other kind passes the item to the fragment's snippet action handler with no
                // extra arguments.
                fragment.handleSnippetAction(it, null, null)
            }
        }
    }
}
