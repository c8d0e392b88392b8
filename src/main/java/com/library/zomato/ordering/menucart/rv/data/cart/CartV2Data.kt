package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A cart info row: image, title and a subtitle that can end in a button ([SubtitleData.suffixButton],
 * e.g. "change"); the row's [button] and the suffix button act on the cart.
 */
data class CartV2Data(
    val imageData: ImageData? = null,
    val titleData: TextData? = null,
    val subtitleData: SubtitleData? = null,
    val button: ButtonData? = null
) : UniversalRvData {

    /** The subtitle text and the button at its end. */
    class SubtitleData(text: String? = null, val suffixButton: ButtonData? = null) : TextData(text)
}
