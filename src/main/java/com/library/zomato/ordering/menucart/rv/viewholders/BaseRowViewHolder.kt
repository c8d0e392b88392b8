package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A plain menu/cart row (layout menucart_rv_row): an optional checkbox and image, a title, a
 * subtitle and an optional button. The rows of the menu and cart lists fill it from their data.
 */
open class BaseRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val rowCheckBox: ZCheckBox? = itemView.findViewById(R.id.rv_row_checkbox)
    val rowImage: ZRoundedImageView? = itemView.findViewById(R.id.rv_row_image)
    val rowTitle: ZTextView? = itemView.findViewById(R.id.rv_row_title)
    val rowSubtitle: ZTruncatedTextView? = itemView.findViewById(R.id.rv_row_subtitle)
    val rowButton: ZButton? = itemView.findViewById(R.id.rv_row_button)

    /** Shows the row's texts, image and button; a null part is hidden. */
    fun bindRow(title: TextData?, subtitle: TextData? = null, image: ImageData? = null, button: ButtonData? = null) {
        rowTitle?.setTextData(title)
        rowTitle?.visibility = if (title?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        rowSubtitle?.setTextData(subtitle)
        rowSubtitle?.visibility = if (subtitle?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        rowImage?.setImageData(image)
        rowButton?.setButtonData(button)
    }

    /** The row's current place in its list. */
    fun getItemPosition(): Int = bindingAdapterPosition

    fun getPositionInAdapter(): Int = bindingAdapterPosition
}
