package com.zomato.ui.atomiclib.utils.video.toro.widget

import android.graphics.Rect
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer

/** Helpers for the players of a [Container]. */
object PlayerUtils {
    /** Least part of a player's view that must be on screen for it to play. */
    private const val MIN_VISIBLE_AREA = 0.65f

    /** Whether [player]'s view is attached and at least [MIN_VISIBLE_AREA] of it is on screen. */
    @JvmStatic
    fun isPlayable(player: ToroPlayer): Boolean {
        val view = player.getPlayerView()
        if (!view.isAttachedToWindow || view.width <= 0 || view.height <= 0) return false
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) return false
        val visible = rect.width().toFloat() * rect.height() / (view.width.toFloat() * view.height)
        return visible >= MIN_VISIBLE_AREA
    }
}
