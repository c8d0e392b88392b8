/*
 * Routes values from one observed stream to the fragment's host activity, and the int type decides
 * how each value is read. Type 0 hands an action item to the shared order action handler. Type 1
 * opens the personal details screen with a phone verification bundle. Every other type shows an
 * error alert dialog. Each branch first checks that the fragment is added and that its activity is
 * neither finishing nor destroyed, and drops the value otherwise.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentUserModel
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartErrorDialogData
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Type is fixed per instance, so one observer is needed per stream. A value of the wrong class
 * fails the cast and throws, and so does null in branch 0 and the error branch.
 */
class DineSuborderCartActionObserver(
    val fragment: DineSuborderCartFragment,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val actionItemData = value as ActionItemData
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    OrderActionHandler.instance?.handleActionItem(activity, actionItemData, null)
                }
            }
            1 -> {
                val userModel = value as DinePaymentUserModel?
                if (userModel != null) {
                    val activity = (if (fragment.isAdded) fragment else null)?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // The extras come from the user model combined with the fragment's cart
                        // helper. 2828 is the request code the fragment gets back in
                        // onActivityResult when that screen finishes.
                        val phoneVerificationBundle = userModel.getPhoneVerificationBundle(fragment.baseCartHelper)
                        fragment.startActivityForResult(
                            Intent(fragment.context, PersonalDetailsActivity::class.java).apply {
                                putExtras(phoneVerificationBundle)
                            },
                            2828,
                        )
                    }
                }
            }
            else -> {
                val model = value as DineSuborderCartErrorDialogData
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The dialog's button handling goes to a DineSuborderCartErrorDialogAction
                    // built from the same model, so it sees the data that produced the dialog.
                    DineUtils.showAlertDialog(
                        activity,
                        model.alertActionData,
                        DineSuborderCartErrorDialogAction(model),
                    )
                }
            }
        }
    }
}
