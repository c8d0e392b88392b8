/*
 * Builds the rail-as-a-card variant of a recommended item. It passes arguments to
 * BaseMenuRecommendedItemData by name and fixes several of them: secondary and tertiary tags are
 * null, and discount, add button, customisation, add-ons and info are all switched off.
 * maxQuantity is 1 and isRailAsACard is true. Callers control only the primary tags, currency,
 * counts, image flag and tracking fields.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.ZMenuItem

/**
 * forCardType defaults to FOR_TYPE_V2 and is forwarded to the base as given, so a caller can
 * choose a different card type.
 */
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
    primaryTags = foodTags,
    secondaryTags = null,
    tertiaryTags = null,
    currency = currency,
    isAvailable = isVeg,
    count = itemCount,
    showPrice = hasAddons,
    showDiscount = false,
    showAddButton = false,
    showCustomisation = false,
    quantity = variantCount,
    showCounter = isAvailable,
    maxQuantity = 1,
    hasImageInItems = hasImageInItems,
    menuItemForWhichItIsRecommended = menuItemForWhichItIsRecommended,
    isAddonEnabled = false,
    showInfo = false,
    forCardType = forCardType,
    parentMenuItemData = parentMenuItemData,
    positionInRecommendationList = positionInRecommendationList,
    source = source,
    isRailAsACard = true,
    sourceForDishModification = sourceForDishModification,
    menuName = menuName,
    menuId = menuId
)
