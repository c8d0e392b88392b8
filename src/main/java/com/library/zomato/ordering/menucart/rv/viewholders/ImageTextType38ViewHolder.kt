package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38

/**
 * A dish row of the menu in the type 38 image-text style: image, name and a description cut to
 * the lines its container can show ([maxDescriptionLines] at most); a tap on the description asks
 * [interaction] to expand it.
 */
class ImageTextType38ViewHolder(itemView: View, val interaction: Interaction?) : BaseRowViewHolder(itemView) {

    interface Interaction {
        fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType38?)
    }

    val descContainer: View = itemView.findViewById(R.id.rv_row_text_container)
    val dishDesc: ZTruncatedTextView = itemView.findViewById(R.id.rv_row_subtitle)
    var maxDescriptionLines: Int = 3
    var currentData: ImageTextSnippetDataType38? = null

    init {
        dishDesc.setOnClickListener { interaction?.onMenuItemDescriptionExpanded(currentData) }
    }

    fun bind(data: ImageTextSnippetDataType38) {
        currentData = data
        bindRow(data.titleData, data.subtitle4Data, data.imageData)
    }
}
