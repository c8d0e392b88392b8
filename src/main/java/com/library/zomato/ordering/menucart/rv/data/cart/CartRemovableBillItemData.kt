/*
 * Holds one removable cart bill line: title and cost text with their colors, a remove label with
 * its color, an added flag and a background color.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CartRemovableBillItemData(
    @Expose
    val title: String,
    @Expose
    val cost: String,
    @Expose
    val titleColor: Int,
    @Expose
    val costColor: Int,
    @Expose
    val removeText: String,
    @Expose
    val actionTextColor: Int,
    @Expose
    override val billItemType: String,
    @Expose
    val added: Boolean,
    @Expose
    val bgColor: Int,
    var showDash: Boolean = false,
    override var removeBottomPadding: Boolean = false,
    override val resId: String?,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : RemoveBottomPaddingProvider, BaseCartBillItemData, UniversalRvData
