/*
 * Open row model for an item recommended alongside another menu item, built on MenuItemData. It
 * keeps recommendation-specific state itself: the item it is recommended for, card type, parent
 * item, position in the list, tracking flag and source. Everything else goes to the MenuItemData
 * constructor, which also gets the category name, category id and detail-page flag read from the
 * given ZMenuItem.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.ui.atomiclib.data.TagData

/**
 * Parameters reach MenuItemData under different names: isAvailable becomes showSuffix, showPrice
 * becomes imageExpandable, showDiscount becomes stepperEnabled, showAddButton becomes hidePrice,
 * showCustomisation becomes hideSavings, quantity becomes rank, showCounter becomes
 * isRecommendedItem, maxQuantity becomes minLines, subtitle becomes disablePopupMessage,
 * isAddonEnabled becomes addBorderDecoration, showInfo becomes shouldAddBorder and isFavourite
 * becomes containsFooterSlugs. isGoldExcluded is always false, and customizable is true only when
 * menuItem.groups is not empty.
 */
open class BaseMenuRecommendedItemData(
        menuItem: ZMenuItem,
        primaryTags: List<FoodTag>?,
        secondaryTags: List<FoodTag>? = null,
        tertiaryTags: List<FoodTag>? = null,
        currency: String,
        isAvailable: Boolean,
        count: Int,
        showPrice: Boolean,
        showDiscount: Boolean,
        showAddButton: Boolean,
        showCustomisation: Boolean,
        quantity: Int,
        showCounter: Boolean = true,
        maxQuantity: Int = 1,
        open var hasImageInItems: Boolean,
        subtitle: String? = null,
        tagData: List<TagData>? = null,
        open val menuItemForWhichItIsRecommended: String?,
        open var colorConfig: MenuItemColorConfig? = null,
        isAddonEnabled: Boolean = false,
        showInfo: Boolean = true,
        open val hideDishRating: Boolean = false,
        open val forCardType: ForCardType,
        open val parentMenuItemData: MenuItemData? = null,
        open val positionInRecommendationList: Int = 0,
        open var isTracked: Boolean = false,
        open var source: String,
        open val isRailAsACard: Boolean = false,
        isFavourite: Boolean = false,
        sourceForDishModification: String,
        menuName: String,
        menuId: String
    ) : MenuItemData(menuItem = menuItem, leftImages = primaryTags, tertiaryPillTagsImages = secondaryTags, footerTags = tertiaryTags, currency = currency, showSuffix = isAvailable, count = count, isGoldExcluded = false, imageExpandable = showPrice, stepperEnabled = showDiscount, hidePrice = showAddButton, hideSavings = showCustomisation, rank = quantity, menuName = menuName, menuId = menuId, categoryName = menuItem.menuName, categoryId = menuItem.categoryId, isRecommendedItem = showCounter, minLines = maxQuantity, hasDetailPage = menuItem.isHasDetailPage, disablePopupMessage = subtitle, textTags = tagData, menuItemColorConfig = colorConfig, customizable = !CollectionUtils.isEmpty(menuItem.groups) , addBorderDecoration = isAddonEnabled, shouldAddBorder = showInfo, containsFooterSlugs = isFavourite, sourceForDishModification = sourceForDishModification)
