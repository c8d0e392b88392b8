package com.zomato.ui.atomiclib.atom.staticviews.textlayoutbuilder.glyphwarmer

import android.graphics.Picture
import android.os.Handler
import android.os.HandlerThread
import android.text.Layout

/**
 * Draws text layouts once, off the main thread, onto a throwaway picture, so their glyphs are in
 * the font cache before the layouts are drawn on screen.
 */
class GlyphWarmer {

    private val handler: Handler by lazy {
        val thread = HandlerThread("GlyphWarmer")
        thread.start()
        Handler(thread.looper)
    }

    /** Draws [layout] off the main thread to warm its glyphs. */
    fun warmLayout(layout: Layout) {
        handler.post {
            val picture = Picture()
            val canvas = picture.beginRecording(layout.width.coerceAtLeast(1), layout.height.coerceAtLeast(1))
            layout.draw(canvas)
            picture.endRecording()
        }
    }
}
