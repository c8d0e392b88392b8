package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A merchant's accept or reject button under an editorial review, with its label. */
class EditorialButtonData(val buttonType: EditorialButtonType, val text: String?) : UniversalRvData {

    /** [value] is what the merchant action request sends for the button. */
    enum class EditorialButtonType(val value: Int) {
        REJECT(0),
        ACCEPT(1)
    }
}
