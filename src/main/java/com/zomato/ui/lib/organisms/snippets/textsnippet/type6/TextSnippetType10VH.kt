package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Holder of text snippet type 10: a title and a subtitle with an icon on the right. A tap on the
 * icon binds the holder again with the data it shows.
 */
class TextSnippetType10VH(itemView: LinearLayout) : RecyclerView.ViewHolder(itemView) {

    constructor(context: Context) : this(LinearLayout(context))

    /** The data shown now; null until the first bind. */
    var data: TextSnippetType10Data? = null
        private set

    private val titleView = ZTextView(itemView.context)
    private val subtitleView = ZTextView(itemView.context)
    private val rightIconView = ZIconFontTextView(itemView.context)

    init {
        val base = itemView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        itemView.orientation = LinearLayout.HORIZONTAL
        itemView.gravity = Gravity.CENTER_VERTICAL
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemView.setPadding(base, base, base, base)
        val texts = LinearLayout(itemView.context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        itemView.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        itemView.addView(rightIconView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginStart = base })
        rightIconView.setOnClickListener { bind(data) }
    }

    fun bind(data: TextSnippetType10Data?) {
        this.data = data
        if (data == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
        ViewUtils.applyIconFontData(rightIconView, data.rightIcon)
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
