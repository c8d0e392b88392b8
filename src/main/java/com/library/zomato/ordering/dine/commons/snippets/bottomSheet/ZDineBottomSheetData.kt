package com.library.zomato.ordering.dine.commons.snippets.bottomSheet

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * What a dine bottom sheet shows: a header (lottie, title, subtitle), the server's snippets and
 * up to two buttons at the bottom, on [bgColor]. A blocker's sheet is turned into one by
 * [fromBlocker].
 */
data class ZDineBottomSheetData(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val headerLottie: ImageData? = null,
    val items: List<SnippetResponseData>? = null,
    val bottomButton: ButtonData? = null,
    val bottomButton2: ButtonData? = null,
    val bgColor: ColorData? = null,
    val shouldDisableDimmingTap: Boolean = false
) : Serializable {

    companion object {
        /** The dine sheet of a blocker's generic bottom sheet. */
        @JvmStatic
        fun fromBlocker(data: GenericBottomSheetData): ZDineBottomSheetData = ZDineBottomSheetData(
            title = data.header?.title,
            subtitle = data.header?.subtitle,
            headerLottie = data.headerLottie,
            items = data.items,
            bottomButton = data.bottomButton,
            bottomButton2 = data.bottomButton2,
            bgColor = data.bgColor,
            shouldDisableDimmingTap = data.shouldDisableDimmingTap == true
        )
    }
}
