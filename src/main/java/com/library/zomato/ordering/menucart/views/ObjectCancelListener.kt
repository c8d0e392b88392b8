/*
 * Handles a dialog cancel for one of two targets, chosen by caseIndex: a GoldViewHolder, or an
 * optional function that receives the dialog.
 */
package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import com.library.zomato.ordering.menucart.gold.views.GoldViewHolder

class ObjectCancelListener(val target: Any?, val caseIndex: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (caseIndex) {
            0 -> {
                val viewHolder = target as GoldViewHolder

                // The cancel callback fires only when the holder is not completed, but its
                // animation is cleared in both cases.
                if (!viewHolder.isCompleted) {
                    viewHolder.listener?.onDialogCancelled()
                }
                viewHolder.animationView.clearAnimation()
            }
            else -> {
                val listener = target as ((DialogInterface?) -> Unit)?
                listener?.invoke(dialog)

            }
        }
    }
}
