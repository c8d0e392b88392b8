package com.application.zomato.newRestaurant.editorialReview.viewHolder

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData

/**
 * A merchant's accept or reject button under an editorial review: shows the button's label and
 * tells [listener] which button was tapped.
 */
class EditorialButtonViewHolder(
    private val button: Button,
    private val listener: ButtonClickListener?
) : RecyclerView.ViewHolder(button) {

    interface ButtonClickListener {
        fun onButtonClicked(buttonType: EditorialButtonData.EditorialButtonType)
    }

    private var data: EditorialButtonData? = null

    init {
        button.setOnClickListener { data?.buttonType?.let { listener?.onButtonClicked(it) } }
    }

    fun bind(item: EditorialButtonData?) {
        data = item
        button.text = item?.text
    }
}
