/*
 * Holds one EditorialButtonData for a list row, set only through setItem. Whoever sets listener
 * receives a click along with that button's type.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class EditorialButtonViewModel : ItemViewModel() {
    var button: EditorialButtonData? = null
        private set
    var listener: ButtonClickListener? = null
    override fun setItem(item: Any?) {
        button = item as EditorialButtonData?
    }

    interface ButtonClickListener {
        fun onButtonClicked(buttonType: EditorialButtonData.EditorialButtonType?)
    }
}
