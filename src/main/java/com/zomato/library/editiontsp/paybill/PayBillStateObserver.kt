/*
 * Applies overlay, title and cart-button state to the pay-bill fragment, choosing the branch by
 * mode. Mode 0 shows an overlay and mode 1 colours and fills the title view. Other modes rewrite a
 * CartState's visibility and enabled flags from the bill before handing it to the cart button.
 */
package com.zomato.library.editiontsp.paybill

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionTitleBGModel
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.snippets.GenericCartButton

class PayBillStateObserver(val fragment: EditionPayBillFragment, val mode: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {

            0 -> with(fragment) {
                EditionTSPUtils.showOverlayFullSize(overlay, value as? NitroOverlayData?)
            }

            1 -> with(fragment) {
                val bgModel = value as? EditionTitleBGModel?
                fragment.takeIf { it.isAdded }?.activity?.let { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // A missing model or colour falls back to transparent.
                        titleView?.setBackgroundColor(
                            ViewUtils2.getColorFromData(activity, bgModel?.bgColor)
                                ?: ContextCompat.getColor(activity, R.color.color_transparent)
                        )

                        titleView?.let { textView ->
                            ViewUtils2.applyZTextDataDefaults(textView, ZTextData.create(23, bgModel?.title))
                        }
                    }
                }
            }

            else -> with(fragment) {
                (value as? GenericCartButton.CartState?)?.let { cartState ->
                    cartState.isVisible =
                        if (cartState.isVisible && viewModel.billData.totalAmount == 0f) {
                            // A visible button on a zero total stays visible only when there is no
                            // payment instrument or its status is "0". Every other case sets it
                            // visible, so a hidden state with a total of 50f comes back visible.
                            viewModel.billData.params.paymentInstrument?.status == "0" ||
                                viewModel.billData.params.paymentInstrument == null
                        } else {
                            true
                        }
                    cartState.isEnabled =
                        if (viewModel.billData.params.paymentInstrument != null) {
                            // With an instrument, the button is enabled only for status "0".
                            // Without one it is always enabled.
                            viewModel.billData.params.paymentInstrument?.status == "0"
                        } else {
                            true
                        }
                    cartButton?.updateState(cartState)
                }
            }
        }
    }
}
