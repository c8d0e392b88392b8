package com.library.zomato.ordering.menucart.rv.data.cart

import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A bill row whose tap opens a popup ([popupData]) explaining the amount, titled [title]. The
 * bgColor default is resolved when an instance is built, so it holds a color value, not a
 * resource id.
 */
data class CartClickableBillItemData(
    val title: String,
    val cost: String,
    val titleColor: Int,
    val costColor: Int,
    override val billItemType: String,
    val popupData: PopupObject?,
    val bgColor: Int = ResourceHelper.getColor(R.color.cart_bill_background),
    var showDash: Boolean = false,
    override val resId: String? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : BaseCartBillItemData, UniversalRvData
