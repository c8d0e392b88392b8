package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.Player

/**
 * Looks after the player of one video restaurant card: it pauses the video when the screen pauses,
 * frees the player when the screen is destroyed, and keeps the card's sound setting (the card's
 * audio manager). The card's layout binding holds it as its player observer.
 */
class EditionKycListObserver : DefaultLifecycleObserver {

    /** The player of the card's video, while it has one. */
    var player: Player? = null
        set(value) {
            field = value
            value?.volume = if (isSoundEnabled) 1f else 0f
        }

    var isSoundEnabled: Boolean = false
        private set

    fun setSoundEnabled(enabled: Boolean) {
        isSoundEnabled = enabled
        player?.volume = if (enabled) 1f else 0f
    }

    override fun onPause(owner: LifecycleOwner) {
        player?.playWhenReady = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player?.release()
        player = null
        owner.lifecycle.removeObserver(this)
    }
}
