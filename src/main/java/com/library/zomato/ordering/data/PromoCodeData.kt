package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The promo shown in the place-order dialog: its title, subtitle, the applied [code] and its state. */
class PromoCodeData : Serializable {
    var title: TextData? = null
    var subtitle: TextData? = null
    var code: String? = null
    var state: String? = null
}
