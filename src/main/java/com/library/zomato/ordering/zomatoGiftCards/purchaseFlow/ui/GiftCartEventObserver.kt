/*
 * Applies values from one observed source to the gift cart fragment's footer and payment flow, and
 * the kind given at construction picks the branch. Kind 0 shows or hides the bottom footer, and
 * kind 1 opens the no-CVV screen inside noCvvFlowContainer through childFragmentManager. Any other
 * kind reloads the cart and tracks a profile-updated event. UI work runs only while the fragment
 * is attached and its activity is alive.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View

import androidx.lifecycle.Observer

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.ordering.utils.UiUtils

import payments.zomato.paymentkit.models.NoCvvDetailsData

class GiftCartEventObserver(
    private val kind: Int,
    private val fragment: GiftCartFragment
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    val isVisible = t as Boolean?
                    if (isAdded) {
                        activity?.run {
                            if (isFinishing.not() && isDestroyed.not()) {
                                // Only true shows the footer; null or false hides it.
                                bottomFooterContainer?.visibility =
                                    if (isVisible == true) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }

            1 -> {
                with(fragment) {
                    val data = t as NoCvvDetailsData?
                    if (data != null && isAdded) {
                        activity?.run {
                            if (isFinishing.not() && isDestroyed.not()) {
                                UiUtils.showNoCvvFragment(
                                    this@with,
                                    childFragmentManager,
                                    noCvvFlowContainer,
                                    data
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // This branch ignores the value. The cart reloads only if viewModel exists, but
                // the event is tracked either way.
                with(fragment) {
                    viewModel?.loadCart()
                    val eventBuilder = JumboEvent.Builder()
                    eventBuilder.eventName = "GiftCardCartProfileUpdated"
                    JumboTracker.trackEvent(eventBuilder.build())
                }
            }
        }
    }
}
