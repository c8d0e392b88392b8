/*
 * Menu-item row model that adds image-carousel state on top of MenuItemData and implements
 * LifecycleStateListenerData. The constructor passes most arguments on to MenuItemData. Several
 * are renamed on the way (wishlistSocialTracking to subRes, hasOfferText to
 * disableInteractionBehaviour, canHaveItemVariant to hasLinkedDishesPresent,
 * imageTagZIndexOverrideData to multiImageIdentifier), and 0 is fixed in the slot after
 * shouldShowFrequentlyAddedToggle. The three carousel flags from the constructor are stored in
 * init. The paused flag, auto-scroll state and current position are mutable and start at false,
 * false and 0.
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
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData

// The calorie tag parameters are accepted but not passed on to MenuItemData.
open class MenuItemDataWithCarousel(
        menuItem: ZMenuItem,
        addonTags: List<FoodTag>?,
        inclusionTags: List<FoodTag>?,
        exclusionTags: List<FoodTag>?,
        currency: String,
        spicy: Boolean, spicyRating: Int,
        hasAddons: Boolean,
        isFavourite: Boolean, areDeliveredByZomato: Boolean,
        isBadgeContainerEnabled:Boolean,isNeedMoreLessForDescription:Boolean,
        automaticAddonsPopupEnabled:Int, menuName:String,
        parentMenuId: String?, parentCategoryName: String?, categoryId: String?,
        previousRatingData: PreviousRatingData? = null,
        shouldShowFrequentlyAddedToggle: Boolean, hasDetailPage: Boolean = true,
        hasCalorieTag: Boolean = false, calorieTagTitle: String = "", calorieTagSubtitle: String = "",
        favouriteButtonTitle:String? = null, morePageLabel:List<TagData>? = null,
        colorConfig: MenuItemColorConfig? = null, shouldHandle2Lines:Boolean = false, otherMorePageLabels: List<TagData>? = null,
        addToCartButtonData: ButtonData? = null, itemAssets: ItemAssetsData? = null, shouldShowTitleImageTag: Boolean? = null,
        showDescriptionPreview: Boolean? = null, forcedExpandAddonView: Boolean? = null,
        bottomMessageData: List<TagData>? = null, socialEnabled: Boolean = false, isCarouselFeatureEnabled : Boolean,
        isCarouselAutoScrollEnabled : Boolean, isAutoScrollCancelledByTouch : Boolean,
        socialActionButtons: java.util.ArrayList<SocialButton>? = null,
        wishlistFoldersTitle: String? = null ,wishlistSocialTracking: String? =null,
        hasOfferText:Boolean? = null,
        canHaveItemVariant: Boolean=false,
        socialAnimation: SocialOnBoardingAnimation? = null,
        showSocialOnboarding: Boolean = true,
        imageTagZIndexOverrideData: ImageData?=null,
        sourceForDishModification: String,
        itemsFullScreenBottomMessageData: List<TagData>? = null,
): MenuItemData(menuItem,addonTags,inclusionTags,exclusionTags,currency,spicy,spicyRating,hasAddons,
    isFavourite,
    areDeliveredByZomato,isBadgeContainerEnabled,isNeedMoreLessForDescription,automaticAddonsPopupEnabled,menuName, parentMenuId
    ,parentCategoryName
, categoryId,previousRatingData, shouldShowFrequentlyAddedToggle, 0, hasDetailPage,favouriteButtonTitle,morePageLabel,
    colorConfig, shouldHandle2Lines, otherMorePageLabels, addToCartButtonData,
    itemAssets, shouldShowTitleImageTag, showDescriptionPreview,
    forcedExpandAddonView, bottomMessageData, socialEnabled,
    socialActionButtons, wishlistFoldersTitle,
    subRes = wishlistSocialTracking,disableInteractionBehaviour = hasOfferText, hasLinkedDishesPresent = canHaveItemVariant,
    socialOnBoardingAnimation = socialAnimation, toShowSocialOnBoardingAnimation = showSocialOnboarding,
    multiImageIdentifier = imageTagZIndexOverrideData, sourceForDishModification = sourceForDishModification,
    secondaryInfoDataTagList = itemsFullScreenBottomMessageData
),LifecycleStateListenerData {
    // Has no initializer; the init block assigns it exactly once, which Kotlin requires for a val.
    val isCarouselAutoScrollEnabled : Boolean
    // Separate from isAutoScrollCancelledByTouch; it starts false and this class never sets it.
    var isCarouselAutoScrollPaused : Boolean = false
    // Declared false but overwritten in init, so after construction it holds the constructor
    // argument and can change later.
    var isAutoScrollCancelledByTouch : Boolean = false
    // Like isCarouselAutoScrollEnabled, a val whose only assignment is in init.
    val isCarouselFeatureEnabled : Boolean
    // Inferred Boolean that starts false; this class never changes it.
    var carouselAutoScrollState = false
    // Inferred Int that starts at position 0, the first carousel page.
    var carouselCurrentPosition = 0

    // Runs after the MenuItemData constructor, so the superclass cannot read these flags while it
    // is being constructed.
    init {
        this.isAutoScrollCancelledByTouch = isAutoScrollCancelledByTouch
        this.isCarouselAutoScrollEnabled = isCarouselAutoScrollEnabled
        this.isCarouselFeatureEnabled = isCarouselFeatureEnabled
    }
}
