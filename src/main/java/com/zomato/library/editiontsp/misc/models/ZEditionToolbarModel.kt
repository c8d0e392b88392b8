package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** The toolbar of an edition page ready to bind (see EditionToolbar.bind). */
class ZEditionToolbarModel(
    val leftAction: ZIconData = ZIconData(),
    val titleData: ZTextData? = null,
    val editionRightButtons: List<EditionButtonData>? = null,
    val rightButtons: List<ButtonData>? = null,
    val bgColor: ColorData = ColorData()
) {
    companion object {
        /** Text type of the toolbar title. */
        private const val TITLE_TYPE = 24

        /** The bindable toolbar of [model]; an empty toolbar (back arrow, white) when there is none. */
        @JvmStatic
        fun from(model: EditionToolbarModel?): ZEditionToolbarModel = ZEditionToolbarModel(
            leftAction = model?.leftAction?.let { ZIconData.create(iconData = it) } ?: ZIconData(),
            titleData = model?.title?.let { ZTextData.createTextData(TITLE_TYPE, it) },
            editionRightButtons = model?.rightButtons,
            bgColor = model?.bgColor ?: ColorData()
        )

        @JvmStatic
        fun fromToolbarModel(model: EditionToolbarModel?): ZEditionToolbarModel = from(model)

        @JvmStatic
        fun toolbarModel(model: EditionToolbarModel?): ZEditionToolbarModel = from(model)
    }
}
