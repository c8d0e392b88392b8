/*
 * Holds the title and subtitle views of a text box item. It attaches a touch listener to each view
 * that reports this holder's model when the touch is released.
 */
package com.zomato.library.editiontsp.misc.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.library.editiontsp.misc.models.EditionTextSnippetBoxModel
import com.zomato.ui.atomiclib.atom.ZTextView

class EditionTextSnippetBoxViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The listeners read this when the touch happens, so it should be set before the user can tap.
     */
    var model: EditionTextSnippetBoxModel? = null
    val titleView: ZTextView = itemView.findViewById(R.id.tv_edition_box_title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.tv_edition_box_subtitle)

    init {
        titleView.setOnTouchListener(EditionTextBoxTouchListener(this))
        subtitleView.setOnTouchListener(EditionTextBoxTouchListener(this))
    }
}
