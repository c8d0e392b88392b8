package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import android.view.View
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment

/**
 * Taps on the controls of a recorded clip's player; [kind] picks the control and [target] is the
 * screen holding it. Kind 5 is the clip's delete button of the chat's audio input sheet: the player
 * stops and the recording is dropped, so the sheet is back to its record button.
 */
class PlayerClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            5 -> {
                val fragment = target as AudioInputBottomSheetChatSDKFragment
                fragment.audioPlayerController?.stop()
                fragment.audioInputViewModel?.repo?.resetRecording()
            }
        }
    }
}
