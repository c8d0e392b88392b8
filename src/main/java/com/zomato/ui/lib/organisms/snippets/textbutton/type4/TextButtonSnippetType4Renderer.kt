/*
 * Creates view holders for TextButtonSnippetDataType4 items. Each view gets the interaction and is
 * sized from a dimension resource.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setLayoutSizeFromResource

class TextButtonSnippetType4Renderer(
    private val interaction: TextButtonType4Interaction,
    defaultItemsPerScreen: Int = 1
) : ViewRenderer<TextButtonSnippetDataType4, BindableViewHolder<TextButtonSnippetType4View>>(TextButtonSnippetDataType4::class.java, defaultItemsPerScreen) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TextButtonSnippetType4View(parent.context, interaction = interaction)
        // Sizes the view from the items-per-screen dimension resource and the viewWidth inherited
        // from ViewRenderer.
        view.setLayoutSizeFromResource(R.dimen.items_per_screen_image_text_type_4, viewWidth)
        return BindableViewHolder(view, view)
    }
}
