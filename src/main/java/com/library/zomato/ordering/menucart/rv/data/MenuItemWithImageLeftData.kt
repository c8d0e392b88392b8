/*
 * Extends MenuItemData and keeps two extra values, displaySubtitleData and imagePlaceHolderUrl, as
 * mutable properties declared in the constructor. Every other argument is forwarded to the
 * superclass in the class header. The class is final and has one primary constructor, so the
 * header's super call is the only place arguments are mapped. bottomSectionTagData2 reaches the
 * superclass as secondaryInfoDataTagList, while bottomSectionTagData reaches it as
 * secondarytagSlugs.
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
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * Parameters without var or val are only forwarded and are not kept as properties here. The two
 * var parameters become properties and are null unless given. Go by the super call, not the names:
 * isChild defaults to true and arrives as toShowSocialOnBoardingAnimation = true,
 * isNonCustomizable defaults to false and arrives as isInterstitialItem = false, and cartPosition
 * = 4 arrives as rank = 4. The bare 0 is positional and lands in the superclass slot after
 * isRecommendedItem, so the named arguments before it must stay in order.
 * sourceForDishModification has no default and must always be passed.
 */
class MenuItemWithImageLeftData(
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
    parentItemName: String? = null,
    searchTagData: List<TagData>? = null,
    itemColorConfig: MenuItemColorConfig? = null,
    showVirtualItem: Boolean = false,
    bottomSectionTagData: List<TagData>? = null,
    upsellConfig: ButtonData? = null,
    itemAssets: ItemAssetsData? = null,
    isClickable: Boolean? = null,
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
    bottomSectionTagData2: List<TagData>? = null,
    var displaySubtitleData: ZTextData? = null,
    var imagePlaceHolderUrl: String? = null

) : MenuItemData(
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
    additionalTags = mainTagDataList,
    customizable = isEligibleForSocialOnboarding,
    socialButtonsList = socialCategoryList,
    sharePostBody = socialOnBoardingCta,
    subRes = socialButtonClickMlink,
    disableInteractionBehaviour = socialButtonVisible,
    socialOnBoardingAnimation = socialButtonAnimation,
    hasLinkedDishesPresent = isCategoryReco,
    toShowSocialOnBoardingAnimation = isChild,
    isInterstitialItem = isNonCustomizable,
    multiImageIdentifier = hygieneReportData,
    sourceForDishModification = sourceForDishModification,
    secondaryInfoDataTagList = bottomSectionTagData2
)
