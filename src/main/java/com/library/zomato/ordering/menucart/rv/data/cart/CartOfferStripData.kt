package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The cart's offer strip: a title on [bgColor] and an optional [bottomButton]; a tap runs the
 * button's action, else [actionData].
 */
data class CartOfferStripData(
    val title: TextData? = null,
    val bgColor: ColorData? = null,
    val bottomButton: ButtonData? = null,
    val actionData: ActionItemData? = null
) : UniversalRvData
