/*
 * Extends MenuItemData with three calorie-tag values and an expansion flag, and hands every other
 * constructor value to the superclass. Callers can use either constructor. The shorter one renames
 * its arguments and delegates to the full one. The full one calls the superclass and then stores
 * the calorie values. Most parameter names do not match the superclass parameter they fill, so to
 * see where a value ends up, follow the mapping in the super call rather than the name. Nothing in
 * the class reads the stored values back; they sit in public mutable properties.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ItemAssetsData
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.PreviousRatingData
import com.library.zomato.ordering.data.SocialOnBoardingAnimation
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButton
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Declared open, so it can be subclassed. It has no primary constructor, so each constructor
 * either calls super directly or goes through this(...), and each path must leave the three
 * non-null calorie properties assigned.
 */
open class MenuItemDataWithImage: MenuItemData {

    /**
     * Starts as null and neither constructor sets it, so it stays null until code outside this
     * class assigns it; anything that reads it must handle null.
     */
    var isExpanded: Boolean? = null;
    /**
     * Non-null with no initializer, so Kotlin requires every constructor path to assign it. The
     * short constructor reaches it only by delegating to the full one, which stores false unless
     * the caller passes a value.
     */
    var showCalorieTag: Boolean
    /**
     * Takes the full constructor's default unless the caller gives a title; the short constructor
     * never passes one, so its rows always carry that default.
     */
    var calorieTagTitle: String
    /**
     * Set the same way as calorieTagTitle, from the full constructor only.
     */
    var calorieTagSubtitle: String

    /**
     * The image row as the add-on recommendation sheet builds it: the values of the main
     * constructor up to [previousRatingData], then the row's stepper text, tags and flags.
     */
    constructor(
        menuItem: ZMenuItem,
        foodTags: List<FoodTag>?,
        foodTagsAlt: List<FoodTag>?,
        footerTags: List<FoodTag>?,
        currency: String,
        isCurrencySuffix: Boolean,
        quantityAdded: Int,
        showDivider: Boolean,
        isAnimated: Boolean,
        shouldSupportRepeat: Boolean,
        shouldSupportReOrder: Boolean,
        showMenuOverlayForUnavailable: Boolean,
        categoryRank: Int,
        categoryName: String,
        parentMenuId: String?,
        normalTextColor: String?,
        categoryId: String?,
        previousRatingData: PreviousRatingData?,
        shouldSupportCart: Boolean,
        hasDetailPage: Boolean,
        stepperData: String?,
        tagList: List<TagData>?,
        subtitleData: TextData?,
        tagData: List<TagData>?,
        shouldSupportCustomisation: Boolean,
        bottomTextData: TextData?,
        isFromInterstitial: Boolean,
        trackingSource: String
    ) : this(
        menuItem = menuItem,
        tag1 = foodTags,
        tag2 = foodTagsAlt,
        tag3 = footerTags,
        currency = currency,
        hasItemID = isCurrencySuffix,
        itemQuantity = quantityAdded,
        isCollapse = showDivider,
        allowMenuItemClick = isAnimated,
        isCartItem = shouldSupportRepeat,
        hasCustomizationUpdated = shouldSupportReOrder,
        hasPrice = showMenuOverlayForUnavailable,
        cartPosition = categoryRank,
        menuName = categoryName,
        customisationString = parentMenuId,
        rating_text = normalTextColor,
        rating_bg_color = categoryId,
        previousRatingData = previousRatingData,
        isBottomSheetOpen = shouldSupportCart,
        isRatingContainerVisible = hasDetailPage,
        parentItemName = stepperData,
        searchTagData = tagList,
        bottomSectionTagData = tagData,
        isEligibleForSocialOnboarding = shouldSupportCustomisation,
        isNonCustomizable = isFromInterstitial,
        sourceForDishModification = trackingSource
    )

    /**
     * Full constructor: forwards nearly every argument to MenuItemData under another name and
     * keeps only the calorie values. For example, hasItemID fills showSuffix, itemQuantity fills
     * count, cartPosition fills rank, customisationString fills menuId and rating_text fills
     * categoryName. Traced through, the short constructor's categoryRank = 3 arrives here as
     * cartPosition = 3 and reaches the superclass as rank = 3. The bare 0 is positional, so Kotlin
     * places it in the superclass slot right after isRecommendedItem. Reordering the named
     * arguments before it would stop the call compiling. sourceForDishModification has no default
     * and must always be passed.
     */
    constructor(
        menuItem: ZMenuItem,
        tag1: List<FoodTag>?,
        tag2: List<FoodTag>?,
        tag3: List<FoodTag>?,
        currency: String,
        hasItemID: Boolean,
        itemQuantity: Int,
        isCollapse: Boolean,
        allowMenuItemClick: Boolean,
        isCartItem: Boolean,
        hasCustomizationUpdated: Boolean,
        hasPrice: Boolean,
        cartPosition: Int,
        menuName: String,
        customisationString: String?,
        rating_text: String?,
        rating_bg_color: String?,
        previousRatingData: PreviousRatingData? = null,
        isBottomSheetOpen: Boolean,
        isRatingContainerVisible: Boolean = true,
        showCalorieTag: Boolean = false,
        calorieTagTitle: String = "",
        calorieTagSubtitle: String = "",
        parentItemName: String? = null,
        searchTagData: List<TagData>? = null,
        itemColorConfig: MenuItemColorConfig? = null,
        showVirtualItem: Boolean = false,
        bottomSectionTagData: List<TagData>? = null,
        upsellConfig: ButtonData? = null,
        itemAssets: ItemAssetsData? = null,
        isClickable:Boolean? = null,
        disabled: Boolean? = null,
        displayNestedBundledSubItemsAsPlainText: Boolean? = null,
        mainTagDataList: List<TagData>? = null,
        isEligibleForSocialOnboarding: Boolean = false,
        socialCategoryList: ArrayList<SocialButton>? = null,
        socialOnBoardingCta: String? = null,
        socialButtonClickMlink: String? = null,
        socialButtonVisible: Boolean? = null,
        socialButtonAnimation: SocialOnBoardingAnimation? = null,
        isCategoryReco: Boolean = false,
        isChild: Boolean = true,
        isNonCustomizable: Boolean? = false,
        hygieneReportData: ImageData? = null,
        sourceForDishModification: String,
        tag4: List<TagData>? = null
    ) : super(
        menuItem = menuItem,
        leftImages = tag1,
        tertiaryPillTagsImages = tag2,
        footerTags = tag3,
        currency = currency,
        showSuffix = hasItemID,
        count = itemQuantity,
        imageExpandable = isCollapse,
        stepperEnabled = allowMenuItemClick,
        hidePrice = isCartItem,
        hideSavings = hasCustomizationUpdated,
        isGoldExcluded = hasPrice,
        rank = cartPosition,
        menuName = menuName,
        menuId = customisationString,
        categoryName = rating_text,
        categoryId = rating_bg_color,
        previousRatingData = previousRatingData,
        isRecommendedItem = isBottomSheetOpen,
        0,
        hasDetailPage = isRatingContainerVisible,
        disablePopupMessage = parentItemName,
        textTags = searchTagData,
        menuItemColorConfig = itemColorConfig,
        addBorderDecoration = showVirtualItem,
        secondarytagSlugs = bottomSectionTagData,
        bottomButton = upsellConfig,
        itemAssetsData = itemAssets,
        disableThumbnail = isClickable,
        isHeroRailItem = disabled,
        isFilteredItem = displayNestedBundledSubItemsAsPlainText,
        additionalTags=mainTagDataList,
        customizable = isEligibleForSocialOnboarding,
        socialButtonsList = socialCategoryList,
        sharePostBody = socialOnBoardingCta,
        subRes = socialButtonClickMlink,
        disableInteractionBehaviour = socialButtonVisible,
        socialOnBoardingAnimation = socialButtonAnimation,
        hasLinkedDishesPresent=isCategoryReco,
        toShowSocialOnBoardingAnimation = isChild,
        isInterstitialItem = isNonCustomizable,
        multiImageIdentifier=hygieneReportData,
        sourceForDishModification = sourceForDishModification,
        secondaryInfoDataTagList = tag4
    ) {
        // These run after the superclass constructor returns and are the only assignments of the
        // three calorie properties. Dropping any of them leaves a non-null property unassigned,
        // which Kotlin rejects at compile time.
        this.showCalorieTag = showCalorieTag
        this.calorieTagTitle = calorieTagTitle
        this.calorieTagSubtitle = calorieTagSubtitle
    }
}
