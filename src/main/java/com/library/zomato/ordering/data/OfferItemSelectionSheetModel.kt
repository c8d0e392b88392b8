package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What opens the offer item selection sheet: the sheet template's config ([templateId],
 * [itemCardType], [states]) and the [source] that opened it. The view model fills the header,
 * subtitle and button picked for the current state; [buttonState] is the configuration type
 * the button was taken from.
 */
class OfferItemSelectionSheetModel(
    var templateId: String? = null,
    var itemCardType: String? = null,
    var states: List<ItemSelectSheetConfig.State?>? = null,
    var source: String? = null
) : Serializable {
    var headerTitle: TextData? = null
    var headerImage: ImageData? = null
    var headerBgColor: ColorData? = null
    var bottomButton: ButtonData? = null
    var subtitle: TextData? = null
    var buttonState: String? = null
}
