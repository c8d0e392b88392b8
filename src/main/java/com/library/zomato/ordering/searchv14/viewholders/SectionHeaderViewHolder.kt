package com.library.zomato.ordering.searchv14.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.SearchActionListener
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Header row of an auto-suggest section: the header text ([textView]) above the section title
 * ([colorView]). The renderer binds both; [listener] is the search screen's listener the renderer
 * was made with.
 */
class SectionHeaderViewHolder(
    parent: ViewGroup,
    val listener: SearchActionListener?
) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    val textView = ZTextView(parent.context)
    val colorView = ZTextView(parent.context)

    init {
        val root = itemView as LinearLayout
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val sidePadding = parent.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        root.setPadding(sidePadding, sidePadding, sidePadding, 0)
        root.addView(textView)
        root.addView(colorView)
    }
}
