package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import android.media.MediaPlayer

/** Tells [snippet] that its toss sound is prepared, so a later toss can play it. */
class EditionKycTitleObserver(private val snippet: InteractiveSnippetType1) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        snippet.onMediaPrepared()
    }
}
