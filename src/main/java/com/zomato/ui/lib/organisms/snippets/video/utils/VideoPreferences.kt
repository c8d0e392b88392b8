package com.zomato.ui.lib.organisms.snippets.video.utils

/**
 * Video state shared by every player in the app: whether videos play muted, whether one is
 * playing, and whether the user is changing these right now. Changes are announced to the
 * registered listeners through [notifyChange].
 */
object VideoPreferences {

    /** Sent when a click action was handled, so playing videos can react (e.g. pause). */
    class ClickActionEvent

    var isMuted: Boolean = true
        private set

    private var videoPlaying: Boolean = false

    val isVideoPlaying: Boolean
        get() = videoPlaying

    private var userChangingPreferences: Boolean = false

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(Any) -> Unit>()

    fun setVideoPlaying(playing: Boolean) {
        videoPlaying = playing
    }

    fun setUserChangingPreferences(changing: Boolean) {
        userChangingPreferences = changing
    }

    /** Sets the shared mute state used by every player. */
    fun updateMuteState(muted: Boolean) {
        isMuted = muted
    }

    fun notifyChange(event: Any) {
        listeners.forEach { it(event) }
    }
}
