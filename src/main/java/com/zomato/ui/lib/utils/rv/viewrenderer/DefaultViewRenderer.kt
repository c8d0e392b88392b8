/*
 * Builds the plain rows of a list from code, with no inflated layout: an icon and a title in a
 * horizontal line. createViewHolder only constructs the holder, and bindView sets the icon and a
 * single-line title on each bind, so a recycled holder shows only the new row's data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData

/**
 * Draws the plain rows of a list ([SimpleTextIconData]): a font icon before a one-line title;
 * the icon is hidden when the row has none.
 */
class DefaultViewRenderer : UniversalViewRenderer<SimpleTextIconData, DefaultViewRenderer.ViewHolder>(SimpleTextIconData::class.java) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        val icon = ZIconFontTextView(parent.context)
        val title = ZTextView(parent.context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            val padding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            // Vertical padding is half the horizontal padding; if sushi_spacing_base is 16 px, the
            // row gets 16 px at the sides and 8 px at the top and bottom.
            root.setPadding(padding, padding / 2, padding, padding / 2)
            root.addView(icon, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = padding / 2 })
            // Zero width with weight 1 lets the title fill the space after the icon.
            root.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

    override fun bindView(item: SimpleTextIconData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.icon.setIconData(item.iconData)
        // The text style is fixed at 13, and maxLines 1 keeps each row to a single line however
        // long the text is.
        holder.title.setTextData(ZTextData.create(type = 13, textData = item.textData, maxLines = 1))
    }
}
