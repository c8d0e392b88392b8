package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The cart's opt-in row for the "on time or free" promise of [itemName] at [amount]: [selected]
 * when opted in; an [applyPopupObject] is shown instead of ticking the box.
 */
data class CartOnTimeOrFreeSnippetData(
    val itemName: String? = null,
    val amount: Double? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    var selected: Boolean? = null,
    val applyPopupObject: PopupObject? = null,
    val snippetType: String? = null
) : UniversalRvData
