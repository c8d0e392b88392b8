package com.zomato.ui.atomiclib.data.zbutton

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A row with a button that expands or collapses the snippet its [clickAction] names. */
open class ZCollapsibleButtonRendererData(
    val title: TextData? = null,
    val clickAction: ActionItemData = ActionItemData(),
    var isExpanded: Boolean = false
) : UniversalRvData
