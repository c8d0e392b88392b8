package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The restaurant's branding footer at the end of the menu list: its footer text and image, an
 * optional button, and the page background colour. New menu items are inserted above the last
 * branding row, and a collapsible section ends at it. [paddingLayoutConfigData] holds the row's
 * paddings as dimension resource ids.
 */
class MenuBrandingData(
    val footerText: String,
    val footerImage: String,
    val actionBut: ButtonData? = null,
    val backgroundColor: ColorData? = null
) : UniversalRvData {

    var paddingLayoutConfigData: LayoutConfigData = LayoutConfigData()
}
