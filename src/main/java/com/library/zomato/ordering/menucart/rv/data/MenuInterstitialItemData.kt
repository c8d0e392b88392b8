/*
 * Menu-item row for the interstitial slot: a MenuItemData built with fixed values for that
 * placement. The primary constructor reads parentMenuName (or "" when null), parentMenuId and
 * categoryId from the menu item and passes literal false, "" and null in fixed positions. It
 * always asks for a border, turns off footer slugs and tags dish modification with the source
 * "o2_menu_interstitial". The offer flag becomes isInterstitialItem and shouldHandle2Lines becomes
 * addBorderDecoration. The secondary constructor delegates first and only then sets customizable.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.data.TagData

/**
 * hideDishRating is the only extra constructor value kept as a property here, and colorConfig is
 * the only mutable one.
 */
class MenuInterstitialItemData(
    menuItem: ZMenuItem,
    addonTags: List<FoodTag>?,
    inclusionTags: List<FoodTag>?,
    exclusionTags: List<FoodTag>?,
    currency: String,
    spicy: Boolean, spicyRating: Int,
    hasAddons: Boolean,
    isFavourite: Boolean, areDeliveredByZomato: Boolean,
    isBadgeContainerEnabled:Boolean,
    automaticAddonsPopupEnabled:Int, shouldShowFrequentlyAddedToggle: Boolean,getListMoreLessHeight:Int, favouriteButtonTitle:String?, morePageLabel:List<TagData>?,var colorConfig: MenuItemColorConfig? = null,shouldHandle2Lines:Boolean, val hideDishRating: Boolean = false,
    isSovereignFocusOfferAvailable: Boolean = false): MenuItemData(menuItem, addonTags, inclusionTags,
    exclusionTags, currency, spicy,
    spicyRating, false,
    hasAddons,  isFavourite,
    areDeliveredByZomato,isBadgeContainerEnabled,
    automaticAddonsPopupEnabled, menuItem.parentMenuName ?:"", menuItem.parentMenuId, "", menuItem.categoryId, null, shouldShowFrequentlyAddedToggle,
    getListMoreLessHeight,menuItem.isHasDetailPage,favouriteButtonTitle,morePageLabel,colorConfig,isInterstitialItem = isSovereignFocusOfferAvailable,addBorderDecoration = shouldHandle2Lines,containsFooterSlugs=false,shouldAddBorder = true, sourceForDishModification = "o2_menu_interstitial"){
    /**
     * The interstitial add-on row as the add-on recommendation page builds it: the same values in
     * the same order, then whether the row can be customised ([shouldSupportCart]).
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
        hidePrice: Boolean,
        goldState: Boolean,
        isGoldExcluded: Boolean,
        categoryRank: Int,
        isRecommendedItem: Boolean,
        minLines: Int,
        stepperData: String?,
        tagList: List<TagData>?,
        hideRightMargin: Boolean,
        isAnimated: Boolean,
        shouldSupportCart: Boolean
    ) : this(
        menuItem, foodTags, foodTagsAlt, footerTags, currency, isCurrencySuffix, quantityAdded,
        isExpandedImage, hidePrice, goldState, isGoldExcluded, categoryRank, isRecommendedItem,
        minLines, stepperData, tagList, shouldHandle2Lines = false
    ) {
        // Runs after all delegated construction, so it replaces any customizable value the
        // superclass chain set.
        this.customizable = shouldSupportCart
    }

    /**
     * Starts null, and nothing in this class assigns it.
     */
    var itemHeight: Int? = null
    /**
     * Starts false, and nothing in this class changes it.
     */
    var isTracked: Boolean = false
}
