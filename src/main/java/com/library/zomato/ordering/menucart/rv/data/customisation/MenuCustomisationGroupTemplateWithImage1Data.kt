package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The first entry of a horizontal row that shows a customisation group drawn with the image template 1 (options with pictures). Tapping it opens the group;
 * its first impression is tracked with the restaurant [resId], the item being customised
 * ([parentMenuItem]), the [group] and its position [groupIndex] on the sheet.
 */
data class MenuCustomisationGroupTemplateWithImage1Data(
    val resId: String?,
    val parentMenuItem: ZMenuItem?,
    val group: ZMenuGroup?,
    val groupIndex: Int
) : UniversalRvData
