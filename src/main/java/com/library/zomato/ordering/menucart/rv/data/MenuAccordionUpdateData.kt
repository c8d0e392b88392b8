package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One change to apply to the menu list after an accordion tap, at adapter position [index]:
 * UPDATE replaces the header with [data], ADD inserts [accordionChildData], REMOVE drops
 * [itemsRemoved] rows.
 */
data class MenuAccordionUpdateData(
    val index: Int,
    val action: AccordionState,
    val data: UniversalRvData? = null,
    val accordionChildData: List<UniversalRvData>? = null,
    val itemsRemoved: Int? = null
) {
    val position: Int
        get() = index

    val state: AccordionState
        get() = action

    val updateItemData: UniversalRvData?
        get() = data

    val dataList: List<UniversalRvData>?
        get() = accordionChildData

    val count: Int?
        get() = itemsRemoved
}
