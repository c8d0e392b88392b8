/*
 * Models one cart bill line: a title with original and current cost, each with its own colour int,
 * plus optional dropdown, imagery and layout extras. It implements BaseCartBillItemData,
 * RemoveBottomPaddingProvider and UniversalRvData, so one object serves as a bill row, a padding
 * switch and a list item. Fields declared var, such as borderColor, dropdownSnippetList and
 * isSticky, may change after creation.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.application.zomato.R
import com.library.zomato.ordering.data.CartBillDropdownData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.TriangleData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A plain class, not a data class, so two instances compare by identity, not by field values.
 */
class CartBillItemData(
    val title: String,
    val originalCost: String,
    val cost: String,
    val titleColor: Int,
    val originalCostColor: Int,
    val costColor: Int,
    override val billItemType: String,
    val orderItemsSaving: Boolean = false,
    val bgColor: Int = ResourceHelper.getColor(R.color.cart_bill_background),
    var borderColor: Int? = null,
    var dropdownSnippetList: List<UniversalRvData>? = null,
    var dropdownData: CartBillDropdownData? = null,
    var showDash: Boolean = false,
    override var removeBottomPadding: Boolean = false,
    override val resId: String?,
    val subtitle: String? = null,
    var shouldShowBottomSeparator: Boolean = false,
    val shouldStickToTop: Boolean = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val accessibilityText: String? = null,
    val triangleData: TriangleData? = null,
    val animation: AnimationData? = null,
    val prefixIcon: IconData? = null,
    val imageData: ImageData? = null,
    val gradientColorData: GradientColorData? = null,
    val paddingLayoutConfigData: LayoutConfigData? = null,
    var isSticky: Boolean = false
) : RemoveBottomPaddingProvider, BaseCartBillItemData, UniversalRvData
