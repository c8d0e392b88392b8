package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.CategoryConfig
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The "show more" row of a collapsed list (a menu category, or add-ons): the first items are shown,
 * and [remainingList] ([remainingListCount] rows) opens when the row is tapped.
 * [totalItemCount] and [visibleItemCount] count the dishes only; [addedItemsCount] counts the
 * hidden dishes already added to the cart. [addOnsCollapsibleDataType] names where the row is
 * used (for example "for_menu_item_listing").
 */
class AddOnsCollapsibleData(
    val id: String?,
    var isExpanded: Boolean,
    val collapseData: ZMenuCategory.CollapseData?,
    val remainingListCount: Int,
    val remainingList: List<UniversalRvData>,
    val parentId: String?,
    var addedItemsCount: Int,
    var isTracked: Boolean,
    val layoutConfigData: LayoutConfigData?,
    val imagesConfig: CategoryConfig.ImagesConfig?,
    val bgColor: ColorData?,
    val menuName: String?,
    val categoryName: String?,
    val addOnsCollapsibleDataType: String?,
    val totalItemCount: Int,
    val visibleItemCount: Int,
    val menuId: String?
) : UniversalRvData {
    /** The name of the sub-category (the menu category) the row collapses, as tracking reports it. */
    val subCategoryName: String?
        get() = categoryName
}
