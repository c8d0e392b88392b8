/*
 * Holds the display state of one recommended dish card by passing the item, tags, price and
 * availability flags on to BaseMenuRecommendedItemData. It then adds fields that can change after
 * the card is built. It also implements VisibleCardsProvider. visibleCards defaults to a dimension
 * resource read through ResourceHelper while the object is being built, so ResourceHelper must be
 * able to resolve resources before any instance is created. The base is always given isRailAsACard
 * = false, which sets this card apart from the V2 rail-as-a-card variant.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.application.zomato.R
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.interfaces.VisibleCardsProvider

/**
 * hasImageInItems, source and visibleCards are declared as var overrides, so callers can change
 * them on this object after construction. The base constructor only sees the values they had at
 * creation.
 */
class MenuRecommendedItemData(
    menuItem: ZMenuItem,
    foodTags: List<FoodTag>?,
    secondaryFoodTags: List<FoodTag>?,
    tertiaryFoodTags: List<FoodTag>?,
    currency: String,
    isBestseller: Boolean,
    itemCount: Int,
    isCustomizable: Boolean,
    hasAddons: Boolean,
    isAvailable: Boolean,
    isOutOfStock: Boolean,
    variantCount: Int,
    isRecommended: Boolean,
    maxItems: Int,
    override var hasImageInItems: Boolean,
    tagLabel: String?,
    tagDataList: List<TagData>?,
    override val menuItemForWhichItIsRecommended: String?,
    colorConfig: MenuItemColorConfig? = null,
    showPrice: Boolean,
    showAddButton: Boolean = true,
    override val hideDishRating: Boolean = false,
    override val forCardType: ForCardType = ForCardType.FOR_TYPE_V1,
    override val parentMenuItemData: MenuItemData?,
    override val positionInRecommendationList: Int,
    override var source: String,
    override var visibleCards: Float? = ResourceHelper.getDimension(R.dimen.items_per_screen_recommendation_rail),
    sourceForDishModification: String,
    menuName: String,
    menuId: String
) : BaseMenuRecommendedItemData(
    menuItem,
    foodTags,
    secondaryFoodTags,
    tertiaryFoodTags,
    currency,
    isBestseller,
    itemCount,
    isCustomizable,
    hasAddons,
    isAvailable,
    isOutOfStock,
    variantCount,
    isRecommended,
    maxItems,
    hasImageInItems,
    tagLabel,
    tagDataList,
    menuItemForWhichItIsRecommended,
    colorConfig,
    showPrice,
    showAddButton,
    hideDishRating,
    ForCardType.FOR_TYPE_V1,
    parentMenuItemData,
    positionInRecommendationList,
    source = source,
    isRailAsACard = false,
    sourceForDishModification = sourceForDishModification,
    menuName = menuName,
    menuId = menuId
), VisibleCardsProvider {

    // Overridden as a mutable property seeded from the constructor argument, so the colour config
    // can be replaced later; it stays null when none is given.
    override var colorConfig: MenuItemColorConfig? = colorConfig
    // Starts false on every new instance, and nothing in this class sets it.
    var isAnimated: Boolean = false
    // Starts true, so the dummy image container is on until a caller turns it off.
    var showDummyImageContainer: Boolean = true
    // Null until a caller assigns it.
    var itemAddedFor: String? = null
    var resId: String = ""
}
