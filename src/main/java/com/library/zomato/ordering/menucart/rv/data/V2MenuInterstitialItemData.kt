/*
 * Models a recommended item on the menu interstitial, built from a ZMenuItem like other menu rows
 * but with the source "o2_menu_interstitial" and shimmer turned on. The secondary constructor
 * forwards its values by position, so scanCode lands in menuItemForWhichItIsRecommended, which the
 * getter exposes, and position becomes positionInRecommendationList. The remaining mutable fields
 * are set by callers later.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.data.TagData

/**
 * showAddButton is forwarded as shouldAddBorder, isAddable as addBorderDecoration and isFavourite
 * as customizable. For example, the secondary constructor with isDisabled = true passes isAddable
 * = false, so addBorderDecoration is false, and colorConfig is always null on that path.
 */
class V2MenuInterstitialItemData(
    menuItem: ZMenuItem,
    sourceVeg: List<FoodTag>?,
    sourceNonVeg: List<FoodTag>?,
    sourceEgg: List<FoodTag>?,
    currency: String,
    isAvailable: Boolean,
    quantity: Int,
    isVeg: Boolean,
    isNew: Boolean,
    isPopular: Boolean,
    isSpicy: Boolean,
    priceIndex: Int,
    showImage: Boolean,
    maxCount: Int,
    var hasImageInItems: Boolean,
    description: String?,
    tags: List<TagData>?,
    private val menuItemForWhichItIsRecommended: String?,
    var colorConfig: MenuItemColorConfig? = null,
    isAddable: Boolean,
    showAddButton: Boolean = true,
    val hideDishRating: Boolean = false,
    isFavourite: Boolean = false,
    var positionInRecommendationList: Int) : MenuItemData(
    menuItem,
    sourceVeg,
    sourceNonVeg,
    sourceEgg,
    currency,
    isAvailable,
    quantity,
    false,
    isVeg,
    isNew,
    isPopular,
    isSpicy,
    priceIndex,
    menuItem.parentMenuName ?: "",
    menuItem.parentMenuId,
    "",
    menuItem.categoryId,
    null,
    showImage,
    maxCount,
    menuItem.isHasDetailPage,
    description,
    tags,
    colorConfig,
    customizable = isFavourite,
    addBorderDecoration = isAddable,
    shouldAddBorder = showAddButton,
    toShowShimmer = true,
    sourceForDishModification = "o2_menu_interstitial") {

    /**
     * The grid add-on card as the add-on recommendation page builds it: the same values in the
     * same order, then whether it is disabled, animated and customisable, and its [position].
     */
    constructor(
        menuItem: ZMenuItem,
        foodTags: List<FoodTag>?,
        foodTagsAlt: List<FoodTag>?,
        footerTags: List<FoodTag>?,
        currency: String,
        isCurrencySuffix: Boolean,
        quantityAdded: Int,
        isExpandedImage: Boolean,
        isNew: Boolean,
        goldState: Boolean,
        isSpicy: Boolean,
        categoryRank: Int,
        showImage: Boolean,
        maxCount: Int,
        hasImageInItems: Boolean,
        stepperData: String?,
        tagList: List<TagData>?,
        scanCode: String?,
        hideRightMargin: Boolean,
        isDisabled: Boolean,
        isAnimated: Boolean,
        shouldSupportCart: Boolean,
        position: Int
    ) : this(
        menuItem, foodTags, foodTagsAlt, footerTags, currency, isCurrencySuffix, quantityAdded,
        isExpandedImage, isNew, goldState, isSpicy, categoryRank, showImage, maxCount, hasImageInItems,
        stepperData, tagList, scanCode, null,
        isAddable = !isDisabled,
        isFavourite = shouldSupportCart,
        positionInRecommendationList = position
    )

    /**
     * Starts false and nothing in this class changes it, so callers are responsible for setting
     * it.
     */
    var isTracked = false

    /**
     * Returns the private value given at construction, which may be null.
     */
    fun getMenuItemForWhichItIsRecommended() : String? {
        return menuItemForWhichItIsRecommended
    }

    /**
     * Stays empty until a caller assigns it, while dishNameMaxLines starts at two lines.
     */
    var resId = ""
    var dishNameMaxLines = 2
}
