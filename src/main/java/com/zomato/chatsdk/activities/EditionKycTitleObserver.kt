package com.zomato.chatsdk.activities

import android.view.View
import androidx.lifecycle.Observer

/**
 * Observer of the audio input sheet. Kind 0 takes the recording state (0 idle, 1 recording, 2
 * recorded): recording widens the record capsule, a finished recording swaps the capsule for the
 * player and shows the submit button, idle brings the capsule back. Kind 1 takes the played time
 * of the clip ("mm:ss").
 */
class EditionKycTitleObserver(private val fragment: AudioInputBottomSheetChatSDKFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as Int? ?: 0
                fragment.setRecordingActive(state == 1)
                val recorded = state == 2
                fragment.recordLayout?.visibility = if (recorded) View.GONE else View.VISIBLE
                fragment.layoutAudioPlayerRoot?.visibility = if (recorded) View.VISIBLE else View.GONE
                fragment.audioSubmitButton?.visibility = if (recorded) View.VISIBLE else View.GONE
                if (!recorded) fragment.audioPlayerController?.stop()
            }
            else -> fragment.audioPlayerPlayingTime?.text = value as String?
        }
    }
}
