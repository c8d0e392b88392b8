/*
 * Creates the view holders that show V2ImageTextSnippetDataType43 items in a RecyclerView, and
 * gives each new card the shared click interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class V2ImageTextSnippetType43Renderer(
    private val interaction: ZV2ImageTextSnippetType43.Interaction,
    viewWidth:Int = 2
) : BaseViewRenderer<V2ImageTextSnippetDataType43>(V2ImageTextSnippetDataType43::class.java, viewWidth) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = ZV2ImageTextSnippetType43(parent.context, interaction = interaction)
        // The card is sized from the items_per_screen_image_text_v2_type_1 resource together with
        // viewWidth, which defaults to 2 when the caller passes none.
        ViewUtils2.setLayoutSizeFromResource(
            itemView,
            R.dimen.items_per_screen_image_text_v2_type_1,
            viewWidth
        )
        return BaseViewHolder(itemView)
    }
}
