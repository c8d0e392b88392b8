/*
 * Reacts to action events for a bottom sheet, routed by the mode fixed at construction. In mode 0,
 * when the hosting activity is valid, an action of the rider rating type that carries
 * GenericBottomSheetData opens RiderRatingBottomSheet. Every other action in that mode goes to
 * ActionDispatcher with an ActionCallback bound to the fragment. Any other mode treats the action
 * as a carousel auto-scroll toggle and applies it to the content group through
 * ViewUtils2.doOnView.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ActivityUtils
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.ToggleCarouselAutoScrollData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import java.lang.ref.WeakReference

class CrystalBottomSheetActionObserver(val fragment: CrystalBottomSheetFragmentV2, val mode: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                val actionItemData = it as ActionItemData?
                fragment.activity?.takeIf { activity -> !ActivityUtils.isActivityInvalid(activity) }?.let { activity ->
                    val bottomSheetData = actionItemData?.actionData as? GenericBottomSheetData
                    // Acts only when the activity is valid and an action is present.
                    // The rider rating sheet additionally needs GenericBottomSheetData.
                    if (actionItemData != null) {
                        if (actionItemData.actionType == "open_rider_rating_bottomsheet" && bottomSheetData != null) {
                            RiderRatingBottomSheet.create(bottomSheetData)
                                .show(activity.supportFragmentManager, "RiderRatingBottomSheet")
                        } else {
                            // The activity is wrapped in a WeakReference, so the dispatcher holds
                            // no strong reference to it.
                            ActionDispatcher.dispatch(WeakReference(fragment.activity), actionItemData, callback = ActionCallback(fragment))
                        }
                    }
                }
            }
            else -> {
                (it as ActionItemData?)?.let { actionItemData ->
                    val autoScrollData = actionItemData.actionData as? ToggleCarouselAutoScrollData
                    // If actionData is not ToggleCarouselAutoScrollData, null is handed to
                    // ZCarouselAutoScrollAction. Without a content group nothing happens.
                    fragment.contentGroup?.let { view ->
                        ViewUtils2.doOnView(view, ZCarouselAutoScrollAction(fragment, autoScrollData))
                    }
                }
            }
        }
    }
}
