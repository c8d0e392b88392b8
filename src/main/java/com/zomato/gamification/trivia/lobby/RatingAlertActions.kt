package com.zomato.gamification.trivia.lobby

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.library.zomato.ordering.utils.RatingAlertCancelListener
import com.zomato.crystal.init.OrderTrackingCommunicator
import com.zomato.ui.atomiclib.data.RatingAlertAction
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Shows the app-rating alert of a [RatingAlertAction] ([actionData] carries it) on [activity]: its
 * title and message, with the positive button opening the app's store page to rate it and the
 * negative button closing the alert. Each outcome is logged through the communicator. A missing
 * alert, or an activity that is gone, shows nothing.
 */
fun OrderTrackingCommunicator.handleRatingAlertAction(actionData: ActionItemData?, activity: Activity?) {
    val alertData = (actionData?.actionData as? RatingAlertAction)?.alertData ?: return
    if (activity == null || activity.isFinishing || activity.isDestroyed) return
    logEvent("RATING_ALERT_SHOWN")
    AlertDialog.Builder(activity)
        .setTitle(alertData.title?.text)
        .setMessage(alertData.message?.text)
        .setPositiveButton(alertData.positiveAction?.text) { dialog, _ ->
            logEvent("RATING_ALERT_RATE_TAPPED")
            dialog.dismiss()
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                )
            }
        }
        .setNegativeButton(alertData.negativeAction?.text) { dialog, _ ->
            logEvent("RATING_ALERT_DISMISSED")
            dialog.dismiss()
        }
        .setOnCancelListener(RatingAlertCancelListener { logEvent("RATING_ALERT_DISMISSED") })
        .show()
}
