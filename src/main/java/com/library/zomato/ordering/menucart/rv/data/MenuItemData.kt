/*
 * Builds the row model that a menu list renders for one ZMenuItem and some screen-level flags,
 * working out the price, discount tag, savings, rating and bookmark values when the object is
 * constructed. The secondary constructor renames its arguments and delegates to the primary one,
 * so the init block does all of the derivation. That block copies or derives each field from the
 * item and the flags, and passes the price and savings text through MenuCartUIHelper. The
 * companion's getMenuItemData picks a subclass from the view type, the shimmer flag and the item's
 * media, and then sets two fields that no constructor takes. The getRecommendedMenuItemData
 * functions and getRecommendedMenuItemDataV2 build recommendation rows, and offer titles that
 * carry the placeholder token get the computed amount written into them.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.application.zomato.R
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.ItemAssetsData
import com.library.zomato.ordering.data.MembershipData
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.PreviousRatingData
import com.library.zomato.ordering.data.SocialOnBoardingAnimation
import com.library.zomato.ordering.data.ZMenuItem.ZMenuDishRating
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButton
import com.library.zomato.ordering.menucart.AdditionalInfoData
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.offlineSearchManager.alias.data.MenuSearchTrackingData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.StepperObject
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Open so that getMenuItemData can return its image, carousel, image-left and shimmer variants as
 * this type. Most fields are filled once in init from the ZMenuItem and the arguments, and the var
 * fields stay writable afterwards. Inside init, a primary constructor parameter shadows the
 * property of the same name, which is why init assigns with this.x = x.
 */
open class MenuItemData(
    menuItem: ZMenuItem,
    leftImages: List<FoodTag>?,
    tertiaryPillTagsImages: List<FoodTag>?,
    footerTags: List<FoodTag>?,
    currency: String,
    showSuffix: Boolean,
    count: Int,
    imageExpandable: Boolean,
    stepperEnabled: Boolean,
    hidePrice: Boolean,
    hideSavings: Boolean,
    isGoldExcluded: Boolean,
    rank: Int,
    menuName: String,
    menuId: String?,
    categoryName: String?,
    categoryId: String?,
    previousRatingData: PreviousRatingData? = null,
    isRecommendedItem: Boolean,
    minLines: Int,
    hasDetailPage: Boolean,
    disablePopupMessage: String?,
    textTags: List<TagData>? = null,
    menuItemColorConfig: MenuItemColorConfig? = null,
    addBorderDecoration: Boolean = false,
    secondarytagSlugs: List<TagData>? = null,
    bottomButton: ButtonData? = null,
    itemAssetsData: ItemAssetsData? = null,
    disableThumbnail: Boolean? = null,
    isHeroRailItem: Boolean? = null,
    isFilteredItem: Boolean? = null,
    additionalTags: List<TagData>? = null,
    customizable: Boolean = false,
    socialButtonsList: ArrayList<SocialButton>? = null,
    sharePostBody: String? = null,
    containsFooterSlugs: Boolean = false,
    shouldAddBorder: Boolean = true,
    toShowShimmer: Boolean? = null,
    subRes: String? = null,
    disableInteractionBehaviour: Boolean? = null,
    socialOnBoardingAnimation: SocialOnBoardingAnimation? = null,
    hasLinkedDishesPresent: Boolean = false,
    toShowSocialOnBoardingAnimation: Boolean = true,
    isInterstitialItem: Boolean? = false,
    multiImageIdentifier: ImageData? = null,
    sourceForDishModification: String,
    secondaryInfoDataTagList: List<TagData>? = null
) : UniversalRvData {
    // The fields from here to sourceForDishModification have defaults. Init overwrites isBoxCombo,
    // trackingDishType, ratingType, bookmarkButtonToggleState, shouldAddBorder,
    // toShowSocialOnBoardingAnimation and sourceForDishModification. Nothing in this file assigns
    // the others, so they keep their defaults here.
    var allowedGroupIds: List<String>? = null
    var bgColor: ColorData? = null
    var boldWordsName: Map<String, String>? = null
    var bookmarkId: String? = null
    var descriptionExpanded: Boolean = false
    var menuSearchTrackingData: MenuSearchTrackingData? = null
    var stepperType: Int = 1
    // Starts as an empty string. Init replaces it with the item's trackingDishType, which can be
    // null because the type is nullable.
    var trackingDishType: String? = ""
    var positionInRail: Int? = -1
    var isBoxCombo: Boolean? = false
    // Init sets this to the dish rating's type, and falls back to this same bar name when the item
    // has no rating object or the rating has no type.
    var ratingType: String = RATING_SNIPPET_ITEM_TYPE.bar.name
    // Init sets this from getBookmarkIdToggleState, so a favourite category or a non-empty
    // bookmark id starts the row as marked.
    var bookmarkButtonToggleState: ToggleState = ToggleState.STATE_UNMARKED
    var categoryFavorite: Boolean? = false
    var porItem: Boolean? = false
    // True by default both here and in the constructor parameter. Init copies the parameter, so
    // only a caller that passes false turns it off.
    var shouldAddBorder: Boolean = true
    var toShowSocialOnBoardingAnimation: Boolean = true
    var hasAnyItemWithImage: Boolean = true
    var menuItemDataType: String = "menu_item_data_type_default"
    // Init replaces this with the constructor argument. getMenuItemData also uses "menu" when its
    // own argument is null, except on the shimmer branch.
    var sourceForDishModification: String = "menu"

    // The item's id, with null turned into an empty string so the field is never null.
    val id: String

    val name: String

    // The item description, or an empty string when the item has none.
    var desc: String

    // Comes from the item's subText, not its description, with null read as an empty string.
    var header: String

    // Copied from the item's displayMenuText. It stays nullable because no fallback is applied.
    var displayMenuName: String?

    var fbSlug: String

    var tagSlugs: List<String>? = null

    // The item's type, or an empty string when that is null.
    var type: String

    // The item's itemType, or an empty string. The value "membership" makes init give no discount
    // tag and an empty unit price.
    var itemType: String

    // Set in init to true when either the constructor argument or the item itself says the row is
    // customizable.
    var customizable: Boolean = false

    // The constructor takes this as a nullable Boolean, and init stores null as false. The same
    // fallback is used when it is passed to getDiscountPrice.
    var isInterstitialItem: Boolean = false

    // The dish rating's value, or 0.0 when getzMenuDishRating() returns null.
    val rating: Double

    // The rating's totalRatings, or an empty string when there is no rating or no total.
    val ratingCount: String

    var dishRatingData: ZMenuDishRating? = null

    // The quantity the caller passes in. Init copies it without checking it against maxQuantity.
    var count: Int = 0

    // The item's image URL, with null turned into an empty string. Init sets showImage whatever
    // this holds.
    var imageUrl: String

    val leftImages: List<FoodTag>?

    val tertiaryPillTagsImages: List<FoodTag>?

    var discountTag: TextData? = null

    // The item's minPrice. The flat and absolute offer calculations and the savings text in init
    // all start from this value.
    val price: Double

    var contentDescription: AccessibilityVoiceOverData? = null

    // One of three cases: the display price entity's prefix text when present; an empty TextData
    // when the price is hidden or the item is a membership; otherwise the unit price that
    // MenuCartUIHelper builds from the price text and the discounted price text.
    var unitPrice: TextData

    // Comes from MenuCartUIHelper.getDiscountPrice, which receives hidePrice, the currency, the
    // suffix flag and the interstitial flag.
    var discountPrice: String

    // The localised save string, a space and the formatted amount. It is an empty string when
    // savings are hidden or the helper returns no positive saving.
    val savePrice: String

    // Init sets this to true for every row, whether or not the item has an image URL or media.
    var showImage = false

    var imageExpanded: Boolean = false

    // The item's tagImagesList, copied as it is.
    val imageTags: List<String>

    // The text tags the caller passes in, with null replaced by an empty list so that binding code
    // can iterate without a null check.
    val textTags: List<TagData>

    // True only when the item is not visible and the stepper is enabled. A hidden item in a row
    // without a stepper is not marked out of stock.
    var outOfStock: Boolean = false

    // True when the item is not gold-applicable and either gold is excluded or savings are hidden.
    // A gold-applicable item is never flagged.
    var notApplicableOnGold: Boolean = false

    var imageExpandable: Boolean = false

    var stepperEnabled: Boolean = false

    // The item's maxQuantity. A value of 0 means no limit and is stored as Int.MAX_VALUE.
    var maxQuantity: Int = 0

    val menuName: String

    var menuId: String? = null

    var categoryId: String? = null

    val categoryName: String?

    val rank: Int

    val previousRatingData: PreviousRatingData?

    var isRecommendedItem: Boolean = false

    // getMenuItemData's plain branch passes 0 here whatever the caller wanted. The recommendation
    // builders pass their own value.
    var minLines: Int

    val hasDetailPage: Boolean

    var imageTag: TagData? = null

    // The item's food legend tags, or an empty list when the item has no legends.
    val foodTags: List<FoodTag>

    val footerTags: List<FoodTag>?

    var disablePopupMessage: String? = null

    var trackingMetadata: String? = null

    var menuItemColorConfig: MenuItemColorConfig? = null

    // The item's media list. getMenuItemData uses it to choose between the carousel, single-image
    // and plain variants.
    var media: ArrayList<com.zomato.ui.android.restaurantCarousel.Media>? = null

    // Copied from the item's stepper object when the object is built.
    var stepper: StepperObject?

    var membershipData: MembershipData? = null

    var addBorderDecoration: Boolean = false

    var secondarytagSlugs: List<TagData>? = null

    var bottomButton: ButtonData? = null

    // The item's last customization, copied in init.
    var lastCustomization: String? = null

    var itemAssetsData: ItemAssetsData? = null

    var disableThumbnail: Boolean? = null

    var isHeroRailItem: Boolean? = null

    var isFilteredItem: Boolean? = null

    var additionalTags: List<TagData>? = null

    // The item's bookmarkEntityId. It is set separately from the toggle state, which comes from
    // bookmarkId and the category favourite flag.
    var bookmarkEntityId: String? = null

    var socialButtonsList: ArrayList<SocialButton>? = null

    var sharePostBody: String? = null

    var containsFooterSlugs: Boolean = false

    var toShowShimmer: Boolean? = null

    var subRes: String? = null

    var disableInteractionBehaviour: Boolean? = null

    var socialOnBoardingAnimation: SocialOnBoardingAnimation? = null

    var hasLinkedDishesPresent: Boolean = false

    var multiImageIdentifier: ImageData? = null

    // Taken from the item's additionalInfoData in init.
    var additionalInfoData: AdditionalInfoData? = null

    var subResLogo: ImageData? = null

    var cookNameData: String? = null

    var secondaryInfoDataTagList: List<TagData>? = null

    // Copied from the item's itemListingSource in init.
    var itemListingSource: String? = null

    /** The dish's sub text is markdown. */
    var isMarkDownItemSubTextEnabled: Boolean = false

    /** The id of the menu section the row sits in, unique across tabs. */
    var categoryUniqueId: String? = null

    /**
     * The plain dish row as the add-on recommendation sheet builds it: the values of the main
     * constructor up to [minLines] and [hasDetailPage] in the same order, then the stepper's
     * disabled text, the tags and whether the row can be customised; [trackingSource] becomes the
     * source of dish changes.
     */
    constructor(
        menuItem: ZMenuItem,
        foodTags: List<FoodTag>?,
        foodTagsAlt: List<FoodTag>?,
        footerTags: List<FoodTag>?,
        currency: String,
        isCurrencySuffix: Boolean,
        quantityAdded: Int,
        imageExpandable: Boolean,
        isAnimated: Boolean,
        hidePrice: Boolean,
        hideSavings: Boolean,
        isGoldExcluded: Boolean,
        categoryRank: Int,
        categoryName: String,
        parentMenuId: String?,
        menuCategoryName: String?,
        categoryId: String?,
        previousRatingData: PreviousRatingData?,
        shouldSupportCart: Boolean,
        minLines: Int,
        hasDetailPage: Boolean,
        stepperData: String?,
        tagList: List<TagData>?,
        colorConfig: MenuItemColorConfig?,
        tagData: List<TagData>?,
        shouldSupportCustomisation: Boolean,
        bottomTextData: TextData?,
        isFromInterstitial: Boolean,
        trackingSource: String
    ) : this(
        menuItem, foodTags, foodTagsAlt, footerTags, currency, isCurrencySuffix, quantityAdded,
        imageExpandable, isAnimated, hidePrice, hideSavings, isGoldExcluded, categoryRank,
        categoryName, parentMenuId, menuCategoryName, categoryId, previousRatingData,
        isRecommendedItem = shouldSupportCart,
        minLines = minLines,
        hasDetailPage = hasDetailPage,
        disablePopupMessage = stepperData,
        textTags = tagList,
        menuItemColorConfig = colorConfig,
        secondarytagSlugs = tagData,
        customizable = shouldSupportCustomisation,
        isInterstitialItem = isFromInterstitial,
        sourceForDishModification = trackingSource
    )

    // Runs after the property initializers above it, because Kotlin runs initializers and init
    // blocks in source order. This block therefore overwrites the defaults declared above it. A
    // property with an initializer declared below this block would overwrite what the block sets.
    // Every constructor, including the secondary one, passes through here.
    init {
        // Computed before the savings text. Box combos use displayItemPrice instead of minPrice as
        // the base for the save amount.
        isBoxCombo = MenuCartUIHelper.isBoxCombo(menuItem)
        id = ListUtils.nullToEmpty(menuItem.id)
        name = menuItem.name
        desc = ListUtils.nullToEmpty(menuItem.desc)
        header = ListUtils.nullToEmpty(menuItem.subText)
        displayMenuName = menuItem.displayMenuText
        fbSlug = menuItem.fbSlug
        tagSlugs = menuItem.tagSlugs
        type = menuItem.type ?: ""
        itemType = menuItem.itemType ?: ""
        // A dish the server marks customizable opens its customisation on ADD.
        this.customizable = customizable || menuItem.customizable
        this.isInterstitialItem = isInterstitialItem ?: false
        // Each rating read goes through a safe call, so an item without a rating object gives 0.0,
        // an empty count string, the bar type and a null dishRatingData.
        rating = menuItem.getzMenuDishRating()?.value ?: 0.0
        ratingCount = ListUtils.nullToEmpty(menuItem.getzMenuDishRating()?.totalRatings)
        ratingType =
            menuItem.getzMenuDishRating()?.type ?: RATING_SNIPPET_ITEM_TYPE.bar.name
        dishRatingData = menuItem.getzMenuDishRating()
        this.count = count
        imageUrl = ListUtils.nullToEmpty(menuItem.imageUrl)
        this.leftImages = leftImages
        this.tertiaryPillTagsImages = tertiaryPillTagsImages
        // The first matching branch wins. Display price entities take precedence even when the
        // price is hidden. After those come the hidden-price and membership cases, and then the
        // offer type decides.
        discountTag = when {
            menuItem.displayPriceEntities != null -> menuItem.displayPriceEntities?.getSuffixText()
            // A hidden price or a membership item gives no discount tag at all, whatever offer the
            // item carries.
            hidePrice || "membership" == menuItem.itemType -> null
            menuItem.offerData is FlatRateOffer -> {
                /**
                 * Show flat value only if it's less than item price.
                 */
                val flatRateOffer = menuItem.offerData as FlatRateOffer
                // Example: with minPrice 250 and value_2 100, the value is 150, so the placeholder
                // becomes "150". A value such as 149.5 would show as "149" because toInt
                // truncates. When value_2 is 250 or more, the value is 0.0 and the else branch
                // runs.
                val flatOfferValue = if (menuItem.minPrice >= flatRateOffer.value_2)
                    menuItem.minPrice - flatRateOffer.value_2
                else
                    0.0
                if (flatOfferValue > 0) {
                    val displayTitle: TextData? = flatRateOffer.displayTitle
                    // The replaced text is assigned back onto the title object that was just read,
                    // and that same object becomes the tag. If the title has no placeholder, the
                    // text is left unchanged.
                    displayTitle?.text =
                        displayTitle?.text?.replace(
                            OFFER_VALUE_REPLACE_CONST,
                            flatOfferValue.toInt().toString()
                        )
                    displayTitle
                } else {
                    // With nothing left to discount, strike-through of the original price is
                    // turned off on the item's offer object itself, and the row gets no tag.
                    flatRateOffer.shouldStrikeoffOriginal = false
                    null
                }
            }
            menuItem.offerData is AbsoluteOffer -> {
                /**
                 * If absoluteRate is > Item Price then showing Item Price instead.
                 */
                val absoluteOffer = menuItem.offerData as AbsoluteOffer
                val displayTitle = absoluteOffer.displayTitle
                val titleText: String? = displayTitle?.text

                // The placeholder is substituted only when a title exists and contains it. Any
                // other title, including one without the token, is returned as it is.
                if (displayTitle != null && titleText != null && titleText.contains(
                        OFFER_VALUE_REPLACE_CONST
                    )
                ) {
                    // The shown amount is capped at the item price. With minPrice 80 and value_2
                    // 100 it is 80. With minPrice 200 and value_2 100 it is 100. Either value is
                    // formatted through MenuCartUIHelper.formatPrice.
                    val absoluteValue =
                        if (menuItem.minPrice >= absoluteOffer.value_2) {
                            absoluteOffer.value_2
                        } else {
                            menuItem.minPrice
                        }
                    absoluteOffer.displayTitle?.text =
                        absoluteOffer.displayTitle?.text?.replace(
                            OFFER_VALUE_REPLACE_CONST,
                            MenuCartUIHelper.formatPrice(absoluteValue)
                        )
                    absoluteOffer.displayTitle
                } else {
                    menuItem.offerData?.displayTitle
                }
            }
            else -> menuItem.offerData?.displayTitle
        }

        price = menuItem.minPrice
        contentDescription = menuItem.contentDescription

        // Both price strings are computed for every row but are only read in the last unitPrice
        // branch below.
        val priceValue: String? = MenuCartUIHelper.getPriceText(menuItem, currency, showSuffix)
        val discountedPriceValue: String? =
            MenuCartUIHelper.getDiscountedPriceText(menuItem, currency, showSuffix)
        // The first two conditions match the discount tag's first two branches, so a row with
        // display price entities, a hidden price or a membership item skips the helper-built unit
        // price.
        unitPrice = if (menuItem.displayPriceEntities != null) {
            menuItem.displayPriceEntities?.prefixText
                ?: TextData(null)
        } else if (hidePrice || "membership" == menuItem.itemType) {
            TextData(null)
        } else {
            val uPrice = MenuCartUIHelper.buildUnitPrice(
                menuItem,
                priceValue,
                discountedPriceValue
            )
            TextData(
                MenuCartUIHelper.formatUnitPrice(uPrice),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                1
            )
        }

        // The interstitial flag is nullable in the constructor, so null is passed as false here.
        discountPrice = MenuCartUIHelper.getDiscountPrice(
            menuItem,
            hidePrice,
            currency,
            showSuffix,
            isInterstitialItem ?: false
        )
        // When savings are hidden, the helper is never called and the amount is 0.0, so the
        // savings text below becomes empty.
        val savings =
            if (!hideSavings) MenuCartUIHelper.getSavingsAmount(menuItem, menuItem.minPrice) else 0.0
        // Example: minPrice 300 with savings of 60 passes 240 to getSavePriceText. For a box combo
        // with displayItemPrice 500, it passes 440. The value sent is the base price minus the
        // savings, not the savings alone.
        savePrice = if (!hideSavings && savings > 0) {
            // This local shadows the priceValue declared above; the two are separate values.
            val priceValue = if (MenuCartUIHelper.isBoxCombo(menuItem)) {
                menuItem.displayItemPrice - savings
            } else {
                menuItem.minPrice - savings
            }
            ResourceHelper.getString(R.string.save) +
                    " " + MenuCartUIHelper.getSavePriceText(
                priceValue,
                currency,
                showSuffix,
                true
            )
        } else {
            ""
        }
        showImage = true
        imageExpanded = menuItem.isImageExpanded
        imageTags = menuItem.tagImagesList
        this.textTags = textTags ?: emptyList()
        // Example: an invisible item with the stepper enabled gives true. The same item with the
        // stepper disabled gives false.
        outOfStock = !menuItem.isVisible && stepperEnabled
        // Example: with isGoldExcluded false, hideSavings true and isGoldApplicable false, the
        // result is true. Making isGoldApplicable true gives false.
        notApplicableOnGold = (isGoldExcluded || hideSavings) && !menuItem.isGoldApplicable
        this.imageExpandable = imageExpandable
        this.stepperEnabled = stepperEnabled
        // An item-level limit of 0 is read as no limit, so stepper checks against maxQuantity
        // never stop the user in that case.
        maxQuantity = if (menuItem.maxQuantity != 0) menuItem.maxQuantity else Int.MAX_VALUE
        this.menuName = menuName
        this.menuId = menuId
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.rank = rank
        this.previousRatingData = previousRatingData
        this.isRecommendedItem = isRecommendedItem
        this.minLines = minLines
        trackingDishType = menuItem.trackingDishType
        this.hasDetailPage = hasDetailPage
        imageTag = menuItem.imageTag
        // The ArrayList fallback keeps the field non-null for items without food legends.
        foodTags = menuItem.foodLegends?.foodTags ?: ArrayList()
        this.footerTags = footerTags
        this.disablePopupMessage = disablePopupMessage
        this.trackingMetadata = menuItem.trackingMetadata
        this.menuItemColorConfig = menuItemColorConfig
        this.media = menuItem.media
        this.stepper = menuItem.stepper
        membershipData = menuItem.membershipData
        this.addBorderDecoration = addBorderDecoration
        this.secondarytagSlugs =
            secondarytagSlugs
        this.bottomButton = bottomButton
        this.lastCustomization = menuItem.lastCustomization
        this.itemAssetsData = itemAssetsData
        this.disableThumbnail = disableThumbnail
        this.ratingType = ratingType
        this.isHeroRailItem = isHeroRailItem
        this.isFilteredItem = isFilteredItem
        this.additionalTags = additionalTags
        // Init works out the toggle from the item rather than from the bookmarkId field of this
        // class, which init does not set.
        this.bookmarkButtonToggleState = getBookmarkIdToggleState(menuItem)
        this.bookmarkEntityId = menuItem.bookmarkEntityId
        this.socialButtonsList = socialButtonsList
        this.sharePostBody = sharePostBody
        this.containsFooterSlugs = containsFooterSlugs
        this.shouldAddBorder = shouldAddBorder
        this.toShowShimmer = toShowShimmer
        this.subRes = subRes
        this.disableInteractionBehaviour = disableInteractionBehaviour
        this.socialOnBoardingAnimation = socialOnBoardingAnimation
        this.hasLinkedDishesPresent = hasLinkedDishesPresent
        this.toShowSocialOnBoardingAnimation = toShowSocialOnBoardingAnimation
        this.multiImageIdentifier = multiImageIdentifier
        // Stores the constructor argument. getMenuItemData has already replaced a null with "menu"
        // on every branch except the shimmer one.
        this.sourceForDishModification = sourceForDishModification
        this.additionalInfoData = menuItem.additionalInfoData
        this.subResLogo = subResLogo
        this.cookNameData = cookNameData
        this.secondaryInfoDataTagList = secondaryInfoDataTagList
        this.itemListingSource = menuItem.itemListingSource
    }

    // Applies the same flat and absolute offer rules as the offer branches of discountTag in init,
    // without the display price entity, hidden price and membership checks. It has the same side
    // effects: it rewrites the title text in place and clears strike-through on a flat offer that
    // no longer leaves a positive price.
    private fun getOfferDisplayString(item:ZMenuItem): TextData? {
        return when {
            item.offerData is FlatRateOffer -> {
                /**
                 * Show flat value only if it's less than item price.
                 */
                val flatRateOffer = item.offerData as FlatRateOffer
                // Example: minPrice 120 and value_2 120 give 0.0, so the offer is not shown and
                // strike-through is switched off.
                val flatOfferValue = if (item.minPrice >= flatRateOffer.value_2)
                    item.minPrice - flatRateOffer.value_2
                else
                    0.0
                if (flatOfferValue > 0) {
                    val displayTitle: TextData? = flatRateOffer.displayTitle
                    displayTitle?.text =
                        displayTitle?.text?.replace(
                            OFFER_VALUE_REPLACE_CONST,
                            flatOfferValue.toInt().toString()
                        )
                    displayTitle
                } else {
                    flatRateOffer.shouldStrikeoffOriginal = false
                    null
                }
            }
            item.offerData is AbsoluteOffer -> {
                /**
                 * If absoluteRate is > Item Price then showing Item Price instead.
                 */
                val absoluteOffer = item.offerData as AbsoluteOffer
                val displayTitle = absoluteOffer.displayTitle
                val titleText: String? = displayTitle?.text

                // Substitution needs a non-null title containing the token. Otherwise the offer's
                // title is returned unchanged.
                if (displayTitle != null && titleText != null && titleText.contains(
                        OFFER_VALUE_REPLACE_CONST
                    )
                ) {
                    // The offer value is capped at the item price before formatting, the same rule
                    // as in init.
                    val absoluteValue =
                        if (item.minPrice >= absoluteOffer.value_2) {
                            absoluteOffer.value_2
                        } else {
                            item.minPrice
                        }
                    absoluteOffer.displayTitle?.text =
                        absoluteOffer.displayTitle?.text?.replace(
                            OFFER_VALUE_REPLACE_CONST,
                            MenuCartUIHelper.formatPrice(absoluteValue)
                        )
                    absoluteOffer.displayTitle
                } else {
                    item.offerData?.displayTitle
                }
            }
            else -> item.offerData?.displayTitle
        }
    }

    companion object {
        /**
         * The token that init and getOfferDisplayString replace inside offer titles with the
         * computed amount.
         */
        const val OFFER_VALUE_REPLACE_CONST = "@@"

        /**
         * Tests the view type first and the shimmer flag second. After those it checks for more
         * than one image in the media, then for any media at all, and otherwise builds a plain
         * row. The first match wins, so an image-left view type with shimmer still gives the
         * image-left variant. Whatever branch is taken, the markdown flag and the unique category
         * id are set on the result afterwards.
         */
        fun getMenuItemData(
            menuItem: ZMenuItem,
            leftImages: List<FoodTag>?,
            tertiaryPillTagsImages: List<FoodTag>?,
            footerTags: List<FoodTag>?,
            currency: String,
            showSuffix: Boolean,
            count: Int,
            imageExpandable: Boolean,
            stepperEnabled: Boolean,
            hidePrice: Boolean,
            hideSavings: Boolean,
            isGoldExcluded: Boolean,
            rank: Int,
            menuName: String,
            menuId: String?,
            categoryName: String?,
            categoryId: String?,
            previousRatingData: PreviousRatingData?,
            isRecommendedItem: Boolean = true,
            hasDetailPage: Boolean = false,
            calorieTagTitle: String = "",
            calorieTagSubtitle: String = "",
            disablePopupMessage: String? = null,
            textTags: List<TagData>? = null,
            menuItemColorConfig: MenuItemColorConfig? = null,
            addBorderDecoration: Boolean = false,
            secondarytagSlugs: List<TagData>? = null,
            bottomButton: ButtonData? = null,
            itemAssetsData: ItemAssetsData? = null,
            disableThumbnail: Boolean? = null,
            isHeroRailItem: Boolean? = null,
            isFilteredItem: Boolean? = null,
            additionalTags: List<TagData>? = null,
            isCustomisable: Boolean = false,
            hasAddOns: Boolean = false,
            hasExtras: Boolean = false,
            socialButtonsList: ArrayList<SocialButton>? = null,
            sharePostBody: String? = null,
            socialOnBoardingAnimation: SocialOnBoardingAnimation? = null,
            toShowSocialOnBoardingAnimation: Boolean = true,
            hasLinkedDishesPresent: Boolean = false,
            multiImageIdentifier: ImageData? = null,
            sourceForDishModification: String? = "menu",
            toShowShimmer: Boolean? = false,
            secondaryInfoDataTagList: List<TagData>? = null,
            viewType: String? = null,
            zTextData:ZTextData? = null,
            extraInfo: String? = null,
            isMarkDownItemSubTextEnabled: Boolean? = false,
            categoryUniqueId: String? = null
        ): MenuItemData {
            // Kotlin's nullable String.equals returns false when viewType is null, so a missing
            // view type falls through to the shimmer check. The comparison ignores case.
            return (if (viewType.equals(
                    "item_card_with_image_left",
                    true
                )) {
                // Only this variant receives zTextData and extraInfo. multiImageIdentifier goes to
                // hygieneReportData and secondaryInfoDataTagList to bottomSectionTagData2. subRes
                // and disableInteractionBehaviour come from the item rather than from the
                // factory's arguments.
                MenuItemWithImageLeftData(
                    menuItem,
                    leftImages,
                    tertiaryPillTagsImages,
                    footerTags,
                    currency,
                    showSuffix,
                    count,
                    imageExpandable,
                    stepperEnabled,
                    hidePrice,
                    hideSavings,
                    isGoldExcluded,
                    rank,
                    menuName,
                    menuId,
                    categoryName,
                    categoryId,
                    previousRatingData,
                    false,
                    isRecommendedItem,
                    disablePopupMessage,
                    textTags,
                    menuItemColorConfig,
                    addBorderDecoration,
                    secondarytagSlugs,
                    bottomButton,
                    itemAssetsData,
                    disableThumbnail,
                    isHeroRailItem,
                    isFilteredItem,
                    additionalTags,
                    isCustomisable,
                    socialButtonsList,
                    sharePostBody,
                    menuItem.subRes,
                    menuItem.disableInteractionBehaviour,
                    socialOnBoardingAnimation,
                    hasLinkedDishesPresent,
                    toShowSocialOnBoardingAnimation,
                    hygieneReportData = multiImageIdentifier,
                    sourceForDishModification = sourceForDishModification ?: "menu",
                    bottomSectionTagData2 = secondaryInfoDataTagList,
                    displaySubtitleData = zTextData,
                    imagePlaceHolderUrl = extraInfo
                )
            } else if (toShowShimmer == true) {
                // Takes a shorter argument list. No menu name, menu id, category, colour config or
                // sourceForDishModification is passed, and isCustomisable goes to isFavourite.
                SuperHitMenuItemData(
                    menuItem,
                    leftImages,
                    tertiaryPillTagsImages,
                    footerTags,
                    currency,
                    showSuffix,
                    count,
                    stepperEnabled,
                    hidePrice,
                    hideSavings,
                    isGoldExcluded,
                    rank,
                    false,
                    0,
                    disablePopupMessage,
                    textTags,
                    isAddable = false,
                    isFavourite = isCustomisable,
                    socialButtons = socialButtonsList,
                    helperSocialMessage = sharePostBody
                ).apply {
                    // Assigned after construction as well, because the constructor call above
                    // passes isCustomisable only as isFavourite.
                    this.isCustomisable = isCustomisable
                }
            } else {
                // Counts only media entries whose type is "image". Example: image, video, image
                // counts 2, so a carousel is built. Image and video counts 1, so the code falls
                // through to the single-image check.
                val isCarouselItem =
                    (menuItem.media != null && menuItem.media.count {
                        it?.type == "image"
                    } > 1)
                // calorieTagTitle, calorieTagSubtitle, hasAddOns and hasExtras reach only this
                // variant, and the calorie pair also reaches the single-image one.
                if (isCarouselItem) {
                    MenuItemDataWithCarousel(
                        menuItem,
                        leftImages,
                        tertiaryPillTagsImages,
                        footerTags,
                        currency,
                        showSuffix,
                        count,
                        imageExpandable,
                        stepperEnabled,
                        hidePrice,
                        hideSavings,
                        isGoldExcluded,
                        rank,
                        menuName,
                        menuId,
                        categoryName,
                        categoryId,
                        previousRatingData,
                        false,
                        isRecommendedItem,
                        hasDetailPage,
                        calorieTagTitle,
                        calorieTagSubtitle,
                        disablePopupMessage,
                        textTags,
                        menuItemColorConfig,
                        addBorderDecoration,
                        secondarytagSlugs,
                        bottomButton,
                        itemAssetsData,
                        disableThumbnail,
                        isHeroRailItem,
                        isFilteredItem,
                        additionalTags,
                        isCustomisable,
                        hasAddOns,
                        hasExtras,
                        false,
                        socialButtonsList,
                        sharePostBody,
                        menuItem.subRes,
                        menuItem.disableInteractionBehaviour,
                        hasLinkedDishesPresent,
                        socialOnBoardingAnimation,
                        toShowSocialOnBoardingAnimation,
                        multiImageIdentifier,
                        sourceForDishModification ?: "menu",
                        secondaryInfoDataTagList
                    )
                } else {
                    // Any media entry counts here, whatever its type. A single video therefore
                    // still builds the image variant.
                    if ((menuItem.media?.size ?: 0) > 0) {
                        MenuItemDataWithImage(
                            menuItem,
                            leftImages,
                            tertiaryPillTagsImages,
                            footerTags,
                            currency,
                            showSuffix,
                            count,
                            imageExpandable,
                            stepperEnabled,
                            hidePrice,
                            hideSavings,
                            isGoldExcluded,
                            rank,
                            menuName,
                            menuId,
                            categoryName,
                            categoryId,
                            previousRatingData,
                            false,
                            isRecommendedItem,
                            hasDetailPage,
                            calorieTagTitle,
                            calorieTagSubtitle,
                            disablePopupMessage,
                            textTags,
                            menuItemColorConfig,
                            addBorderDecoration,
                            secondarytagSlugs,
                            bottomButton,
                            itemAssetsData,
                            disableThumbnail,
                            isHeroRailItem,
                            isFilteredItem,
                            additionalTags,
                            isCustomisable,
                            socialButtonsList,
                            sharePostBody,
                            menuItem.subRes,
                            menuItem.disableInteractionBehaviour,
                            socialOnBoardingAnimation,
                            hasLinkedDishesPresent,
                            toShowSocialOnBoardingAnimation,
                            hygieneReportData = multiImageIdentifier,
                            sourceForDishModification = sourceForDishModification ?: "menu",
                            tag4 = secondaryInfoDataTagList
                        )
                    } else {
                        // The plain row always gets isRecommendedItem false and minLines 0, even
                        // though this function's isRecommendedItem defaults to true.
                        MenuItemData(
                            menuItem,
                            leftImages,
                            tertiaryPillTagsImages,
                            footerTags,
                            currency,
                            showSuffix,
                            count,
                            imageExpandable,
                            stepperEnabled,
                            hidePrice,
                            hideSavings,
                            isGoldExcluded,
                            rank,
                            menuName,
                            menuId,
                            categoryName,
                            categoryId,
                            previousRatingData,
                            isRecommendedItem = false,
                            minLines = 0,
                            hasDetailPage = hasDetailPage,
                            disablePopupMessage = disablePopupMessage,
                            textTags = textTags,
                            menuItemColorConfig = menuItemColorConfig,
                            addBorderDecoration = addBorderDecoration,
                            secondarytagSlugs = secondarytagSlugs,
                            bottomButton = bottomButton,
                            itemAssetsData = itemAssetsData,
                            disableThumbnail = disableThumbnail,
                            isHeroRailItem = isHeroRailItem,
                            isFilteredItem = isFilteredItem,
                            additionalTags = additionalTags,
                            customizable = isCustomisable,
                            socialButtonsList = socialButtonsList,
                            sharePostBody = sharePostBody,
                            subRes = menuItem.subRes,
                            disableInteractionBehaviour = menuItem.disableInteractionBehaviour,
                            socialOnBoardingAnimation = socialOnBoardingAnimation,
                            hasLinkedDishesPresent = hasLinkedDishesPresent,
                            toShowSocialOnBoardingAnimation = toShowSocialOnBoardingAnimation,
                            sourceForDishModification = sourceForDishModification ?: "menu",
                            secondaryInfoDataTagList = secondaryInfoDataTagList
                        )
                    }
                }
            }).also {
                // A null markdown flag is stored as false. Both fields are set on whichever
                // instance was built above.
                it.isMarkDownItemSubTextEnabled = isMarkDownItemSubTextEnabled == true
                it.categoryUniqueId = categoryUniqueId
            }
        }

        /**
         * Forwards each argument to the MenuRecommendedItemData parameter named beside it, with
         * isRecommended fixed to true. For example, hidePrice becomes isAvailable, minLines
         * becomes maxItems and sharePostBody becomes menuItemForWhichItIsRecommended. The overload
         * below calls this one and passes its categoryId in the sharePostBody position.
         */
        fun getRecommendedMenuItemData(
            menuItem: ZMenuItem,
            leftImages: List<FoodTag>?,
            tertiaryPillTagsImages: List<FoodTag>?,
            footerTags: List<FoodTag>?,
            currency: String,
            showSuffix: Boolean,
            count: Int,
            imageExpandable: Boolean,
            stepperEnabled: Boolean,
            hidePrice: Boolean,
            hideSavings: Boolean,
            rank: Int,
            minLines: Int,
            hasDetailPage: Boolean,
            disablePopupMessage: String?,
            textTags: List<TagData>?,
            sharePostBody: String?,
            menuItemColorConfig: MenuItemColorConfig? = null,
            addBorderDecoration: Boolean,
            shouldAddBorder: Boolean = true,
            containsFooterSlugs: Boolean = false,
            forCardType: ForCardType,
            menuItemData: MenuItemData? = null,
            position: Int = 0,
            source: String,
            sourceForDishModification: String,
            menuName: String,
            menuId: String,
        ): MenuItemData {
            // The return type is MenuItemData, so a caller that needs the recommendation-only
            // fields has to cast, as the overload below does with as?.
            return MenuRecommendedItemData(
                menuItem = menuItem,
                foodTags = leftImages,
                secondaryFoodTags = tertiaryPillTagsImages,
                tertiaryFoodTags = footerTags,
                currency = currency,
                isBestseller = showSuffix,
                itemCount = count,
                isCustomizable = imageExpandable,
                hasAddons = stepperEnabled,
                isAvailable = hidePrice,
                isOutOfStock = hideSavings,
                variantCount = rank,
                isRecommended = true,
                maxItems = minLines,
                hasImageInItems = hasDetailPage,
                tagLabel = disablePopupMessage,
                tagDataList = textTags,
                menuItemForWhichItIsRecommended = sharePostBody,
                colorConfig = menuItemColorConfig,
                showPrice = addBorderDecoration,
                showAddButton = shouldAddBorder,
                hideDishRating = containsFooterSlugs,
                forCardType = forCardType,
                parentMenuItemData = menuItemData,
                positionInRecommendationList = position,
                source = source,
                sourceForDishModification = sourceForDishModification,
                menuId = menuId,
                menuName = menuName
            )
        }

        /**
         * The recommended row as the add-on recommendation list builds it: the values of
         * [getRecommendedMenuItemData] up to the stepper's disabled text and the tags in the same
         * order, then the recommended item's id, the card type and the row's tracking names.
         */
        fun getRecommendedMenuItemData(
            menuItem: ZMenuItem,
            leftImages: List<FoodTag>?,
            tertiaryPillTagsImages: List<FoodTag>?,
            footerTags: List<FoodTag>?,
            currency: String,
            showSuffix: Boolean,
            count: Int,
            isExpandedImage: Boolean,
            stepperEnabled: Boolean,
            goldState: Boolean,
            hideSavings: Boolean,
            categoryRank: Int,
            minLines: Int,
            hasDetailPage: Boolean,
            stepperData: String?,
            tagList: List<TagData>?,
            categoryId: String?,
            hideRightMargin: Boolean,
            isDisabled: Boolean,
            isAnimated: Boolean,
            forCardType: ForCardType,
            trackingMetadata: String?,
            trackingSourceName: String,
            categoryName: String,
            parentMenuId: String?
        ): MenuItemData = getRecommendedMenuItemData(
            menuItem, leftImages, tertiaryPillTagsImages, footerTags, currency, showSuffix, count,
            isExpandedImage, stepperEnabled, goldState, hideSavings, categoryRank, minLines,
            hasDetailPage, stepperData, tagList, categoryId,
            addBorderDecoration = false,
            forCardType = forCardType,
            source = trackingSourceName,
            sourceForDishModification = trackingSourceName,
            menuName = categoryName,
            menuId = parentMenuId.orEmpty()
        ).also { data ->
            data.trackingMetadata = trackingMetadata
            (data as? MenuRecommendedItemData)?.isAnimated = isAnimated
        }

        /**
         * Builds the smaller recommendation row with no tertiary or footer tags and no
         * hidden-savings flag. Each argument goes to the MenuRecommendedItemDataV2 parameter named
         * beside it below.
         */
        fun getRecommendedMenuItemDataV2(
            zMenuItem: ZMenuItem,
            leftImages: List<FoodTag>?,
            currency: String,
            showSuffix: Boolean,
            count: Int,
            imageExpandable: Boolean,
            rank: Int,
            stepperEnabled: Boolean,
            hidePrice: Boolean,
            subtitle: String?,
            forCardType: ForCardType,
            menuItemData: MenuItemData? = null,
            position: Int,
            source: String,
            sourceForDishModification: String,
            menuName: String,
            menuId: String
        ): MenuItemData {
            // Arguments are paired by the names given here. For example, showSuffix goes to isVeg,
            // hidePrice to hasImageInItems and subtitle to menuItemForWhichItIsRecommended.
            return MenuRecommendedItemDataV2(
                zMenuItem = zMenuItem,
                foodTags = leftImages,
                currency = currency,
                isVeg = showSuffix,
                itemCount = count,
                hasAddons = imageExpandable,
                variantCount = rank,
                isAvailable = stepperEnabled,
                hasImageInItems = hidePrice,
                menuItemForWhichItIsRecommended = subtitle,
                forCardType = forCardType,
                parentMenuItemData = menuItemData,
                positionInRecommendationList = position,
                source = source,
                sourceForDishModification = sourceForDishModification,
                menuName = menuName,
                menuId = menuId,
            )
        }

        /**
         * Marked when the item's category is a favourite or the item has a non-empty bookmark id.
         * A null or empty id in a non-favourite category gives unmarked. Example: bookmarkId ""
         * with isCategoryFavorite true is still marked.
         */
        fun getBookmarkIdToggleState(menuItem: ZMenuItem): ToggleState =
            if (menuItem.isCategoryFavorite ||
                !menuItem.bookmarkId.isNullOrEmpty()
            ) {
                ToggleState.STATE_MARKED
            } else {
                ToggleState.STATE_UNMARKED
            }

    }
}
