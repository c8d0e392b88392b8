package com.library.zomato.ordering.dine.commons.snippets.popup

import com.library.zomato.ordering.dine.commons.DineCheckoutCartPopupData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** What a dine popup shows: an image, a title, its rows and the button at its bottom. */
data class ZDinePopupData(
    val imageData: ZImageData? = null,
    val titleData: ZTextData? = null,
    val items: List<ZPopupItemData>? = null,
    val buttonData: ButtonData? = null
) {
    companion object {
        /**
         * The popup of a server popup: the title large, each row's title over its secondary-coloured
         * subtitle, and the bottom button large unless the server sized it.
         */
        @JvmStatic
        fun fromPopupData(data: DineCheckoutCartPopupData): ZDinePopupData = ZDinePopupData(
            ZImageData.create(data.popupImageData),
            ZTextData.create(26, data.popupTitleData),
            data.popupItems?.map {
                ZPopupItemData(
                    ZTextData.create(24, it.title),
                    null,
                    ZTextData.create(13, it.subtitle, colorAttr = android.R.attr.textColorSecondary),
                    it.popupItemBottomSeparator == 1,
                    it.popupItemButtonData
                )
            },
            data.popupButtonData?.apply { size = size ?: "large" }
        )
    }
}
