package com.library.zomato.ordering.menucart.views

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/**
 * Buttons of the "delivery closed" dialog shown by [DeliveryClosedDialogHelper]. The primary
 * button ("see other restaurants") leaves the menu of restaurant [resId] by finishing [activity];
 * the secondary one ("select new items") only closes the dialog for [deliveryMode], whose dismiss
 * listener then finishes [activity] as well. [buttonText] is the label the server sent for the
 * primary action.
 */
class DeliveryModeClickListener(
    private val activity: FragmentActivity,
    val resId: Int,
    val deliveryMode: String,
    val buttonText: String?
) : ZCustomDialog.ZCustomDialogListener {

    override fun onPositiveClick(dialog: ZCustomDialog) {
        dialog.dismiss()
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    override fun onNegativeClick(dialog: ZCustomDialog) {
        dialog.dismiss()
    }
}
