/*
 * Routes keyboard and action-item values for the pay-bill screen by mode. Mode 0 opens or closes
 * the soft keyboard, and any other mode hands an EditionActionItemData to
 * EditionTSPUtils.handleEditionAction while the fragment's activity is alive.
 */
package com.zomato.library.editiontsp.paybill

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionActionItemData

class PayBillPanelObserver(val fragment: EditionPayBillFragment, val mode: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {

            0 -> with(fragment) {
                (value as? Pair<*, *>?)?.let {
                    // The pair must hold a Boolean first and, when that is true, a View second.
                    // These hard casts throw on other types instead of skipping the value.
                    val isKeyboardOpenLocal = it.first as Boolean
                    if (isKeyboardOpenLocal)
                        KeyboardHelper.showKeyboard(it.second as View)
                    else
                        KeyboardHelper.hideKeyboard(activity)
                }
            }

            else -> with(fragment) {
                (value as? EditionActionItemData?)?.let { actionItem ->
                    fragment.takeIf { it.isAdded }?.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            EditionTSPUtils.handleEditionAction(activity, actionItem)
                        }
                    }
                }
            }
        }
    }
}
