package com.library.zomato.ordering.menucart.models

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The cart row about who the order is for (user name/phone), with its change button and row action. */
data class CartUserInfoData(
    val rightButton: ButtonData? = null,
    val clickAction: ActionItemData? = null
) : UniversalRvData
