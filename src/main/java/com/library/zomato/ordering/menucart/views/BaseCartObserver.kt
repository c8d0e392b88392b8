/*
 * Feeds the cart fragment's LiveData streams into its cart button, callbacks and host activity.
 * One observer is created per stream, and the constructor's type number picks the branch that runs
 * and the class the untyped value is cast to, so a value of another class makes the cast throw.
 * Types 4 and 6 ignore the value. Branches 5 and 7 act only while the fragment's activity is
 * neither finishing nor destroyed.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.zomato.ui.android.utils.GlobalStateHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable

/**
 * This is an Observer for [BaseCartFragment]. It handles the following `live data`s:
 *      1. NewCartButton.CartButtonData
 *      2. UpdateCartData
 *      3. Boolean
 *      4. Boolean
 *      5. Void
 *      6. ActionItemData
 *      7. Long
 *      8. CartOosRecommendationData
 *      9. Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ScheduleSelectionListener>
 * It uses `type` parameter to figure out which live data has fired.
 *
 * @param fragment - enclosing [BaseCartFragment] instance.
 * @param type - type of live data that is being observed.
 */
class BaseCartObserver(val fragment: BaseCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val it = o as NewCartButton.CartButtonData?
                fragment.cartButton.visibility = View.VISIBLE
                it?.let { fragment.cartButton.setData(it) }
                // The location message is refreshed only when loader is explicitly false; a true
                // or null loader skips it.
                it?.loader?.takeIf { b -> !b }?.let {
                    fragment.setMessageWithFlag(fragment.viewModel?.cartRepo?.locationSearchLiveData?.value?.data?.calculateCartSource, false)
                }
            }
            1 -> fragment.updateCart(o as UpdateCartData, fragment.fragmentActivity?.window)
            // A null value resets the button state to false.
            2 -> fragment.cartButton.setState(o as Boolean? ?: false)
            // Only an explicit false hides the button; null and true both show it.
            3 -> fragment.cartButton.visibility = if ((o as Boolean?) == false) View.GONE else View.VISIBLE
            4 -> fragment.cartCallback?.clearSelection()
            5 -> {
                val activity = fragment.fragmentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity != null) {
                    com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(activity, o as ActionItemData, null)
                }
            }
            6 -> {
                val activity = fragment.fragmentActivity as? MenuCartActivity
                // The isHandled flag makes this one-shot: once a runnable is posted, later
                // emissions skip while isHandled stays true. Hosts other than MenuCartActivity
                // never post.
                if (activity != null && GlobalStateHandler.isEnabled && GlobalStateHandler.pendingData != null && !GlobalStateHandler.isHandled) {
                    activity.mainHandler.postDelayed(ViewActionRunnable(activity, 9), 200)
                    GlobalStateHandler.isHandled = true
                }
            }
            7 -> {
                val activity = fragment.fragmentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity != null) {
                    fragment.cartCallback?.showOosRecommendation(o as CartOosRecommendationData)
                }
            }
            else -> {
                // Every type above 7 lands here; each element of the pair is cast on its own.
                val it = o as Pair<*, *>
                fragment.cartCallback?.openOrderScheduleSelector(it.first as OrderScheduleSelectorFragment.InitModel, it.second as OrderScheduleSelectorFragment.ScheduleSelectionListener)
            }
        }
    }

}
