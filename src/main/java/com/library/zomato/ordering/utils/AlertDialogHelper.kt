/*
 * Shows an AlertData as a custom popup on a transparent window over an activity.
 * PopupDialogViewBinder fills the layout and wires its buttons to an AlertButtonListener, which
 * dismisses the popup and forwards actions to ActionListener. The window is then sized and shown,
 * and an impression is logged; every later dismissal logs a dismiss. An optional timer closes the
 * popup after the configured seconds.
 */
package com.library.zomato.ordering.utils

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.PopupDialogViewBinder
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.WeakReference

object AlertDialogHelper {
    @JvmStatic
    fun showPopup(
        fragmentManager: FragmentActivity?,
        alertData: AlertData,
        actionListener: ActionListener?) {

        if (ActivityRouter.isActivityInvalid(fragmentManager)) {
            return
        }

        val activityReference = WeakReference(fragmentManager)
        val activity = activityReference.get() ?: return
        val layoutInflater = LayoutInflater.from(activity)
        val dialogView = layoutInflater.inflate(R.layout.layout_custom_popup_dialog, null, false)

        val dialogBuilder = AlertDialog.Builder(
            activity, R.style.dialog_transparent_regular)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        // A transparent window background lets the inflated layout's own shape and corners show
        // through.
        dialog.window?.run {
            ViewInflater.setWindowBackgroundColor(Color.TRANSPARENT, this )
        }

        PopupDialogViewBinder(dialogView, AlertButtonListener(dialog, actionListener)).bindData(alertData)

        val layoutParams = WindowManager.LayoutParams()
        // Copying the current attributes first keeps the style's settings, so only the width
        // changes, to 80% of screen width: 1080 px gives 864.
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = (ViewUtils.getScreenWidth()*0.8).toInt()
        dialog.window?.attributes = layoutParams
        dialog.show()
        // This is registered after show, so it fires for button taps, the timer and any other
        // dismissal alike.
        dialog.setOnDismissListener {
            // Reports that the alert was dismissed
            UiKitTracker.tracker.track(alertData, "dismiss")
        }
        UiKitTracker.tracker.track(alertData, "impression")

        // Missing data, null seconds or non-positive seconds mean no timer. For example, 5 seconds
        // posts a dismiss 5000 ms later on the main thread, and multiplying by a Long keeps the
        // product in Long range.
        alertData.autoDismissData?.timeInSeconds?.let { time ->
            if (time > 0) {
                Handler(Looper.getMainLooper()).postDelayed( {
                    // Closes the popup only while its activity is still around
                    val currentActivity = activityReference.get()
                    if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }, time * 1000L)
            }
        }
    }

    /**
     * Receives the click action of whichever button was pressed, which may be null.
     */
    interface ActionListener {
        fun resolveAction(actionData: ActionItemData?)
    }
}
