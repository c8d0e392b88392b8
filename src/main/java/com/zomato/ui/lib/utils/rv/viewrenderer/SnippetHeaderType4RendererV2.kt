/*
 * Builds a header row in code and binds it per item. Bind styles both texts with fixed types, sets
 * the padding from the item's layout config, paints a gradient or a flat colour, and shows or
 * hides the separator. Every bind resets each of these, so a recycled row keeps nothing from its
 * last item.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * Renders [SnippetHeaderType4DataV2] rows: a title with a subtitle under it, on the row's
 * background colour (or gradient), with an optional separator line below.
 */
class SnippetHeaderType4RendererV2 :
    UniversalViewRenderer<SnippetHeaderType4DataV2, SnippetHeaderType4RendererV2.ViewHolder>(SnippetHeaderType4DataV2::class.java) {

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: SnippetHeaderType4DataV2, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        private val titleView = ZTextView(parent.context)
        private val subtitleView = ZTextView(parent.context)
        private val separator = View(parent.context)
        /**
         * Base spacing in pixels; it is both the separator's top margin and the fallback for any
         * padding the config leaves at zero.
         */
        private val defaultPadding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            root.addView(titleView)
            root.addView(subtitleView)
            // The separator's height is the pico spacing dimension, and its top margin sets it one
            // base spacing below the subtitle.
            root.addView(separator, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            ).apply { topMargin = defaultPadding })
        }

        fun bind(data: SnippetHeaderType4DataV2) {
            val context = itemView.context
            ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.title))
            ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle))
            val res = context.resources
            // Config values are dimension resource ids; 0, which is also what a missing config or
            // side gives, falls back to base spacing.
            fun px(dimen: Int) = if (dimen == 0) defaultPadding else res.getDimensionPixelSize(dimen)
            val config = data.layoutConfigData
            itemView.setPadding(
                px(config?.paddingStart ?: 0), px(config?.paddingTop ?: 0),
                px(config?.paddingEnd ?: 0), px(config?.paddingBottom ?: 0)
            )
            // A gradient takes precedence over bgColor when both are set.
            if (data.gradientColorData != null) {
                ViewUtils.setGradientBackground(itemView, data.gradientColorData)
            } else {
                val bg = ViewUtils.getColor(context, data.bgColor)
                // Clearing the background when the colour does not resolve stops a recycled row
                // from keeping the previous item's colour or gradient.
                if (bg != null) itemView.setBackgroundColor(bg) else itemView.background = null
            }
            // Only an explicit true shows the separator; false or null hides it.
            separator.visibility = if (data.shouldShowSeparator == true) View.VISIBLE else View.GONE
            // The colour is set even when the separator is hidden, and an unresolved
            // separatorColor falls back to sushi_grey_200.
            separator.setBackgroundColor(
                ViewUtils.getColor(context, data.separatorColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
            )
        }

        /**
         * Text types handed to ZTextData.create for the title and the subtitle.
         */
        private companion object {
            const val TITLE_TYPE = 24
            const val SUBTITLE_TYPE = 12
        }
    }
}
