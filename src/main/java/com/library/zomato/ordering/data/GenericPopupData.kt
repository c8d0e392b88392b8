package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** A list popup: an optional title, a bottom button and the rows ([items]) it shows. */
data class GenericPopupData(
    val titleData: ZTextData? = null,
    val buttonData: ButtonData? = null,
    val items: List<Any>? = null
)
