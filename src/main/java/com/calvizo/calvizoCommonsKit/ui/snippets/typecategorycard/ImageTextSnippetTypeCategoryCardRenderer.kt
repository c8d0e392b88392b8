/*
 * Renders category-card items: createViewHolder builds a card view wired to the optional click
 * listener and sized from a dimension resource and viewWidth, and bindView gives the item's image
 * a dimension derived from that same width before the base binding runs.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewHolder
import com.zomato.ui.lib.utils.GradientUtils

class ImageTextSnippetTypeCategoryCardRenderer(
    private val cardInteraction: ImageTextSnippetTypeCategoryCard.OnCardClickListener?,
    spanCount: Int = 1,
) : BaseViewRenderer<ImageTextSnippetDataTypeCategoryCard>(
    ImageTextSnippetDataTypeCategoryCard::class.java, spanCount
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = ImageTextSnippetTypeCategoryCard(context, onCardClickListener = cardInteraction)
        // The same dimension resource is read again in bindView for image sizing, so changing it
        // alters both the card size and the image size.
        ViewUtils.setLayoutSizeFromResource(
            view, R.dimen.qd_item_screen_image_text_type_category_card, viewWidth
        )
        return UniversalViewHolder(view, view)
    }

    override fun bindView(
        item: ImageTextSnippetDataTypeCategoryCard,
        holder: UniversalViewHolder<ImageTextSnippetDataTypeCategoryCard>?
    ) {
        val imageData = item.imageData
        // If the holder or its context is null, the let below yields null, so
        // imageDimensionInterface is reset to null rather than kept from an earlier bind.
        if (imageData != null) {
            // Image size is derived from this renderer's view width
            imageData.imageDimensionInterface =
                holder?.itemView?.context?.let { context ->
                    GradientUtils.getImageDimensionForWidth(
                        context,
                        viewWidth,
                        ViewUtils.getFloatDimen(R.dimen.qd_item_screen_image_text_type_category_card, context),
                        0.0f
                    )
                }
        }
        // Runs only after the image dimension has been assigned, so the base binding sees the
        // updated imageData.
        super.bindView(item, holder)
    }

}
