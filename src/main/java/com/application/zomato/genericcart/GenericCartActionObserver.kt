/*
 * Reacts to values emitted for the cart fragment, with `kind`, fixed at construction, choosing how
 * `t` is cast and what is done with it. Kind 0 shows a no-CVV view. Kind 1 binds the bottom button
 * and swaps it with the cart button. Every other kind passes `ActionItemData` to the host
 * activity. A value of the wrong type for the chosen kind throws ClassCastException at the cast.
 */
package com.application.zomato.genericcart

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.UiUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Observer for [GenericCartFragment] action streams; [kind] selects which stream is handled.
 */
class GenericCartActionObserver(
    private val fragment: GenericCartFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val cartFragment = fragment
                // Null is ignored, and the view is shown only while the fragment is attached and
                // its activity is neither finishing nor destroyed, so an emission after teardown
                // does nothing.
                val it = t as NoCvvDetailsData?
                if (it != null) {
                    var isValid = cartFragment.isAdded
                    if (isValid) {
                        val activity = cartFragment.activity
                        isValid = activity != null && !activity.isFinishing && !activity.isDestroyed
                    }
                    if (isValid) {
                        UiUtils.showNoCvvFragment(cartFragment, cartFragment.childFragmentManager, cartFragment.binding?.noCvvContainer, it)
                    }
                }
                return
            }

            1 -> {
                val cartFragment = fragment
                val data = t as ButtonData?
                cartFragment.binding?.bottomButton?.let { field ->
                    field.setButtonData(data, R.dimen.dimen_0)
                }
                // The click listener is set again on every emission, replacing the earlier one.
                cartFragment.binding?.bottomButton?.setOnClickListener(DispatchingClickListener(cartFragment, 4))
                // Visibility is read after setButtonData, so it reflects the button as bound; 0 is
                // View.VISIBLE. With no binding or button the value is null, not 0, so the else
                // branch runs.
                if (cartFragment.binding?.bottomButton?.visibility == 0) {
                    cartFragment.binding?.cartButton?.visibility = View.GONE
                    UiKitTracker.track(data, "impression", null, null, null)
                } else {
                    cartFragment.binding?.cartButton?.visibility = View.VISIBLE
                }
                return
            }

            else -> {
                val cartFragment = fragment
                val data = t as ActionItemData?
                (cartFragment.activity as? GenericCartFragment.ActionHandler)?.handleActionItem(data)
                return
            }
        }
    }
}
