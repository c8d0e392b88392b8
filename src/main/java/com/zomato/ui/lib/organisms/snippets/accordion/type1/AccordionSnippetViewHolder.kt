/*
 * Holds the views of one accordion snippet and switches its expanded state. A click on the top
 * container passes the currently bound snippetData to the interaction listener; the holder never
 * changes its own state on click. setExpanded swaps the chevron glyph and shows or hides the
 * container and top separator, relying on snippetData being set by the renderer's bind.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class AccordionSnippetViewHolder(itemView: View, val interactionListener: AccordionType1Interaction) : RecyclerView.ViewHolder(itemView) {

    /**
     * The renderer sets this on each bind; it is null until the first bind.
     */
    var snippetData: AccordionSnippetDataType1? = null
    val image = itemView.findViewById<View>(com.appsflyer.R.id.image) as ZRoundedImageView
    val chevronIcon = itemView.findViewById<View>(com.appsflyer.R.id.icon) as ZIconFontTextView
    val subtitle1 = itemView.findViewById<View>(R.id.subtitle1) as ZTextView
    val subtitle2 = itemView.findViewById<View>(R.id.subtitle2) as ZTextView
    val container = itemView.findViewById<View>(R.id.container) as LinearLayout
    val bottomSeparator = itemView.findViewById<View>(R.id.bottomSeperator) as View
    val topSeparator = itemView.findViewById<View>(R.id.topSeperator) as View
    val bottomTitle = itemView.findViewById<View>(R.id.bottomContainerTitle) as ZTextView
    val group: Group = itemView.findViewById(R.id.group)

    init {
        val topContainer: View = itemView.findViewById(R.id.topContainer)
        topContainer.setOnClickListener {
            // Clicks that arrive before any bind are ignored.
            val data = snippetData ?: return@setOnClickListener
            interactionListener.onAccordionSnippetType1ExpandClicked(data)
        }
    }

    fun setExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            // The top separator shows only when the snippet is expanded and has a header to
            // separate.
            if (snippetData?.header != null) {
                topSeparator.visibility = View.VISIBLE
            } else {
                topSeparator.visibility = View.GONE
            }
            chevronIcon.setText(R.string.icon_font_chevron_up)
            container.visibility = View.VISIBLE
        } else {
            chevronIcon.setText(R.string.icon_font_chevron_down)
            topSeparator.visibility = View.GONE
            container.visibility = View.GONE
        }
    }

    /**
     * Callback for taps on the top container; it receives the bound snippet data.
     */
    interface AccordionType1Interaction {
        fun onAccordionSnippetType1ExpandClicked(data: AccordionSnippetDataType1)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
