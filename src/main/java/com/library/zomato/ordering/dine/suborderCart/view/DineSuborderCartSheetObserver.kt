/*
 * Opens sheets and progress UI on the suborder cart fragment from observed values, and type
 * chooses the branch. Type 0 builds a special instructions bottom sheet from a Bundle. Type 1
 * passes progress data to the fragment's action animation helper along with the dine action
 * tracker. Any other type only runs the fragment's callback. Only branch 0 checks the fragment's
 * lifecycle before acting.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.android.zcommons.anim.DineActionProgressData

class DineSuborderCartSheetObserver(
    val fragment: DineSuborderCartFragment,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val bundle = value as Bundle
                val title = bundle.getString("title")
                val hint = bundle.getString("editTextHint")
                val subtitle = bundle.getString("editTextSubtitle")
                val specialInstructions = bundle.getString("specialInstructions")
                // A missing maxTextLength key gives -1, and any missing string key gives null. The
                // sheet is built before the lifecycle check, so it is simply discarded when the
                // activity is gone.
                SpecialInstructionsBottomSheet.newInstance(
                    title,
                    bundle.getInt("maxTextLength", -1),
                    hint,
                    subtitle,
                    specialInstructions,
                ).let {
                    (if (fragment.isAdded) fragment else null)?.activity?.let { fragmentActivity ->
                        if (!fragmentActivity.isFinishing && !fragmentActivity.isDestroyed) {
                            it.show(
                                fragmentActivity.supportFragmentManager,
                                "special_instruction_fragment",
                            )
                        }
                    }
                }
            }
            1 -> {
                val data = value as DineActionProgressData
                fragment.dineActionAnimationHelper.showActionProgress(data, UiKitTracker.dineActionTracker)
            }
            else -> {
                fragment.callbacks?.onAction()
            }
        }
    }
}
