/*
 * Reacts to the user's actions on a saved-cart aerobar. A tap opens either the left deeplink or
 * the main deeplink, depending on the aerobar type. A discard request asks for confirmation in a
 * dialog, and that dialog's listener does the deletion. The provider and identifier given at
 * construction are only passed on to SavedCartDiscardDialogListener.
 */
package com.application.zomato.app.orderkit

import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.zdatakit.utils.ActivityRouter
import java.util.Locale

class SavedCartAeroBarListener(
    private val provider: SavedCartAerobarProviderImpl,
    private val identifier: SavedCartIdentifier?
) : AeroBarClickListener {

    /**
     * A null data opens nothing. Type-2 aerobars send the default tap to leftDeeplink, and all
     * others send it to deeplink.
     */
    override fun openDefaultDeeplink(data: AeroBarData?) {
        if (AerobarManager.isAerobarType2()) {
            data?.let { openLeftDeeplink(it) }
        } else {
            data?.let { openDeeplink(it) }
        }
    }

    override fun onDiscardRequested(aeroBarData: AeroBarData) {
        val currentActivity = AerobarManager.getCurrentActivity()
        // The dialog needs a live activity. If the current one is destroyed, no dialog appears and
        // the saved cart is left as it is.
        if (!ActivityRouter.isActivityDestroyed(currentActivity)) {
            val dialog = ZCustomDialog.AtomicConfirmationDialog(currentActivity)
            dialog.message = ResourceUtils.getString(R.string.aerobar_saved_cart_message)
            dialog.setPositiveButtonText(R.string.dialog_button_discard)
            dialog.negativeButtonText =
                ResourceUtils.getString(R.string.cancel).uppercase(Locale.getDefault())
            dialog.listener = SavedCartDiscardDialogListener(provider, identifier, aeroBarData)
            // The dialog is made cancelable after it is shown, so the user can back out without
            // reaching onDialogConfirmed.
            dialog.show().setCancelable(true)
        } else {
            h1.a0(Throwable("Aerobar clicked when activity is destroyed"))
        }
    }

    override fun openLeftDeeplink(data: AeroBarData) {
        AeroBarConstants.handleDeeplink(data, data.leftDeeplink)
    }

    override fun openDeeplink(data: AeroBarData) {
        AeroBarConstants.handleDeeplink(data, data.deeplink)
    }

    /**
     * Action indices are ignored. This listener acts only through the deeplink and discard
     * callbacks.
     */
    override fun onActionIndexSelected(data: AeroBarData?, actionIndex: Int) {}
}
