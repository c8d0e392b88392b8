/*
 * Wraps a ZMenuItem as a menu row tagged with the source "superhit". The parent menu name (empty
 * when null), parent menu id, category id and detail-page flag come from the item, shimmer is
 * turned on and shouldAddBorder is turned off. The extra layout and header fields start unset and
 * are filled in after construction.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButton
import com.zomato.ui.atomiclib.data.TagData

/**
 * Several arguments reach MenuItemData under other names: isAddable becomes addBorderDecoration,
 * isFavourite becomes customizable, socialButtons becomes socialButtonsList and
 * helperSocialMessage becomes sharePostBody.
 */
class SuperHitMenuItemData (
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
    description: String?,
    tags: List<TagData>?,
    var colorConfig: MenuItemColorConfig? = null,
    isAddable: Boolean,
    val hideDishRating: Boolean = false,
    isFavourite: Boolean = false,
    socialButtons: ArrayList<SocialButton>? = null,
    helperSocialMessage: String? = null
): MenuItemData(menuItem, sourceVeg, sourceNonVeg, sourceEgg, currency, isAvailable, quantity, false, isVeg, isNew, isPopular, isSpicy, priceIndex, menuItem.getParentMenuName() ?: "", menuItem.getParentMenuId(), "", menuItem.getCategoryId(), null, showImage, maxCount, menuItem.isHasDetailPage, description, tags, colorConfig, addBorderDecoration = isAddable, customizable = isFavourite, socialButtonsList = socialButtons, sharePostBody = helperSocialMessage, shouldAddBorder = false, toShowShimmer = true, sourceForDishModification = "superhit") {
    var source: String? = null
    var cardType : String? = null
    var headerData : SuperHitHeaderData? = null
    var isTracked = false
    var superHitHeaderData : SuperHitHeaderData? = null
    /**
     * These sizes and flags start null and nothing here computes them, so readers must handle the
     * unset case.
     */
    var stepperSize: Int? = null
    var imageSize: Int? = null
    var isCustomisable: Boolean? = null
    var itemHeight: Int? = null
    var stepperContainerWidth: Int? = null
}
