/*
 * Drives loading overlay, toolbar and toast output for the pay-bill fragment by mode. Mode 0 shows
 * or clears the loading overlay, mode 1 forwards a toolbar model to the interaction listener, and
 * other modes toast a message while the activity is alive.
 */
package com.zomato.library.editiontsp.paybill

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel

class PayBillUiObserver(val fragment: EditionPayBillFragment, val mode: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {

            0 -> with(fragment) {
                (value as? Boolean?).takeIf { it == true }?.let {
                    EditionTSPUtils.showOverlayFullSize(
                        overlay,
                        EditionTSPUtils.createLoadingOverlayData(true)
                    )
                } ?: EditionTSPUtils.showOverlayFullSize(
                        overlay,
                        EditionTSPUtils.createLoadingOverlayData(false)
                    )
            }

            1 -> with(fragment) {
                (value as? ZEditionToolbarModel?)?.let { model ->
                    interactionListener?.onToolbarUpdate(model)
                }
            }

            else -> with(fragment) {
                (value as? String?)?.let { message ->
                    fragment.takeIf { it.isAdded }?.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
