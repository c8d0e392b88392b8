package com.library.zomato.ordering.fullScreenVideoType1.view

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The call to action pinned under the full-screen video: a title, a subtitle and a button in one
 * container, hidden until a call to action is bound.
 */
class StickyCtaButtonVH(parent: ViewGroup) {

    class Binding(
        val stickyContainer: LinearLayout,
        val ctaTitle: ZTextView,
        val ctaSubtitle: ZTextView,
        val ctaButton: ZButton
    )

    var binding: Binding? = null
        private set

    init {
        val context = parent.context
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
        }
        val title = ZTextView(context)
        val subtitle = ZTextView(context)
        val button = ZButton(context)
        container.addView(title)
        container.addView(subtitle)
        container.addView(button)
        parent.addView(container)
        binding = Binding(container, title, subtitle, button)
    }
}
