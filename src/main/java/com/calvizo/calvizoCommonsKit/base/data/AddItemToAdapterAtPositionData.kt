package com.calvizo.calvizoCommonsKit.base.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Items to put into a list at [position]. */
data class AddItemToAdapterAtPositionData(
    val position: Int,
    val dataList: List<UniversalRvData>?
)
