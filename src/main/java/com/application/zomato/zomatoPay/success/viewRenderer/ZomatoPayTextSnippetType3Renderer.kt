/*
 * Lays out a text row in code as a horizontal bar: the title over the first subtitle on the left,
 * and the second subtitle on the right. Each bind sets the three texts. When the row has a layout
 * config, the bind also turns its four margins into pixels on the row's own layout params.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPayTextSnippetType3Data
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders a text row of the pay success page ([ZomatoPayTextSnippetType3Data]): the title over the
 * first subtitle, the second subtitle (the amount) at the right, inside the margins (dimens) of its
 * layout config.
 */
class ZomatoPayTextSnippetType3Renderer :
    UniversalViewRenderer<ZomatoPayTextSnippetType3Data, ZomatoPayTextSnippetType3Renderer.TextViewHolder>(
        ZomatoPayTextSnippetType3Data::class.java
    ) {

    class TextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val title = ZTextView(parent.context)
        val subtitle1 = ZTextView(parent.context)
        val subtitle2 = ZTextView(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            val texts = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            texts.addView(title, LinearLayout.LayoutParams(wrap, wrap))
            texts.addView(subtitle1, LinearLayout.LayoutParams(wrap, wrap))
            // Width 0 with weight 1 gives the text column all the width the right-hand text
            // leaves. The right-hand text keeps its own content width at the row's end.
            root.addView(texts, LinearLayout.LayoutParams(0, wrap, 1f))
            root.addView(subtitle2, LinearLayout.LayoutParams(wrap, wrap))
        }
    }

    override fun createViewHolder(parent: ViewGroup): TextViewHolder = TextViewHolder(parent)

    override fun bindView(item: ZomatoPayTextSnippetType3Data, holder: TextViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.title.setTextData(item.titleData)
        holder.subtitle1.setTextData(item.subtitle1Data)
        holder.subtitle2.setTextData(item.subtitle2Data)
        // Each margin is a dimension resource id, with 0 meaning none. For example, marginStart 0
        // gives 0 px at the start, while a marginTop dimen gives that dimen's pixel offset on top.
        // The margins apply only when the view's params are margin params, which
        // RecyclerView.LayoutParams are. With no config, the view keeps whatever margins it
        // already has.
        item.layoutConfigData?.let { config ->
            fun px(dimen: Int) = if (dimen == 0) 0 else ResourceHelper.getDimensionPixelOffset(dimen)
            (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                px(config.marginStart), px(config.marginTop), px(config.marginEnd), px(config.marginBottom)
            )
        }
    }
}
