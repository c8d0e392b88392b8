/*
 * Handles the manage fragment's other LiveData streams, choosing the branch by kind: kind 0
 * handles a refresh event, kind 1 shows a list of alerts, kind 2 toggles a button loader, and any
 * other kind passes on a reclaim response. The refresh branch may play a sound through
 * UpiUtils.mediaPlayer, a player held outside this class that is released and replaced each time.
 * That branch then refreshes the shared view model for every page type except PAY_INFO.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.media.MediaPlayer
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.events.CommonsEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.flows.manage.data.RefreshUpiHomeData
import payments.zomato.upibind.flows.reclaim.ReclaimFlowResponse
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetFragment
import payments.zomato.upibind.utils.SoundCompletionListener
import payments.zomato.upibind.utils.UpiUtils

// kind selects which of the fragment's observers this instance serves
class ManageParentObserver(
    val parentFragment: ManageParentFragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as CommonsEvent
                // If the payload is not RefreshUpiHomeData, data is null: a null click action is
                // passed on, no sound plays, and the refresh below still runs.
                val data = event.payload as? RefreshUpiHomeData
                val snippetFragment = parentFragment.childFragmentManager.findFragmentByTag(parentFragment.snippetFragmentTag)
                // The click action and the sound are handled only while the snippet fragment is
                // attached under its tag.
                if (snippetFragment is UpiSnippetFragment) {
                    parentFragment.sharedViewModel.handleClickAction(data?.clickAction)
                    if (data?.shouldPlaySound == true) {
                        val context = parentFragment.context
                        // Only one shared player plays at a time
                        UpiUtils.mediaPlayer?.release()
                        UpiUtils.mediaPlayer = null
                        // MediaPlayer.create can return null, so start is null-checked and the
                        // shared field may stay null.
                        val player = MediaPlayer.create(context, R.raw.upi_onboarding_sound)
                        UpiUtils.mediaPlayer = player
                        player?.start()
                        // At this point the shared field holds the same player that was just
                        // started.
                        UpiUtils.mediaPlayer?.setOnCompletionListener(SoundCompletionListener())
                    }
                }
                // Pages of type PAY_INFO skip the refresh; other pages refresh through
                // runWhenAttached rather than immediately.
                if (parentFragment.initModel?.pageType != ManagePageType.PAY_INFO) {
                    parentFragment.runWhenAttached {
                        parentFragment.sharedViewModel.refreshAll()
                    }
                }
            }
            1 -> {
                val alerts = value as List<ActionItemData>
                // The checks run for each alert, so if the fragment detaches during the loop, the
                // remaining alerts are skipped; a null activity skips only that alert.
                for (it in alerts) {
                    if (parentFragment.isAdded) {
                        val safeActivity = parentFragment.activity ?: continue
                        if (!safeActivity.isFinishing && !safeActivity.isDestroyed) {
                            UpiUtils.showAlert(safeActivity, it)
                        }
                    }
                }
            }
            2 -> {
                // The Boolean goes straight to showLoader; if loaderButton is null, nothing
                // happens.
                parentFragment.loaderButton?.showLoader(value as Boolean)
            }
            else -> {
                // Every kind above 2 is treated as a reclaim response, and the fragment handles
                // it.
                val response = value as ReclaimFlowResponse
                parentFragment.handleReclaimResponse(response)
            }
        }
    }
}
