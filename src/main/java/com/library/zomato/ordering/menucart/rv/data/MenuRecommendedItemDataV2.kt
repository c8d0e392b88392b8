package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.ZMenuItem

class MenuRecommendedItemDataV2(
    zMenuItem: ZMenuItem,
    foodTags: List<FoodTag>?,
    currency: String,
    isVeg: Boolean,
    itemCount: Int,
    hasAddons: Boolean,
    variantCount: Int,
    isAvailable: Boolean,
    override var hasImageInItems: Boolean,
    override val menuItemForWhichItIsRecommended: String?,
    override val forCardType: ForCardType = ForCardType.FOR_TYPE_V2,
    override val parentMenuItemData: MenuItemData?,
    override val positionInRecommendationList: Int,
    override var source: String,
    sourceForDishModification: String,
    menuName: String,
    menuId: String
) : BaseMenuRecommendedItemData(
    menuItem = zMenuItem,
    foodTags = foodTags,
    secondaryFoodTags = null,
    tertiaryFoodTags = null,
    currency = currency,
    isBestseller = isVeg,
    itemCount = itemCount,
    isCustomizable = hasAddons,
    hasAddons = false,
    isAvailable = false,
    isOutOfStock = false,
    variantCount = variantCount,
    isRecommended = isAvailable,
    maxItems = 1,
    hasImageInItems = hasImageInItems,
    menuItemForWhichItIsRecommended = menuItemForWhichItIsRecommended,
    showPrice = false,
    showAddButton = false,
    forCardType = forCardType,
    parentMenuItemData = parentMenuItemData,
    positionInRecommendationList = positionInRecommendationList,
    source = source,
    isRailAsACard = true,
    sourceForDishModification = sourceForDishModification,
    menuName = menuName,
    menuId = menuId
)
