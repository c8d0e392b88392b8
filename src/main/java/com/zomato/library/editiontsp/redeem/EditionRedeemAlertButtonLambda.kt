/*
 * Handles a tap on an alert dialog button. When the ButtonData has a click action, that action
 * goes with the stored activity to phoneVerificationListener's handleClickAction. Null data or a
 * null action does nothing.
 */
package com.zomato.library.editiontsp.redeem

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class EditionRedeemAlertButtonLambda(private val activity: FragmentActivity) : Function1<ButtonData?, Unit> {

    override fun invoke(data: ButtonData?) {
        data?.clickAction?.run {
            FeedActionHelper.phoneVerificationListener?.handleClickAction(activity, this, true)
        }
    }
}
