package com.zomato.ui.lib.organisms.snippets.video.ztorohelper.audiohelper

/** Told by [AudioFocusHelper] when playback should stop because another app took the audio focus. */
interface PlaybackFocusListener {
    fun onAudioFocusLost()
}
