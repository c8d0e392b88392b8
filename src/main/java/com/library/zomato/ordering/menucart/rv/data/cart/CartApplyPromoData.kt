package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The cart's "apply promo" row: its texts and button, and what a tap does: [applyPopupObject]
 * (a popup shown before applying) or [clickAction], in the promo's [state].
 */
data class CartApplyPromoData(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val button: ButtonData? = null,
    val applyPopupObject: PopupObject? = null,
    val clickAction: ActionItemData? = null,
    val state: String? = null
) : UniversalRvData
