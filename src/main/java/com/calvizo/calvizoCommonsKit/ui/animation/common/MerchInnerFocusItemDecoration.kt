package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves the focus off the list's items while it is pulled towards another page: a white veil is
 * drawn over the items, as opaque as the pull of [handler] is far towards a switch (none at rest).
 */
class MerchInnerFocusItemDecoration(private val handler: DragAndPullHandler) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.WHITE }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val progress = if (handler.isPulling) handler.domainSwitchProgress.coerceIn(0f, 1f) else 0f
        if (progress <= 0f) return
        paint.alpha = (progress * MAX_VEIL_ALPHA).toInt()
        c.drawRect(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint)
    }

    private companion object {
        const val MAX_VEIL_ALPHA = 180
    }
}
