/*
 * Renders ImageTextSnippetDataTypeProductCard items in a RecyclerView as ProductCardSnippet views.
 * createViewHolder builds each card with the shared interaction and sizes it from a dimension
 * resource and viewWidth. bindView then writes an image dimension, derived from that same resource
 * and width, into the item's imageData. It does this before handing the binding to the base
 * renderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.utils.GradientUtils

/**
 * spanCount defaults to 1 and goes to the base renderer together with the item class this renderer
 * accepts.
 */
class ImageTextSnippetProductCardRenderer(
    private val interaction: BaseProductInteraction?,
    spanCount: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataTypeProductCard>(ImageTextSnippetDataTypeProductCard::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ProductCardSnippet(parent.context, null, 0, interaction)
        // The card's layout size comes from the same dimension resource that bindView uses for the
        // image, so the view and its image are both derived from that resource and viewWidth.
        ViewUtils2.setLayoutSizeFromResource(
            view,
            R.dimen.qd_item_screen_image_text_type_product_card,
            viewWidth
        )
        return BaseViewHolder(view, view)
    }

    override fun bindView(
        item: ImageTextSnippetDataTypeProductCard,
        holder: BaseViewHolder<ImageTextSnippetDataTypeProductCard>?
    ) {
        // Size the image to the card's width before binding
        item.imageData?.imageDimensionInterface =
            holder?.itemView?.context?.let {
                GradientUtils.getImageDimension(
                    it,
                    viewWidth,
                    ViewUtils2.getFloatDimen(R.dimen.qd_item_screen_image_text_type_product_card, it),
                    1f
                )
            }
        // The base call comes last so the card binds with imageDimensionInterface already set. If
        // holder or its context is null, the let yields null and clears any dimension left by an
        // earlier bind, because the item's imageData is changed in place.
        super.bindView(item, holder)
    }
}
