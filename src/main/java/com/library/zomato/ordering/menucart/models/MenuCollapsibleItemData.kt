package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A tap on a collapsible menu header: the header row at adapter [position], the id of the
 * section it opens or closes, whether it is now expanded, and its category when it is a category
 * header.
 */
data class MenuCollapsibleItemData(
    val position: Int,
    val headerData: UniversalRvData?,
    val id: String?,
    val expand: Boolean,
    val category: ZMenuCategory? = null
)
