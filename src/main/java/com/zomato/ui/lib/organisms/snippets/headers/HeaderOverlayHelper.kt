package com.zomato.ui.lib.organisms.snippets.headers

import android.graphics.RectF
import android.view.View

/**
 * An overlay laid over one region of a header: [overlayView] sits in a FrameLayout and is sized and
 * placed on [targetRect] (in that FrameLayout's coordinates).
 */
class HeaderOverlayHelper(
    val overlayView: View,
    val targetRect: RectF = RectF()
)
