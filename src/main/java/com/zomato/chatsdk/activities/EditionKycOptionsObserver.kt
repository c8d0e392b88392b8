package com.zomato.chatsdk.activities

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel

/**
 * Observer of the audio input sheet. Kind 0 takes the player state: while the clip plays the stop
 * button replaces the play button. Kind 1 takes the path of the finished recording: the player
 * loads it.
 */
class EditionKycOptionsObserver(private val fragment: AudioInputBottomSheetChatSDKFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val playing = value as Int? == ChatSdkAudioPlayerViewModel.STATE_PLAYING
                fragment.audioPlayerPlayButton?.visibility = if (playing) View.GONE else View.VISIBLE
                fragment.audioPlayerStopButton?.visibility = if (playing) View.VISIBLE else View.GONE
            }
            else -> {
                val path = value as String?
                if (!path.isNullOrEmpty()) fragment.audioPlayerController?.setAudioSource(path)
            }
        }
    }
}
