/*
 * Binds ImageTextSnippetDataTypeSmallProductCard items to SmallProductCardView cards through the
 * SnippetViewRenderer base. createViewHolder builds each card with the shared interaction and
 * sizes it from the small-product-card dimension and viewWidth. bindView uses that same dimension
 * and width to compute an image dimension, stores it on the item's image data, and then hands off
 * to the base binding.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.utils.GradientUtils

/**
 * defaultCount goes only to the SnippetViewRenderer constructor. It is separate from the view's
 * own defaultCount constant, which setData uses for stepper counts.
 */
class SmallProductCardRenderer(
    val interaction: BaseProductInteraction?,
    defaultCount: Int = 1
) :
    SnippetViewRenderer<ImageTextSnippetDataTypeSmallProductCard, SmallProductCardView>(
        ImageTextSnippetDataTypeSmallProductCard::class.java,
        defaultCount
    ) {

    override fun bindView(
        item: ImageTextSnippetDataTypeSmallProductCard,
        holder: SnippetViewHolder<ImageTextSnippetDataTypeSmallProductCard>?
    ) {
        item.imageData?.apply {
            // If the holder or its context is null, imageDimensionInterface is set to null. The
            // ratio 1f matches the square aspect ratio the view gives its image.
            imageDimensionInterface = ((holder?.itemView)?.context)?.let {
                GradientUtils.getImageDimension(
                    it,
                    viewWidth,
                    ViewUtils2.getDimensionPixelOffset(R.dimen.qd_item_screen_image_text_type_small_product_card, it),
                    1f
                )
            }
        }
        // Runs after the dimension is attached, so the item already carries it when the base
        // renderer continues binding.
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val itemView = SmallProductCardView(context, interaction = interaction)
        // Uses the same dimension resource and viewWidth as bindView, so the card size and the
        // image dimension come from one source.
        ViewUtils2.setDimensions(
            itemView,
            R.dimen.qd_item_screen_image_text_type_small_product_card,
            viewWidth
        )
        return SnippetViewHolder(itemView, itemView)
    }
}
