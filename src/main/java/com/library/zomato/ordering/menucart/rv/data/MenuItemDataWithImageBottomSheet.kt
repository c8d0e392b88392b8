/*
 * Extends MenuItemData with its own currency property and two optional flags, and forwards every
 * other constructor argument to the superclass. The one constructor passes currency to the
 * superclass and then also stores it in this class's currency property. The flags addItemEnabled
 * and hasFreebieMovReached are not set here and begin as null. No value is given for
 * secondaryInfoDataTagList, so the superclass uses its own default for it.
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
 * Declared open with a single secondary constructor, so every instance goes through the same super
 * call.
 */
open class MenuItemDataWithImageBottomSheet: MenuItemData {

    /**
     * Null until code outside this class assigns it; the constructor leaves it alone.
     */
    var addItemEnabled: Boolean? = null;
    /**
     * Also starts as null and is not touched by the constructor.
     */
    var hasFreebieMovReached: Boolean? = null;
    /**
     * Non-null with no initializer, so the constructor must assign it before it finishes.
     */
    var currency: String

    /**
     * Maps its arguments to the superclass by the renamed pairs in the super call. For example,
     * itemQuantity = 2 reaches MenuItemData as count = 2, and isBottomSheetOpen = true arrives as
     * isRecommendedItem = true. The bare 0 is positional, so the named arguments ahead of it must
     * keep their order or the call no longer compiles. sourceForDishModification has no default,
     * and the trailing comma after it is allowed in Kotlin.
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
        sourceForDishModification: String,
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
        additionalTags= mainTagDataList,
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
        sourceForDishModification = sourceForDishModification
    ) {
        // Runs after super returns and is the only assignment of currency; it receives the same
        // value the superclass was given.
        this.currency = currency
    }
}
