/*
 * Turns values from the pay-info fragment's LiveData into side effects, and mode decides how each
 * value is read. In mode 0 the value is a Boolean, and true plays the payment sound through the
 * player held in UpiUtils.mediaPlayer, which is shared outside this observer. In any other mode
 * the value is a nullable Pair of action data and a Bundle, handled only while the fragment's
 * activity is alive.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page.views

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData

import kotlin.Pair

import payments.zomato.upibind.utils.PayInfoSoundCompletionListener
import payments.zomato.upibind.utils.UpiUtils

class PayInfoEventObserver(val fragment: PayInfoPageFragment, val mode: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                val eventCompleted = value as Boolean
                if (eventCompleted) {
                    val context: Context? = fragment.context

                    // The previous player is released and cleared before a new one is created, so
                    // a second true value does not leave an earlier MediaPlayer holding its
                    // resources.
                    UpiUtils.mediaPlayer?.release()
                    UpiUtils.mediaPlayer = null

                    UpiUtils.mediaPlayer = MediaPlayer.create(context, R.raw.upi_payment_sound)
                    UpiUtils.mediaPlayer?.start()

                    UpiUtils.mediaPlayer?.setOnCompletionListener(PayInfoSoundCompletionListener())
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val alertPopupData = value as Pair<ActionItemData?, Bundle?>?

                val activity: Activity = fragment.activity?.takeIf { !it.isFinishing and !it.isDestroyed } ?: return
                // If the first item's action is an AlertData, a popup is shown and its listener
                // gets the whole pair; otherwise the Bundle goes straight to handleIntentResponse,
                // even when it is null.
                val alertData = alertPopupData?.first?.actionData as? AlertData
                if (alertData != null) {
                    SnippetTrackingHelper.showUpiAlertPopup(
                        activity,
                        alertData,
                        IntentResponseListener(alertPopupData)
                    )
                } else {
                    UpiUtils.handleIntentResponse(activity, alertPopupData?.second)
                }
            }
        }
    }
}
