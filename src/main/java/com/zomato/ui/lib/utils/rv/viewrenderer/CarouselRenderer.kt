/*
 * Creates a view holder for each type-43 image-text card. No bindView is declared here, so filling
 * the view with data is left to BaseViewRenderer and BaseViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetType43View
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextType43Listener

/** Renders [ImageTextSnippetDataType43] cards (image, texts and a button); taps report their action to [listener]. */
class CarouselRenderer(
    private val listener: ImageTextType43Listener? = null
) : BaseViewRenderer<ImageTextSnippetDataType43>(ImageTextSnippetDataType43::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The listener is given to the view when it is built, so every card made by this renderer
        // reports to the same listener; the card spans the parent's full width.
        val view = ImageTextSnippetType43View(parent.context, interaction = listener).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder<ImageTextSnippetDataType43>(view)
    }
}
