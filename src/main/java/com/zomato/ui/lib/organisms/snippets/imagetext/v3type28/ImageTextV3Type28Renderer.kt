/*
 * Renders V3ImageTextSnippetDataType28 items by creating a V3Type28SnippetView wired to the
 * optional listener. The same view serves as both the holder's item view and its bound view. With
 * no rebindView override, all updates go through the base renderer.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ImageTextV3Type28Renderer(
    private val listener: V3Type28SnippetView.V3Type28Listener? = null,
    viewType: Int = 1
) : SnippetViewRenderer<V3ImageTextSnippetDataType28, SnippetViewHolder<V3Type28SnippetView>>(
    V3ImageTextSnippetDataType28::class.java,
    viewType
) {

    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<V3Type28SnippetView> {
        val context = parent.context
        val viewToInflate = V3Type28SnippetView(context, customV3Listener = listener)
        // The params are set before the holder is created, so the view's width matches its parent
        // and its height follows its content.
        viewToInflate.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return SnippetViewHolder<V3Type28SnippetView>(
            viewToInflate,
            viewToInflate
        )
    }
}
