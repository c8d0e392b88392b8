package com.zomato.crystal.data

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One action the tracking page asked to run: the action, the list item it came from (if any), and
 * the callback told how the action went.
 */
data class CrystalActionObject(
    val actionItemData: ActionItemData?,
    val universalRvData: UniversalRvData?,
    val callback: ActionCallback?,
)
