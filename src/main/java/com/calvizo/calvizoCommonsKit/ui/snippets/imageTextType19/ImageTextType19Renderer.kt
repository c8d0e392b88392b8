/*
 * Sizes and creates image-text type 19 snippet cells in a RecyclerView list. createViewHolder
 * builds each view with the shared click listener. bindView sets every item's width and height
 * from the screen width, the column count and the image aspect ratio, and it does this before the
 * base renderer binds the data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ImageTextType19Renderer(val clickListener: SnippetClickListener? = null, spanCount: Int = 1) :
    BaseViewRenderer<V3ImageTextSnippetDataType19>(
        V3ImageTextSnippetDataType19::class.java,
        spanCount
    ) {

    override fun bindView(
        data: V3ImageTextSnippetDataType19,
        holder: BaseViewHolder<V3ImageTextSnippetDataType19>?
    ) {
        // Columns come from the data's span config, else the dimension resource, else 1. The count
        // must be positive because it divides the screen width.
        val horizontalSpan = data.spanLayoutConfig?.layoutSectionCount ?: run {
            val regimeCount = holder?.itemView?.context?.let { context ->
                ViewUtils.getDimensionPixel(R.dimen.items_per_screen_image_text_type_1, context)
            } ?: 1
            regimeCount
        }
        // Integer division, so 1080 px over 2 columns gives 540. The zero term subtracts no
        // spacing.
        val screenWidth =
            (ViewUtils.getScreenWidth(holder!!.itemView.context) - (horizontalSpan + 1) * 0) / horizontalSpan
        // A missing aspect ratio gives a square cell, and a ratio of 1.5 at 540 px wide gives 360.
        val showHeight = (screenWidth / (data.imageData?.aspectRatio ?: 1f)).toInt()
        data.imageData?.imageDimensionInterface =
            SimpleImageDimension(screenWidth, showHeight)
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = showHeight
        layoutParams.width = screenWidth
        holder.itemView.layoutParams = layoutParams

        super.bindView(data, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageTextType19ViewHolder(
            ZV3ImageTextSnippetType19(parent.context, clickListener = this.clickListener).apply {
                ViewUtils.setLayoutSizeFromResource(
                    this,
                    R.dimen.items_per_screen_image_text_v2_type_19,
                    viewWidth
                )
            }

        )
    }
}
