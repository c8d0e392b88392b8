package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.data.ZMenuInfo
import com.application.zomato.R
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.TagData
import com.library.zomato.ordering.data.ItemSecondaryInfoData
import com.library.zomato.ordering.data.ItemDisplaySubtitleConfigData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import android.content.Context
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.stepper.StepperColorConfig
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.lib.utils.GradientUtils
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * UI decisions and formatting shared by the menu and the cart: how the cart is presented for a
 * [CartConfigMode], how prices are written, and which food tags an item shows.
 */
object MenuCartUIHelper {

    /** Corner radius (px) of rounded cart blocks. */
    @JvmStatic
    val cornerRadius: Int
        get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_corner_radius)

    /**
     * Colours [stepper] from the sheet's [config]; without a config the stepper keeps the colours
     * it already has.
     */
    @JvmStatic
    fun setStepperColorConfig(context: Context, stepper: ZStepper?, config: StepperColorConfig?) {
        config ?: return
        stepper?.setColors(config)
    }

    /* Cart presentation */

    /** The cart opens as a bottom sheet over the menu (otherwise as a full page). */
    @JvmStatic
    fun isBottomSheetCart(mode: CartConfigMode?): Boolean = mode == CartConfigMode.bottom_sheet

    /** A full-page cart shows the restaurant header apart from the list. */
    @JvmStatic
    fun hasSeparateHeader(mode: CartConfigMode?): Boolean = mode == CartConfigMode.full_page

    @JvmStatic
    fun isCartHeaderEnabled(mode: CartConfigMode?): Boolean = hasSeparateHeader(mode)

    /** The regular (bottom sheet) online-ordering cart, as opposed to the full-page one. */
    @JvmStatic
    fun isOnlineOrderingEnabled(mode: CartConfigMode?): Boolean = mode != CartConfigMode.full_page

    /* Prices */

    private fun decimalFormat(needRoundOff: Boolean): DecimalFormat =
        DecimalFormat(if (needRoundOff) "#.##" else "0.00").apply { roundingMode = RoundingMode.HALF_UP }

    /**
     * [price] with the currency before it, or after it when [isCurrencySuffix]. With
     * [needRoundOff] whole amounts lose their decimals ("250" rather than "250.00").
     */
    @JvmStatic
    @JvmOverloads
    fun formatPrice(
        price: Double,
        currencyCode: String? = null,
        isCurrencySuffix: Boolean = false,
        needRoundOff: Boolean = true
    ): String {
        val amount = decimalFormat(needRoundOff).format(price)
        return when {
            currencyCode.isNullOrEmpty() -> amount
            isCurrencySuffix -> "$amount $currencyCode"
            else -> "$currencyCode$amount"
        }
    }

    @JvmStatic
    fun getFormattedPrice(price: Double, currency: String?, isCurrencySuffix: Boolean, needRoundOff: Boolean): String =
        formatPrice(price, currency, isCurrencySuffix, needRoundOff)

    /** Same as [getFormattedPrice]: [amount] with its currency, rounded off when [needRoundOff]. */
    @JvmStatic
    fun formatCurrency(amount: Double, currency: String?, isCurrencySuffix: Boolean, needRoundOff: Boolean): String =
        formatPrice(amount, currency, isCurrencySuffix, needRoundOff)

    /** An amount for texts and postback params; without a currency it is the bare number. */
    @JvmStatic
    @JvmOverloads
    fun formatAmount(
        amount: Double,
        currency: String = "",
        isCurrencySuffix: Boolean = false,
        needRoundOff: Boolean = true
    ): String = formatPrice(amount, currency, isCurrencySuffix, needRoundOff)

    /* Items */

    /** A box combo is sold as a box whose contents are picked on their own page. */
    @JvmStatic
    fun isBoxCombo(menuItem: ZMenuItem?): Boolean = menuItem?.boxDetails != null

    /**
     * Whether the item cannot be customised from the cart: it has no customisation groups, or it is
     * a box combo. An unknown (null) item is not blocked.
     */
    @JvmStatic
    fun isCustomisationBlocked(menuItem: ZMenuItem?): Boolean =
        menuItem != null && (menuItem.groups.isNullOrEmpty() || isBoxCombo(menuItem))

    @JvmStatic
    fun isCustomisationRestricted(menuItem: ZMenuItem?): Boolean = isCustomisationBlocked(menuItem)

    /* Food tags */

    /**
     * The food tags the item shows, in the item's order. With [isDishLike] these are its pill tags
     * (e.g. "bestseller"), otherwise its dietary tags; a [dietarySlug] (the applied diet filter)
     * keeps only that dietary tag.
     */
    @JvmStatic
    fun getItemFoodTags(
        item: ZMenuItem?,
        foodTags: List<FoodTag>?,
        isDishLike: Boolean,
        dietarySlug: String?
    ): List<FoodTag> {
        if (item == null || foodTags.isNullOrEmpty()) return emptyList()
        val slugs: List<String> = if (isDishLike) {
            item.secondaryPillTags.orEmpty()
        } else {
            val all = item.tagSlugs ?: item.tags.orEmpty()
            if (dietarySlug.isNullOrEmpty()) all else all.filter { it == dietarySlug }
        }
        return resolveTags(slugs, foodTags)
    }

    @JvmStatic
    fun getFoodTagsForItem(item: ZMenuItem?, foodTags: List<FoodTag>?, isDishLike: Boolean, dietarySlug: String?): List<FoodTag> =
        getItemFoodTags(item, foodTags, isDishLike, dietarySlug)

    @JvmStatic
    fun getTagsForItem(item: ZMenuItem?, foodTags: List<FoodTag>?, isDishLike: Boolean, dietarySlug: String?): List<FoodTag> =
        getItemFoodTags(item, foodTags, isDishLike, dietarySlug)

    @JvmStatic
    fun buildFoodTags(item: ZMenuItem?, foodTags: List<FoodTag>?, isDishLike: Boolean, dietarySlug: String?): List<FoodTag> =
        getItemFoodTags(item, foodTags, isDishLike, dietarySlug)

    /** The menu's food tags for the item's footer slugs, in slug order. */
    @JvmStatic
    fun getFooterTags(footerSlugs: List<String>?, foodTags: List<FoodTag>?): List<FoodTag> =
        resolveTags(footerSlugs.orEmpty(), foodTags.orEmpty())

    @JvmStatic
    fun buildFooterTags(footerSlugs: List<String>?, foodTags: List<FoodTag>?): List<FoodTag> =
        getFooterTags(footerSlugs, foodTags)

    private fun resolveTags(slugs: List<String>, foodTags: List<FoodTag>): List<FoodTag> =
        slugs.mapNotNull { slug -> foodTags.firstOrNull { it.slug == slug } }

    /* Item prices and offers */

    /** The price an item's offer and savings are worked out on: a box combo's shown price, else its minimum price. */
    private fun basePrice(menuItem: ZMenuItem): Double =
        if (isBoxCombo(menuItem)) menuItem.displayItemPrice else menuItem.minPrice

    /**
     * What the item's offer takes off [price]: a flat-rate offer sells the item at value_2 (so it
     * saves the difference when that is lower), an absolute offer takes off value_2 at most the
     * price, a percentage offer takes value percent, capped at maxAmount when one is set. Other
     * offers, or none, save nothing.
     */
    @JvmStatic
    fun getSavingsAmount(menuItem: ZMenuItem, price: Double): Double {
        val saving = when (val offer = menuItem.offerData) {
            is FlatRateOffer -> if (price > offer.value_2) price - offer.value_2 else 0.0
            is AbsoluteOffer -> minOf(offer.value_2, price)
            is PercentageOffer -> {
                val off = price * offer.value / 100
                val cap = offer.maxAmount
                if (cap != null && cap > 0) minOf(off, cap) else off
            }
            else -> 0.0
        }
        return saving.coerceIn(0.0, maxOf(price, 0.0))
    }

    /** [price] less what the item's offer takes off it (see [getSavingsAmount]). */
    @JvmStatic
    fun calculateItemPrice(menuItem: ZMenuItem, price: Double): Double = price - getSavingsAmount(menuItem, price)

    /** The price after the item's offer, shown next to the struck-out [price]; 0 without a saving. */
    @JvmStatic
    fun getDiscountAmount(menuItem: ZMenuItem, price: Double): Double {
        val saving = getSavingsAmount(menuItem, price)
        return if (saving > 0) price - saving else 0.0
    }

    /** The item's price with its currency, or null when it has no price. */
    @JvmStatic
    fun getPriceText(menuItem: ZMenuItem, currency: String?, isCurrencySuffix: Boolean): String? {
        val price = basePrice(menuItem)
        return if (price > 0) formatPrice(price, currency, isCurrencySuffix, true) else null
    }

    /** The item's price after its offer, with its currency, or null when the offer saves nothing. */
    @JvmStatic
    fun getDiscountedPriceText(menuItem: ZMenuItem, currency: String?, isCurrencySuffix: Boolean): String? {
        val price = basePrice(menuItem)
        val savings = getSavingsAmount(menuItem, price)
        return if (price > 0 && savings > 0) formatPrice(price - savings, currency, isCurrencySuffix, true) else null
    }

    /**
     * The unit price line: the plain price, struck through (markdown) when a discounted price is
     * shown beside it, unless the offer asks to keep the original price unstruck.
     */
    @JvmStatic
    fun buildUnitPrice(menuItem: ZMenuItem, priceValue: String?, discountedPriceValue: String?): String? {
        if (priceValue.isNullOrEmpty()) return null
        val strike = (menuItem.offerData as? BaseOfferData)?.shouldStrikeoffOriginal != false
        return if (!discountedPriceValue.isNullOrEmpty() && strike) "~~$priceValue~~" else priceValue
    }

    /** The unit price as shown: trimmed, and empty rather than null. */
    @JvmStatic
    fun formatUnitPrice(unitPrice: String?): String = unitPrice?.trim().orEmpty()

    @JvmStatic
    fun formatUnitPriceText(unitPrice: String?): String = formatUnitPrice(unitPrice)

    @JvmStatic
    fun formatPriceText(price: String?): String = formatUnitPrice(price)

    /**
     * The price after the item's offer, or "" when prices are hidden or the offer saves nothing.
     * An interstitial item shows its offer price even when the offer keeps the original unstruck.
     */
    @JvmStatic
    fun getDiscountPrice(
        menuItem: ZMenuItem,
        hidePrice: Boolean,
        currency: String?,
        isCurrencySuffix: Boolean,
        isInterstitialItem: Boolean
    ): String {
        if (hidePrice) return ""
        val keepsOriginal = (menuItem.offerData as? BaseOfferData)?.shouldStrikeoffOriginal == false
        if (keepsOriginal && !isInterstitialItem) return ""
        return getDiscountedPriceText(menuItem, currency, isCurrencySuffix).orEmpty()
    }

    /** A saved amount (or a price) as text for "Save ..." lines. */
    @JvmStatic
    fun getSavePriceText(amount: Double, currency: String?, isCurrencySuffix: Boolean, needRoundOff: Boolean): String =
        formatPrice(amount, currency, isCurrencySuffix, needRoundOff)

    /* Colours */

    /** Header colour when the menu sends none. */
    @JvmStatic
    fun getHeaderBgColor(): Int = ResourceHelper.getColor(R.color.sushi_white)

    /** Page background when the menu sends none. */
    @JvmStatic
    fun getDefaultPageBgColor(): Int = ResourceHelper.getColor(R.color.sushi_white)

    /* Item rows */

    /**
     * The price line of a menu item row: its unit price, written as markdown so that a price with
     * an offer shows struck through (see [buildUnitPrice]). Null for no item.
     */
    @JvmStatic
    fun getOriginalPriceText(data: MenuItemData?): TextData? = data?.unitPrice

    /** Same as [getOriginalPriceText]; the name the recommendation rows use. */
    @JvmStatic
    fun getOriginalPriceData(data: MenuItemData?): TextData? = getOriginalPriceText(data)

    /** The price after the item's offer, shown beside the struck price; empty or null hides it. */
    @JvmStatic
    fun getFinalPriceText(data: MenuItemData?): String? = data?.discountPrice

    /** The description of an item card, as markdown text; null (hidden) when the item has none. */
    @JvmStatic
    fun getItemDescription(data: MenuItemData?): TextData? = data?.desc?.takeIf { it.isNotBlank() }?.let { TextData(it) }

    /**
     * The single price of an item card: the price after the offer when there is one, else the
     * unit price. Null (hidden) for no item.
     */
    @JvmStatic
    fun getItemPriceText(data: MenuItemData?): String? =
        data?.discountPrice?.takeIf { it.isNotEmpty() } ?: data?.unitPrice?.text

    /** Colours [stepper] as the item's colour config asks; without a config it keeps its colours. */
    @JvmStatic
    fun applyStepperColorConfig(context: Context?, stepper: ZStepper, config: StepperColorConfig?) {
        if (context == null || config == null) return
        stepper.setColors(config)
    }

    /**
     * A dish rating drawn as a "tag_v2" chip: the rating as the title with a star icon. The
     * background is [containerBgColor], else the usual rating colour of the rounded-down value;
     * the text takes [textColor] and the star [fillColor] (else the text colour). A null rating
     * gives an untitled chip.
     */
    @JvmStatic
    fun getRatingSnippetItemData(
        rating: Double?,
        textColor: ColorData?,
        containerBgColor: ColorData?,
        containerBorderColor: ColorData?,
        fillColor: ColorData?
    ): RatingSnippetItemData {
        val tagTextColor = textColor ?: ColorData("white", "500")
        val tag = V2TagRatingData().apply {
            bgColor = containerBgColor ?: GradientUtils.getRatingColorData((rating ?: 0.0).toInt())
            titleData = TextData(rating?.toString(), tagTextColor)
            iconData = IconData(STAR_ICON_CODE, color = fillColor ?: tagTextColor)
        }
        return RatingSnippetItemData(RATING_SNIPPET_ITEM_TYPE.tag_v2.name, tag)
    }

    /** Glyph of the filled star in the icon font. */
    private const val STAR_ICON_CODE = "e905"

    /**
     * Whether the gold (membership) line shows in the checkout button: the menu sends a gold UI
     * config, the gold state is known and not hidden, and the cart has something in it.
     */
    @JvmStatic
    fun shouldShowGoldText(goldState: GoldState?, subtotal: Double, menuInfo: ZMenuInfo?): Boolean =
        menuInfo?.goldData?.goldUiConfig != null && goldState != null &&
            goldState != GoldState.UNLOCK_COMPLETED_BUT_HIDDEN && subtotal > 0

    /** Whether [subtotal] is below the menu's (first) minimum order amount. */
    @JvmStatic
    fun isMinimumOrderValueNotMet(subtotal: Double, menuInfo: ZMenuInfo?): Boolean {
        val minimum = menuInfo?.minimumOrderValues?.firstOrNull()?.minimumOrderAmount ?: return false
        return subtotal < minimum
    }

    /** Whether [item] is customised in the bottom sheet (the menu asks for it per item) rather than on its own page. */
    fun shouldOpenCustomisationSheet(item: ZMenuItem?): Boolean =
        item?.forceOpenCustomizationBottomSheet == true

    /** Whether the checkout button can be tapped while a snackbar is shown. */
    class CheckoutButtonState(val isEnabled: Boolean) : java.io.Serializable

    /**
     * The snackbar above the menu's checkout button and the state of the button with it:
     * [snackbarData] is what the snackbar shows, [showOfferAnimation] asks for the unlock animation
     * of an offer that was just unlocked.
     */
    class SnackbarUIData(
        val messageType: com.library.zomato.ordering.menucart.tracking.MessageType,
        val snackbarData: com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData? = null,
        val tagData: TagData? = null,
        val snackbarId: String? = null,
        val offerData: BaseOfferData? = null,
        val progressModel: Any? = null,
        val postStateConfig: OfferSnackBarData.PostStateConfig? = null,
        val checkoutButtonState: CheckoutButtonState? = null,
        val isCheckoutHighlighted: Boolean = false,
        val showOfferAnimation: Boolean = false
    )

    /**
     * The snackbar of the menu's checkout button, by precedence: an ordering limit broken
     * ([limitErrorMessage], checkout disabled), the minimum order not reached (the minimum order
     * value's snackbar; checkout disabled unless orders below it are accepted), then the offer
     * snackbar [offerSnackBarData]. Null when none applies.
     */
    @JvmStatic
    fun getSnackbarUIData(
        menuInfo: ZMenuInfo?,
        subtotalWithoutPlanItem: Double,
        cartUpdateLastSubTotal: Double,
        shouldOverrideSubtotalWithoutGold: Double,
        subtotalAfterMovInclusions: Double,
        goldState: GoldState?,
        limitErrorMessage: String?,
        discountItems: List<com.library.zomato.ordering.data.OrderItem>?,
        offerSnackBarData: OfferSnackBarData?,
        bxGyItems: Pair<List<com.library.zomato.ordering.data.OrderItem>, List<com.library.zomato.ordering.data.OrderItem>>?,
        freebieItems: List<ZMenuItem>?,
        hasPendingAction: Boolean
    ): SnackbarUIData? {
        if (!limitErrorMessage.isNullOrBlank()) {
            val snippet = com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1().apply {
                titleData = TextData(limitErrorMessage)
            }
            return SnackbarUIData(
                com.library.zomato.ordering.menucart.tracking.MessageType.TYPE_LIMIT,
                snackbarData = snippet,
                checkoutButtonState = CheckoutButtonState(false)
            )
        }
        val mov = menuInfo?.minimumOrderValues?.firstOrNull()
        if (mov != null && isMinimumOrderValueNotMet(subtotalAfterMovInclusions, menuInfo)) {
            val stateName = if (subtotalWithoutPlanItem > 0) "item_added" else "initial"
            val item = mov.snackbar?.states?.firstOrNull { it.state == stateName }?.let { it.itemAdded ?: it.initial }
            if (item != null) {
                val left = (mov.minimumOrderAmount ?: 0.0) - subtotalAfterMovInclusions
                val snippet = com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1().apply {
                    titleData = item.title?.let { title ->
                        TextData(title.text?.replace("\${min_order_amount}", formatAmount(left)))
                    }
                    bgColor = item.color ?: mov.snackbar?.color
                }
                return SnackbarUIData(
                    com.library.zomato.ordering.menucart.tracking.MessageType.TYPE_MOV,
                    snackbarData = snippet,
                    checkoutButtonState = CheckoutButtonState(mov.acceptBelowMinOrder == true)
                )
            }
        }
        val offer = offerSnackBarData ?: return null
        val unlockedNow = offer.newSnackbarState == "UNLOCKED" && !offer.isOfferUnlockedAlready
        return SnackbarUIData(
            messageType = offer.messageType ?: com.library.zomato.ordering.menucart.tracking.MessageType.TYPE_OFFER,
            snackbarData = offer.snackbarSnippetData,
            tagData = offer.offerTag,
            snackbarId = offer.snackbarId,
            offerData = offer.offerData,
            progressModel = offer.progressModel,
            postStateConfig = offer.postStateConfig,
            checkoutButtonState = CheckoutButtonState(!hasPendingAction),
            isCheckoutHighlighted = unlockedNow,
            showOfferAnimation = unlockedNow && offer.offerData?.shouldAnimateSnackBarOnTransition == true
        )
    }

    /** Whether the menu's bottom sticky text has a title to show. */
    @JvmStatic
    fun shouldShowBottomStickyText(menuInfo: ZMenuInfo?): Boolean =
        !menuInfo?.bottomStickyText?.titleData?.text.isNullOrBlank()

    /**
     * The cart's address header: the delivery address' title and full address (the picked
     * location's when no saved address is chosen), with the change/add address button carrying
     * [addressButtonText]. [mode] is the cart layout the header is built for.
     */
    @JvmStatic
    fun getCartHeaderData(
        location: com.library.zomato.ordering.order.address.v2.AddressResultModel?,
        mode: CartConfigMode?,
        addressButtonText: String?
    ): com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData {
        val address = location?.userAddress
        val title = address?.displayTitle ?: location?.zomatoLocation?.displayTitle
        val subtitle = address?.displaySubtitle ?: address?.location ?: location?.zomatoLocation?.displaySubtitle
        return com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData(
            title = com.zomato.ui.atomiclib.data.text.ZTextData.create(type = 24, textData = TextData(title)),
            subtitle1 = com.zomato.ui.atomiclib.data.text.ZTextData.create(type = 12, textData = TextData(subtitle)),
            subtitle2 = null,
            leftIcon = null,
            rightButton = com.zomato.ui.atomiclib.data.button.ButtonData().apply { text = addressButtonText },
            isPickup = false,
            bgColor = null,
            hideSeparator = mode == CartConfigMode.full_page
        )
    }

    /**
     * The cart's header row from the header [item] the server sends: its title, subtitles, icon,
     * images and buttons, keeping [item] as its server data. Where the page shows the header apart
     * from the list ([mode] full page), the row draws no separator.
     */
    @JvmStatic
    fun createCartHeaderData(
        item: com.library.zomato.ordering.data.CartHeaderItemData,
        mode: CartConfigMode?
    ): com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData =
        com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData(
            title = ZTextData.create(type = 24, textData = item.title),
            subtitle1 = ZTextData.create(type = 12, textData = item.subtitle1),
            subtitle2 = ZTextData.create(type = 12, textData = item.subtitle2),
            leftIcon = com.zomato.ui.atomiclib.data.text.ZIconData.fromIconData(item.leftIcon),
            rightButton = item.rightButton,
            bgColor = item.bgColor,
            clickAction = item.clickAction,
            cartHeaderServerData = item,
            image = item.image?.let { com.zomato.ui.atomiclib.data.image.ZImageData.create(it) },
            rightImage = item.rightImage?.let { com.zomato.ui.atomiclib.data.image.ZImageData.create(it) },
            bottomButton = item.bottomButton,
            hideSeparator = hasSeparateHeader(mode)
        )

    /** The menu has a search bar in its header. */
    @JvmStatic
    fun isMenuSearchEnabled(menuInfo: ZMenuInfo?): Boolean = menuInfo?.headerData?.searchBar != null

    /**
     * The subtitle dish-like categories show when their dishes bring none: the first display
     * subtitle config that has subtitle text, or null.
     */
    @JvmStatic
    fun getDishLikeSubtitle(configs: List<ItemDisplaySubtitleConfigData>?): ZTextData? {
        val subtitle = configs?.firstOrNull { !it.getSubtitle()?.text.isNullOrEmpty() }?.getSubtitle()
            ?: return null
        return ZTextData.create(13, subtitle, defaultTextColor = R.color.sushi_grey_700)
    }

    /**
     * The dish's secondary info tags shown on [source] (entries without sources show everywhere):
     * each entry's own tag, else the menu food tag its slug names. Null when none is left.
     */
    @JvmStatic
    fun getSecondaryInfoData(
        source: String,
        infoList: List<ItemSecondaryInfoData>?,
        foodTags: List<FoodTag>?
    ): List<TagData>? {
        val tags = infoList.orEmpty()
            .filter { it.sources == null || it.sources.any { s -> s.equals(source, true) } }
            .mapNotNull { info -> info.tag ?: foodTags?.firstOrNull { it.slug == info.slug }?.tagData }
        return tags.takeIf { it.isNotEmpty() }
    }

    /** The thin grey line between two dish rows of a menu section, inset by the page margin. */
    @JvmStatic
    fun getDefaultSeparatorData(): SeparatorItemData =
        SeparatorItemData(R.color.sushi_grey_200).setSidePadding(
            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        )

    /**
     * The cart's bottom sticky address row from the server's [snippet]; the right button reads
     * [addressButtonText] when the server sends no text of its own. [location] is the address the
     * cart delivers to, named in the accessibility text.
     */
    @JvmStatic
    fun getBottomStickyLocationData(
        snippet: com.library.zomato.ordering.data.BottomStickySnippetData,
        location: com.library.zomato.ordering.order.address.v2.AddressResultModel?,
        addressButtonText: String?
    ): com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData {
        val button = snippet.rightButton ?: com.zomato.ui.atomiclib.data.button.ButtonData()
        if (button.text.isNullOrEmpty()) button.text = addressButtonText
        return com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData(
            title = snippet.title,
            leftIcon = snippet.leftIcon,
            subtitle1 = snippet.subtitle1,
            subtitle2 = snippet.subtitle2,
            rightButton = button,
            bgColor = snippet.bgColor,
            leftImage = snippet.leftImage,
            id = snippet.id,
            subtitle3 = snippet.subtitle3,
            subtitle4 = snippet.subtitle4,
            checkBoxData = snippet.checkBoxData,
            subtitle3LeftIcon = snippet.subtitle3LeftIcon,
            accessibilityText = snippet.contentDescription?.accessibilityTextToRead
                ?: location?.userAddress?.displayTitle,
            isSticky = true
        )
    }
}
