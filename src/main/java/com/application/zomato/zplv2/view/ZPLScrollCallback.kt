package com.application.zomato.zplv2.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.helper.RvBinderOnScrollChangeListener

/**
 * The floating view over the match list fades out while the list scrolls through its first
 * screen, and is fully back once the list is at its top.
 */
class ZPLScrollCallback(private val fragment: ZPLMatchFragment) : RvBinderOnScrollChangeListener.Callback {

    override fun onScrollChanged(parent: RecyclerView, holder: RecyclerView.ViewHolder, position: Int, scrollOffset: Int) {
        val height = parent.height
        if (height <= 0) return
        fragment.floatingViewContainer?.alpha = 1f - (scrollOffset.toFloat() / height).coerceIn(0f, 1f)
    }
}
