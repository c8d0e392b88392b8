/*
 * Handles taps on up to three buttons of an alert dialog. Each tap runs the same callback with the
 * tapped ButtonData, dismisses the dialog and tracks a page_dismiss event for alertData. All of
 * this happens only while the context's activity is valid and the dialog is showing.
 */
package com.library.zomato.ordering.utils

import android.app.AlertDialog
import android.content.Context
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.ButtonInteractionListener

class DialogButtonListener(@JvmField val context: Context,
                           @JvmField val dialog: AlertDialog?,
                           @JvmField val callback: (ButtonData) -> Unit,
                           @JvmField val alertData: AlertData) : ButtonInteractionListener
{

    override fun onFirstButtonClicked(buttonData: ButtonData) {
        // Taps are ignored once the activity is invalid, the dialog is null or it is no longer
        // showing, so a tap after dismissal does nothing.
        if (ListUtils.isActivityInvalid(ViewUtils2.getActivityFromContext(context)).not()) {
            if (dialog?.isShowing == true) {
                // The callback runs before dismiss, so it sees the dialog still open.
                callback(buttonData)
                dialog.dismiss()
                AnalyticsManager.initProvider?.getAnalyticsTracker()?.let {
                    it.trackEvent(alertData, "page_dismiss")
                }
            }
        }
    }

    // Same guards and order as the first button.
    override fun onSecondButtonClicked(buttonData: ButtonData) {
        if (ListUtils.isActivityInvalid(ViewUtils2.getActivityFromContext(context)).not()) {
            if (dialog?.isShowing == true) {
                callback(buttonData)
                dialog.dismiss()
                AnalyticsManager.initProvider?.getAnalyticsTracker()?.let {
                    it.trackEvent(alertData, "page_dismiss")
                }
            }
        }
    }

    // Same guards and order as the first button.
    override fun onThirdButtonClicked(buttonData: ButtonData) {
        if (ListUtils.isActivityInvalid(ViewUtils2.getActivityFromContext(context)).not()) {
            if (dialog?.isShowing == true) {
                callback(buttonData)
                dialog.dismiss()
                AnalyticsManager.initProvider?.getAnalyticsTracker()?.let {
                    it.trackEvent(alertData, "page_dismiss")
                }
            }
        }
    }

}
