package com.zomato.ui.lib.organisms.snippets.accordion

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Holds one type 6 accordion row: left image, title, subtitle and tag, and a right arrow that
 * points down while collapsed and up while [AccordionSnippetType6Data.isExpanded]. A separator
 * below the row shows when the data asks for it. Taps on the row go to [interaction], throttled.
 */
class AccordionSnippetType6ViewHolder(
    itemView: View,
    val interaction: AccordionInteraction?
) : RecyclerView.ViewHolder(itemView) {

    /** The data last bound; set by [bind] before the first tap can reach [AccordionClickListener]. */
    lateinit var data: AccordionSnippetType6Data

    private val image: ZRoundedImageView = itemView.findViewById<ZRoundedImageView>(R.id.image)!!
    private val title: ZTextView = itemView.findViewById<ZTextView>(R.id.title)!!
    private val subtitle: ZTextView = itemView.findViewById<ZTextView>(R.id.subtitle)!!
    private val tag: ZTag = itemView.findViewById<ZTag>(R.id.tag)!!
    private val icon: ZIconFontTextView = itemView.findViewById<ZIconFontTextView>(R.id.icon)!!
    private val separator: ZSeparator = itemView.findViewById<ZSeparator>(R.id.separator)!!

    init {
        itemView.setOnClickListener(AccordionClickListener(this))
    }

    fun bind(data: AccordionSnippetType6Data) {
        this.data = data
        ViewUtils.loadImageOrHide(image, data.leftImage)
        title.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.title))
        subtitle.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle))
        tag.setTagData(data.tagData)
        tag.visibility = if (data.tagData == null) View.GONE else View.VISIBLE
        ViewUtils.applyIconFontData(icon, data.rightIcon)
        icon.rotation = if (data.isExpanded == true) EXPANDED_ROTATION else 0f
        separator.visibility = if (data.shouldShowSeparator == true) View.VISIBLE else View.GONE
        val bg = ViewUtils.getColorFromData(itemView.context, data.bgColor)
        if (bg != null) itemView.setBackgroundColor(bg) else itemView.background = null
    }

    companion object {
        private const val TITLE_TYPE = 24
        private const val SUBTITLE_TYPE = 13
        private const val EXPANDED_ROTATION = 180f

        /** Builds the row's views (ids as looked up above) and a holder around them. */
        @JvmStatic
        fun create(parent: ViewGroup, interaction: AccordionInteraction?): AccordionSnippetType6ViewHolder {
            val context = parent.context
            val base = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(base, base, base, base)
            }
            val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
            row.addView(ZRoundedImageView(context).apply { id = R.id.image }, LinearLayout.LayoutParams(size, size).apply { marginEnd = base })
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            texts.addView(view(context, R.id.title) { ZTextView(it) })
            texts.addView(view(context, R.id.subtitle) { ZTextView(it) })
            texts.addView(view(context, R.id.tag) { ZTag(it) })
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(view(context, R.id.icon) { ZIconFontTextView(it) })
            root.addView(row)
            root.addView(view(context, R.id.separator) { ZSeparator(it) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return AccordionSnippetType6ViewHolder(root, interaction)
        }

        private const val IMAGE_SIZE_DP = 32

        private inline fun <V : View> view(context: Context, viewId: Int, make: (Context) -> V): V = make(context).apply { id = viewId }
    }
}
