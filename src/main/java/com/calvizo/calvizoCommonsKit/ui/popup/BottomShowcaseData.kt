package com.calvizo.calvizoCommonsKit.ui.popup

import androidx.annotation.DrawableRes
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * What the showcase dialog shows: a title, subtitle and description, an image on top (from the
 * server, [topImage], or a drawable, [imageData]), and two rows of buttons laid out in
 * [orientation] ("horizontal" or "vertical") with [itemSpacing] dp between items and
 * [horizontalAlignment] (a Gravity value) for the content.
 */
data class BottomShowcaseData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val description: ZTextData? = null,
    val topImage: ImageData? = null,
    val buttonData: List<ButtonData> = emptyList(),
    val secondaryButtonData: List<ButtonData> = emptyList(),
    val horizontalAlignment: Int = android.view.Gravity.CENTER,
    val orientation: String = "vertical",
    val isCancelable: Boolean = true,
    val itemSpacing: Int = 0,
    @DrawableRes val imageData: Int? = null,
    val extraData: Any? = null
) : Serializable {

    companion object {

        /** The showcase of a generic dialog action: its texts, image and buttons as they come. */
        @JvmStatic
        fun fromGenericDialogData(data: CalvizoGenericDialogData): BottomShowcaseData = BottomShowcaseData(
            title = data.title?.let { ZTextData.create(type = 23, textData = it) },
            subtitle = data.subtitle?.let { ZTextData.create(type = 13, textData = it) },
            description = data.description?.let { ZTextData.create(type = 13, textData = it) },
            topImage = data.image,
            buttonData = data.buttons.orEmpty(),
            secondaryButtonData = data.secondaryButtons.orEmpty(),
            isCancelable = data.isCancelable ?: true,
            extraData = data.extras
        )
    }
}
