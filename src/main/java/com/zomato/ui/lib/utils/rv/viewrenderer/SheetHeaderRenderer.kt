/*
 * Creates the header rows of a sheet: each holder wraps a new type 40 image-text view. With no
 * bind override here, the base renderer and the generic holder carry the data into it.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40View

/** Renders the header rows of a sheet ([ImageTextSnippetDataType40]); taps go to [listener]. */
class SheetHeaderRenderer(
    private val listener: ImageTextSnippetType40View.ImageTextSnippetType40Listener? = null
) : BaseViewRenderer<ImageTextSnippetDataType40>(ImageTextSnippetDataType40::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The listener is given at construction, so the same one serves every header row this
        // renderer creates.
        val view = ImageTextSnippetType40View(parent.context, listener = listener).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder<ImageTextSnippetDataType40>(view)
    }
}
