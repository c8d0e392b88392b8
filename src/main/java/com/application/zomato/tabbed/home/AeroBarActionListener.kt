/*
 * Routes each kind of aerobar tap to an action. A tap on the bar and a tap on its action button
 * both open the data's own deeplink. The compound action is tracked and then opens a separate
 * compound deeplink. Option clicks are ignored, and the close button asks for confirmation in a
 * dialog shown on the current activity.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.aerobar.AeroBarAnalytics
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.atomiclib.snippets.dialog.AtomicConfirmationDialog
import com.zomato.zdatakit.utils.ActivityRouter
import payments.zomato.upibind.sushi.data.CartDialogHandler
import java.util.Locale

class AeroBarActionListener : AeroBarClickListener {

    override fun onAeroBarClicked(aeroBarData: AeroBarData) {
        // The whole data object goes along with the link, so the opener has the bar's context as
        // well as the target.
        AeroBarConstants.openDeeplink(aeroBarData, aeroBarData.deeplink)
    }
    override fun onCompoundActionClicked(data: AeroBarData) {
        // Tracking runs before navigation, and the opener gets only the compound link, not the
        // data.
        AeroBarAnalytics.trackCompoundActionClick(data)
        AeroBarConstants.openCompoundDeeplink(data.compoundDeeplink)
    }

    /**
     * Deliberately empty, so option answers on the bar have no effect here.
     */
    override fun onOptionClicked(data: AeroBarData, questionIndex: Int) {}
    override fun onActionButtonClicked(data: AeroBarData) {
        AeroBarConstants.openDeeplink(data, data.deeplink)
    }
    override fun onCloseClicked(data: AeroBarData) {
        val activity = AerobarManager.getCurrentActivity()
        // The dialog is built only on a live activity. A destroyed one gets no dialog, and a
        // Throwable naming the case is handed to h1.a0 instead.
        if (!ActivityRouter.isActivityDestroyed(activity)) {
            val dialogBuilder = AtomicConfirmationDialog.Builder(activity)
            dialogBuilder.mMessageText = ResourceHelper.getString(R.string.aerobar_saved_cart_message)
            dialogBuilder.setButtonTextResId(R.string.dialog_button_discard)
            // The cancel label is upper-cased with the device's default locale, so its casing
            // follows the user's language rules.
            dialogBuilder.mCancelTextString = ResourceHelper.getString(R.string.cancel).uppercase(
                Locale.getDefault()
            )
            dialogBuilder.interaction = CartDialogHandler()
            // setCancelable(true) is applied to the dialog returned by show(), so back can dismiss
            // it without choosing either button.
            dialogBuilder.show().setCancelable(true)
        } else
            h1.a0(Throwable("Aerobar clicked when activity is destroyed"))
    }
}
