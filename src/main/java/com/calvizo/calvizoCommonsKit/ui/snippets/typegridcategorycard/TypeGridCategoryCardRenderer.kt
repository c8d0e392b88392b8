/*
 * Adapts the grid category card to the base renderer: it builds a fixed-width
 * TypeGridCategoryCardView for each holder and gives each item's image a size before binding.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder
import com.zomato.ui.lib.utils.ImageUtils

/**
 * clickListener is given to every card view this renderer creates, so all cards share one
 * listener.
 */
class TypeGridCategoryCardRenderer(
    val clickListener: TypeGridCategoryCardView.OnCardClickListener? = null,
    spanCount: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataTypeGridCategoryCard>(
    ImageTextSnippetDataTypeGridCategoryCard::class.java,
    spanCount
) {
    /**
     * Mutates the item itself, so the size set here stays on the data object after binding.
     */
    override fun bindView(
        item: ImageTextSnippetDataTypeGridCategoryCard,
        holder: RecyclerView.ViewHolder?
    ) {
        // When imageData is present but the holder or its context is null, the let yields null and
        // clears any earlier dimension. When imageData is null nothing is assigned.
        item.imageData?.imageDimensionInterface = holder?.itemView?.context?.let {
            ImageUtils.getGridImageDimension(
                it,
                viewWidth,
                ViewUtils2.getDimenPixels(
                    R.dimen.qd_item_screen_image_text_type_grid_category_card,
                    it
                ),
                1f
            )
        }
        // Called last so the dimension is already on the item when the base renderer binds it.
        super.bindView(item, holder)
    }

    /**
     * The width below uses the same dimen resource as the image sizing in bindView, so the card
     * and its image are sized from one value.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ctx = parent.context
        val card = TypeGridCategoryCardView(
            ctx,
            listener = clickListener
        )
        ViewUtils2.updateViewWidth(card, R.dimen.qd_item_screen_image_text_type_grid_category_card, viewWidth)
        // The card is both the item view and the bindable, since it implements DataBindable for
        // this data type.
        return BindableViewHolder(card, card)
    }
}
