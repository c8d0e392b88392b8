package com.zomato.ui.lib.organisms.snippets.imagetext.type47

import android.view.View

/**
 * Click listener shared by the type 47 and type 9 image-text snippets; [clickType] tells which
 * kind of snippet [target] is.
 */
class Type47ClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            TYPE_47 -> {
                val view = target as ImageTextSnippetType47View
                view.data?.let { view.interaction?.onImageTextSnippetType47Clicked(it) }
            }
            // The type 9 snippet has no callback of its own: its interaction reports through the
            // click actions of its data, so there is nothing more to tell here.
            else -> Unit
        }
    }

    companion object {
        const val TYPE_47 = 0
    }
}
