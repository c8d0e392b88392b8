package com.zomato.ui.lib.organisms.snippets.video.ztorohelper.audiohelper

import android.content.Context
import android.media.AudioManager

/**
 * Listens for audio focus changes and notifies the listener whenever focus is
 * not gained (fully or transiently).
 */
class AudioFocusHelper(context: Context, var listener: PlaybackFocusListener?) :
    AudioManager.OnAudioFocusChangeListener {

    /**
     * The system audio manager
     */
    private val audioManager: AudioManager =
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Notifies the listener on every focus change other than a gain or a transient gain
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // Focus codes not listed here, such as AUDIOFOCUS_NONE, fall to the else branch and are
        // reported as a loss. Only full and transient gains are ignored.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> Unit
            // A gain that allows ducking is still reported as a loss, the same as a real loss.
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> listener?.onAudioFocusLost()
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> listener?.onAudioFocusLost()
            else -> {
                listener?.onAudioFocusLost()
            }
        }
    }

}
