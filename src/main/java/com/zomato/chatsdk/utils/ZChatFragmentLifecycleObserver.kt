package com.zomato.chatsdk.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zomato.chatsdk.chatuikit.snippets.interaction.AudioPlayerController
import java.lang.ref.WeakReference

/**
 * Follows the view lifecycle of the chat window for the voice-note players of its bubbles: every
 * player is paused when the window pauses, and stopped and released when the view is destroyed,
 * so no audio keeps playing behind a closed chat.
 */
class ZChatFragmentLifecycleObserver : DefaultLifecycleObserver {

    /** The view lifecycle this observer was added to; held weakly so the view can go. */
    var lifecycleReference: WeakReference<Lifecycle>? = null

    private val players = LinkedHashSet<AudioPlayerController>()

    /** A player made for a bubble; it is paused and stopped with the window. */
    fun registerPlayer(player: AudioPlayerController) {
        players.add(player)
    }

    /** Pauses every player but [current], so only one voice note plays at a time. */
    fun pauseOthers(current: AudioPlayerController) {
        players.forEach { if (it !== current) it.pause() }
    }

    override fun onPause(owner: LifecycleOwner) {
        players.forEach { it.pause() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        players.forEach { it.stop() }
        players.clear()
        owner.lifecycle.removeObserver(this)
        lifecycleReference = null
    }
}
