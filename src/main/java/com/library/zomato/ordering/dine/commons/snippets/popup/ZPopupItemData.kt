package com.library.zomato.ordering.dine.commons.snippets.popup

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** One row of a dine popup: title, an optional image, subtitle, a separator under it and a button. */
data class ZPopupItemData(
    val titleData: ZTextData? = null,
    val imageData: ZImageData? = null,
    val subtitleData: ZTextData? = null,
    val showBottomSeparator: Boolean = false,
    val buttonData: ButtonData? = null
)
