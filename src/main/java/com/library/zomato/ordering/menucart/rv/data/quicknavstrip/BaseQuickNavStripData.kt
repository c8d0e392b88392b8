package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The strip under the menu tabs that leads to an offer or a cart step (v1 and v2 layouts). */
interface BaseQuickNavStripData : UniversalRvData {
    var title: TextData?
    var subtitle: TextData?
    var bgColor: ColorData?

    /** What a tap on the strip does. */
    val actionData: ActionItemData?
}
