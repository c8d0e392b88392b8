package com.library.zomato.ordering.zStories

import android.content.Context
import android.graphics.Canvas
import android.view.View

/**
 * Shows what [view] currently draws without taking it out of its own parent, so a story's parts
 * can be laid out again in a copy of the page (e.g. for a screenshot to share). It asks for the
 * wrapped view's size and draws the wrapped view into its own canvas.
 */
class ZStoryViewWrapper(context: Context, private val view: View) : View(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(view.width, widthMeasureSpec),
            resolveSize(view.height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        view.draw(canvas)
    }
}
