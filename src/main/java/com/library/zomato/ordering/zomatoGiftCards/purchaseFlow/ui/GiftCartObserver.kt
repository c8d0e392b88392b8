/*
 * Applies values from one observed source to the gift cart fragment's list and payment results,
 * and the kind given at construction picks the branch. Kind 0 replaces the adapter's items, and
 * kind 1 runs the right cart button's click action through OrderActionHandler. Any other kind
 * reads a payment status: if it carries a success title, the success view shows that title and the
 * success action runs two seconds later; otherwise the action runs at once.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.os.Handler
import android.view.View

import androidx.lifecycle.Observer

import com.appsflyer.R
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData

class GiftCartObserver(
    private val kind: Int,
    private val fragment: GiftCartFragment
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    val posts = t as List<UniversalRvData>
                    // A null list fails the non-null cast, so this source must always emit a list.
                    adapter.value.setItems(posts)
                }
            }

            1 -> {
                with(fragment) {
                    val networkData = t as CartButtonNetworkData?
                    if (isAdded) {
                        activity?.run {
                            if (isFinishing.not() && isDestroyed.not()) {
                                // Nothing happens when the network data, its right button or its
                                // click action is null.
                                networkData?.rightButtonData?.clickAction?.let {
                                    com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(this, it, null)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                with(fragment) {
                    // The safe cast turns null or a value of another type into null. That null
                    // fails the title check and reaches the else branch, which passes a null
                    // action.
                    val result = t as? GiftCartPaymentStatusResponse
                    // For example, the title "Paid" takes the delayed path, while a null or empty
                    // title runs the action at once.
                    if (result?.paymentSuccessData?.title.isNullOrEmpty().not()) {
                        // Handler() with no argument binds to the calling thread's looper. It is
                        // stored on the fragment's handler field.
                        handler = Handler()
                        paymentSuccessView?.visibility = View.VISIBLE
                        paymentSuccessView?.findViewById<ZTextView>(R.id.title)?.let {
                            ViewUtils2.applyZTextDataDefaults(
                                it,
                                ZTextData.Companion.create(
                                    type = 25,
                                    text = result?.paymentSuccessData?.title,
                                    textColor = com.application.zomato.R.color.sushi_black
                                )
                            )
                        }
                        // The 2000 ms delay keeps the success title on screen before the action
                        // runs.
                        handler?.postDelayed({
                            handleClickAction(result?.successAction)
                        }, 2000)
                    } else {
                        handleClickAction(result?.successAction)
                    }
                }
            }
        }
    }
}
