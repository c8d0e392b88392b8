/*
 * Applies values from one observed source to the gift cart fragment's bottom text, retry overlay
 * and payment failures, and the kind given at construction picks the branch. Kind 0 shows or hides
 * the bottom setter text, and kind 1 hands overlay data to the retry overlay and may hide the
 * footer and empty the list. Any other kind toasts a payment failure title while the fragment is
 * attached and its activity is alive.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

class GiftCartUiObserver(private val kind: Int, private val fragment: GiftCartFragment)
    : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    // Null hides the container; otherwise the container shows and receives the
                    // text.
                    val data = t as ZTextData?
                    if (data == null) {
                        bottomSettersContainer?.visibility = View.GONE
                    } else {
                        bottomSettersContainer?.visibility = View.VISIBLE
                        ViewUtils2.applyZTextDataDefaults(bottomSetterText, data)
                    }
                }
            }

            1 -> {
                with(fragment) {
                    // This is a non-null cast, so a null overlay value throws.
                    val overlayData = t as NitroOverlayData
                    (noNetoRetryOverlay as NitroOverlay<NitroOverlayData>).setItem(overlayData)

                    // With overlayType 0 the footer is left as it is. With 1 the footer hides and
                    // the adapter is cleared, and any other value, such as 2, only hides the
                    // footer.
                    if (overlayData.overlayType != 0) {
                        bottomFooterContainer?.visibility = View.GONE
                    }

                    if (overlayData.overlayType == 1) {
                        adapter.value.run {
                            clearAllData()
                        }
                    }
                }
            }

            else -> {
                with(fragment) {
                    val paymentFailureData = t as PaymentFailureData?

                    if (isAdded) {
                        activity?.run {
                            if (isFinishing.not() && isDestroyed.not()) {
                                // A null failure or a null title still shows a toast, with empty
                                // text.
                                Toast.makeText(
                                    this, paymentFailureData?.title ?: "", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }
}
