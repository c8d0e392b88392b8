/*
 * A View that, while enabled and given a wrapped view, draws that view's content onto its own
 * canvas; otherwise it draws as a plain View.
 */
package com.daldelia.quickdelivery.common.custom

import android.content.Context
import android.graphics.Canvas
import android.view.View

class ViewWrapper : View {

    var wrappedView: View? = null

    constructor(context: Context) : super(context)

    constructor(wrapped: View) : this(wrapped.context) {
        this.wrappedView = wrapped
    }

    override fun onDraw(canvas: Canvas) {
        val view = wrappedView
        if (view != null && isEnabled) {
            view.draw(canvas)
        } else {
            super.onDraw(canvas)
        }
    }
}
