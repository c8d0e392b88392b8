package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.getColorFromColorData
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * Styles the background behind each row of a [GenericBottomSheet]: a row whose data carries a
 * background colour ([BackgroundColorProvider]) gets it painted behind it.
 */
class SheetScrollListener(private val sheet: GenericBottomSheet) : ScrollHelper.ScrollDataProvider {
    override fun getBgColor(position: Int): Int? {
        val data = sheet.adapter?.getItemAt(position) as? BackgroundColorProvider ?: return null
        val context = sheet.context ?: return null
        return getColorFromColorData(context, data.bgColor)
    }
}
