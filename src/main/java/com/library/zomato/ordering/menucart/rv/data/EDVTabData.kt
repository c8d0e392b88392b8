package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One tab of the combo builder's tab row: the combo group at [index], shown by its [title].
 * [isSelected] marks the tab of the page on screen.
 */
data class EDVTabData(
    val index: Int,
    val title: String?,
    val isSelected: Boolean = false
) : UniversalRvData
