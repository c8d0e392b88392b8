/*
 * Extends MenuItemData with a stored currency and one optional flag, and forwards every other
 * constructor argument to the superclass. The constructor gives currency to the superclass and
 * then keeps the same value in this class's currency property. hasFreebieMovReached is not set
 * here and starts as null. The constructor takes no value for secondaryInfoDataTagList, so that
 * superclass parameter falls back to its default.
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

/**
 * Declared open and built only through its one secondary constructor.
 */
open class MenuItemDataWithImageExpandedBottomSheet : MenuItemData {

    /**
     * Null until assigned from outside; the constructor does not set it.
     */
    var hasFreebieMovReached: Boolean? = null
    /**
     * Non-null without an initializer, so the constructor body must assign it.
     */
    var currency: String

    /**
     * Passes arguments to MenuItemData through renamed pairs, so a value's meaning comes from the
     * superclass parameter it fills. For example, cartPosition = 5 becomes rank = 5, and
     * isCollapse = true becomes imageExpandable = true. The positional 0 fills the superclass slot
     * after isRecommendedItem, which only compiles while the named arguments before it stay in
     * their own positions. sourceForDishModification must always be given.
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
        sourceForDishModification: String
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
        sourceForDishModification = sourceForDishModification
    ) {
        // The only assignment of currency. It runs after the superclass constructor and copies the
        // argument already passed to it.
        this.currency = currency
    }
}
