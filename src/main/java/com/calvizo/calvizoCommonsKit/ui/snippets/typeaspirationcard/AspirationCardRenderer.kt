/*
 * Renderer that builds TypeAspirationCard views for ImageTextSnippetDataTypeAspirationCard items.
 * createViewHolder sizes each new card from a dimension resource and getViewWidth(). bindView then
 * gives the item's image data a dimension provider before handing off to the base binding.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.zomato.ui.atomiclib.utils.getFloatDimen
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.atomiclib.utils.setLayoutSizeFromResource
import com.zomato.ui.lib.utils.calculateImageDimension

class AspirationCardRenderer(private val interactionListener: BaseProductInteraction?, spanCount: Int = 1) :
    SnippetViewRenderer<ImageTextSnippetDataTypeAspirationCard, TypeAspirationCard>(ImageTextSnippetDataTypeAspirationCard::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            TypeAspirationCard(parent.context, null, 0, interactionListener)
        // Uses the same dimension resource that bindView passes to calculateImageDimension, so the
        // card size and the image size follow one value.
        view.setLayoutSizeFromResource(R.dimen.qd_item_screen_image_text_type_product_card, getViewWidth())
        return SnippetViewHolder(view, view)
    }

    override fun bindView(data: ImageTextSnippetDataTypeAspirationCard, holder: SnippetViewHolder<ImageTextSnippetDataTypeAspirationCard>?) {
        // Sizes the image from the card width before the view is bound
        data.imageData?.let {
            // If the holder, its itemView or its context is null, the inner let yields null and
            // null is passed as the dimension interface. The super binding still runs either way.
            it.setImageDimensionInterface(
                holder?.itemView?.context?.let { context -> calculateImageDimension(context, getViewWidth(), getFloatDimen(R.dimen.qd_item_screen_image_text_type_product_card, context), 1f) }
            )
        }
        super.bindView(data, holder)
    }
}
