/*
 * Creates the action rows of a sheet: each holder wraps a new type 32 image-text view built with
 * the listener. There is no bind override, so filling the view with data is left to the base
 * renderer and the generic holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32View

/** Renders the action rows of a sheet ([ImageTextSnippetDataType32], with their buttons); taps go to [listener]. */
class SheetActionRenderer(
    private val listener: ImageTextSnippetType32Listener? = null
) : BaseViewRenderer<ImageTextSnippetDataType32>(ImageTextSnippetDataType32::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageTextSnippetType32View(parent.context, listener = listener).apply {
            // Plain ViewGroup layout params at full width and content height, so the row spans the
            // list.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder<ImageTextSnippetDataType32>(view)
    }
}
