package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavStripData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * The quick navigation strip (v1) under the menu tabs ([QuickNavStripData]): its title and
 * subtitle over its background, with its right icon; a tap hands the strip's action to [listener].
 */
class QuickNavStripViewHolder(
    val container: LinearLayout,
    val listener: Listener
) : RecyclerView.ViewHolder(container) {

    /** Hears a tap on the strip; [actionData] is the strip's action, or null. */
    interface Listener {
        fun onQuickNavSectionClicked(actionData: ActionItemData?)
    }

    /** The strip last bound; null before the first bind. */
    var quickNavStripData: QuickNavStripData? = null

    private val title = ZTextView(container.context)
    private val subtitle = ZTextView(container.context)
    private val rightIcon = ZIconFontTextView(container.context)

    init {
        container.orientation = LinearLayout.HORIZONTAL
        val texts = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        container.addView(texts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        container.addView(rightIcon, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        container.setOnClickListener { listener.onQuickNavSectionClicked(quickNavStripData?.actionData) }
    }

    fun bind(data: QuickNavStripData) {
        quickNavStripData = data
        setTextData(title, ZTextData.createTextData(TEXT_TYPE_TITLE, data.title))
        setTextData(subtitle, ZTextData.createTextData(TEXT_TYPE_SUBTITLE, data.subtitle))
        rightIcon.text = data.rightIcon?.code
        rightIcon.visibility = if (data.rightIcon?.code.isNullOrEmpty()) View.GONE else View.VISIBLE
        container.setBackgroundColor(getColorFromData(container.context, data.bgColor) ?: 0)
    }

    companion object {
        /** Text types of the strip's title (semibold, 300) and subtitle (regular, 100). */
        private const val TEXT_TYPE_TITLE = 23
        private const val TEXT_TYPE_SUBTITLE = 11
    }
}
