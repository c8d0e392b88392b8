/*
 * Handles poller results, title actions and activity launches for the pay-bill screen, with the
 * branch picked by mode. A poller response either runs its next action or returns its data to the
 * caller and closes the activity.
 */
package com.zomato.library.editiontsp.paybill

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.ui.atomiclib.data.text.TextData

class PayBillResultObserver(val fragment: EditionPayBillFragment, val mode: Int) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {

            0 -> with(fragment) {
                (value as? EditionPayBillPollerResponse?)?.let { response ->
                    fragment.takeIf { it.isAdded }?.activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // Only "failed" runs the next action. Any other status, including
                            // null, takes the finishing path.
                            if (response.status == "failed") {
                                EditionTSPUtils.handleEditionAction(activity, response.nextAction)
                            } else {
                                val result = Intent()
                                (response.nextAction?.data as? EditionAPIData)?.let {
                                    result.putExtra("sheet_data", it)
                                    this@with.activity?.setResult(Activity.RESULT_OK, result)
                                    this@with.activity?.finish()
                                }
                            }
                        }
                    }
                }
            }

            1 -> with(fragment) {
                (value as? TextData?)?.let {
                    interactionListener?.onTitleAction(it)
                }
            }

            else -> with(fragment) {
                (value as? Pair<*, *>?)?.let {
                    // Expects a Pair of Intent and Int, the same shape PayBillActionObserver posts
                    // to startActivityEvent. These casts throw for other types.
                    val intent = it.first as Intent
                    val requestCodeLocal = it.second as Int
                    this@with.startActivityForResult(
                        intent, requestCodeLocal
                    )
                }
            }
        }
    }
}
