/*
 * Builds and shows a delivery-closed confirmation dialog for a live activity. A message too short
 * after trimming is replaced by a stock string. The dialog ignores touches outside it, and it gets
 * a dismiss listener that finishes the activity if the activity is still alive.
 */
package com.library.zomato.ordering.menucart.views

import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.snippets.dialog.AtomicConfirmationDialog
import com.zomato.zdatakit.utils.ActivityRouter

object DeliveryClosedDialogHelper {
    @JvmStatic
    fun showDeliveryClosedDialog(
        activity: FragmentActivity?, resId: Int, deliveryMode: String, message: String?,
        buttonText: String?, isNewItemAllowed: Boolean
    ) {
        // A null activity returns at once and shows nothing.
        activity ?: return
        if (ActivityRouter.isActivityAlive(activity)) {
            val builder = AtomicConfirmationDialog.Builder(activity).apply {
                // The message is kept only if its trimmed length is over 1. For example, " a "
                // trims to "a" (length 1), so the stock message is used.
                messageText = if (message != null && message.trim().length > 1)
                    message
                else ResourceHelper.getString(R.string.delivery_closed_message)
                secondaryButtonText = if (isNewItemAllowed) "" else ResourceHelper.getString(R.string.select_new_items)
                primaryButtonText = ResourceHelper.getString(R.string.see_other_restaurants)
                listener = DeliveryModeClickListener(activity, resId, deliveryMode, buttonText)
            }
            builder.show().apply {
                setCanceledOnTouchOutside(false)
                // The listener is set on the dialog that show() returns, after it is displayed.
                setOnDismissListener(ActivityFinishOnDismissListener(activity))
            }
        }
    }

    interface DialogActionCallbacks {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onDismissAction()
    }
}
