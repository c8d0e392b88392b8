package com.zomato.chatsdk.activities

import androidx.lifecycle.Observer

/**
 * Observer of the audio input sheet's player: kind 0 takes the played position, kind 1 the length
 * of the clip (both in milliseconds), which move and size the seek bar.
 */
class EditionKycListObserver(private val fragment: AudioInputBottomSheetChatSDKFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        val millis = value as Int? ?: 0
        when (kind) {
            0 -> fragment.audioPlayerSeekbar?.progress = millis
            else -> fragment.audioPlayerSeekbar?.max = millis
        }
    }
}
