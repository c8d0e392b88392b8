package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.PlayerView

/**
 * A restaurant card (v2 type 11) that plays its video in [basePlayerView]. Lists may take these
 * from [V2ResCardVideoCacherType11] when they were built ahead of time; the renderer then attaches
 * its [Interaction]. A list counts the card as visible from 60% on screen.
 */
class V2ResCardVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val basePlayerView: PlayerView? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What the card reports to; the page that hosts the list gives it. */
    interface Interaction

    private var cardInteraction: Interaction? = null

    init {
        basePlayerView?.let {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /** Attaches the renderer's interaction, e.g. to a card built ahead of time. */
    fun setInteraction(interaction: Interaction?) {
        cardInteraction = interaction
    }

    /** Sound on plays the video at full volume; off mutes it. */
    fun setSoundState(isSoundEnabled: Boolean) {
        basePlayerView?.player?.volume = if (isSoundEnabled) 1f else 0f
    }
}
