/*
 * Binds one recommended menu item into a card that is itself a LinearLayout. The init block
 * inflates the layout into this view, looks up every child, attaches a stepper listener and a card
 * click listener. setData forwards to setItem, which stores the item in menuItemData and then
 * fills name, prices, tags, image, stepper, customisation note, disclaimer, border and rating.
 * Most visible views have a dummy twin that gets the same text, tags and visibility. Later
 * callbacks (onViewed, and the click dispatchers through currentData and interaction) act on
 * whatever item setItem stored last, which is null before the first bind.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.bumptech.glide.request.RequestOptions
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.utils.OrderingUtils
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.min

/**
 * The card view is its own holder: the constructor's listener receives view and image callbacks,
 * and the view's state comes only from the last setItem call.
 */
class MenuRecommendedItemViewHolder @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: DishVisibleListener
) : LinearLayout(ctx, attrs, defStyleAttr),
    ScrollStateAware, DataBindable<MenuRecommendedItemData> {

    /**
     * Contract the caller passes in; it extends the image listener with a per-dish visibility
     * callback carrying id, name, type, source and the item data.
     */
    interface DishVisibleListener : MenuItemListener.MenuItemImageListener {
        fun onDishVisible(itemId: String, itemName: String, itemType: String, itemSource: String, data: MenuItemData)
    }


    companion object {
        /**
         * Stepper value used when there is no item or its stepper is disabled.
         */
        const val ZERO = 0
    }

    /**
     * Image width and height in pixels, read once per view instance; setItem uses them both for
     * the image's layout params and as the image request's override size.
     */
    val itemImageWidth = ResourceHelper.getDimensionPixelSize(R.dimen.menu_orp_grid_recommended_item_image_width)
    val itemImageHeight = ResourceHelper.getDimensionPixelSize(R.dimen.menu_orp_grid_recommended_item_image_height)

    /**
     * Points at this same view; kept so setItem can style the card through a named field.
     */
    val itemView: MenuRecommendedItemViewHolder
    /**
     * The child views are nullable because findViewById returns null when the inflated layout
     * lacks an id, so setItem reaches them through safe calls or let.
     */
    val stepper: ZStepper?
    val stepperDummy: ZStepper?
    val nameText: ZTextView?
    val nameDummyText: ZTextView?
    val vegNonVegIcon: ZImageTagView?
    val tertiaryPillTag: ZImageTagView?
    val dietaryTag: ZTag?
    val vegNonVegIconDummy: ZImageTagView?
    val tertiaryPillTagDummy: ZImageTagView?
    val dietaryTagDummy: ZTag?
    val originalPrice: ZTextView?
    val finalPrice: ZTextView?
    val discountText: ZTextView?
    val originalPriceDummy: ZTextView?
    val finalPriceDummy: ZTextView?
    val savePriceDummy: ZTextView?
    val discountTextDummy: ZTextView?
    val textParentLayout: FrameLayout?
    val outOfStockTag: ZTag?
    val customisation: ZTextView?
    val disclaimerText: ZTextView?
    val disclaimerTextDummy: ZTextView?
    val outOfStockTagDummy: ZTag?
    val customisationDummy: ZTextView?
    val dummyImageContainer: LinearLayout?
    val imageView: ImageView
    val savePriceLayoutDummy: LinearLayout?
    val ratingItem: RatingSnippetItem?
    val ratingItemDummy: RatingSnippetItem?

    init {
        // Must run before the lookups below: passing this as root attaches the layout's children
        // here, so findViewById can find them.
        View.inflate(context, R.layout.layout_menu_item_recommendation_with_image_reverse, this)

        itemView = this@MenuRecommendedItemViewHolder
        stepper = findViewById(R.id.dish_stepper)
        stepperDummy = findViewById(R.id.dish_stepper_dummy)
        nameText = findViewById(R.id.dish_name)
        nameDummyText = findViewById(R.id.dish_name_dummy)
        vegNonVegIcon = findViewById(R.id.veg_non_veg_icon)
        tertiaryPillTag = findViewById(R.id.tertiary_pill_tag)
        dietaryTag = findViewById(R.id.dietary_tag)
        vegNonVegIconDummy = findViewById(R.id.veg_non_veg_icon_dummy)
        tertiaryPillTagDummy = findViewById(R.id.tertiary_pill_tag_dummy)
        dietaryTagDummy = findViewById(R.id.dietary_tag_dummy)
        originalPrice = findViewById(R.id.dish_original_price)
        finalPrice = findViewById(R.id.dish_final_price)
        discountText = findViewById(R.id.dish_discount_text)
        originalPriceDummy = findViewById(R.id.dish_original_price_dummy)
        finalPriceDummy = findViewById(R.id.dish_final_price_dummy)
        savePriceDummy = findViewById(R.id.save_price_dummy)
        discountTextDummy = findViewById(R.id.dish_discount_text_dummy)
        textParentLayout = findViewById(R.id.text_container)
        outOfStockTag = findViewById(R.id.out_of_stock_tag)
        customisation = findViewById(R.id.dish_customisation)
        disclaimerText = findViewById(R.id.disclaimer_text)
        disclaimerTextDummy = findViewById(R.id.disclaimer_text_dummy)
        outOfStockTagDummy = findViewById(R.id.out_of_stock_tag_dummy)
        customisationDummy = findViewById(R.id.dish_customisation_dummy)
        dummyImageContainer = findViewById(R.id.dummy_image_container)
        imageView = findViewById<ImageView>(R.id.image_view)
        savePriceLayoutDummy = findViewById(R.id.savePriceLayoutDummy)
        ratingItem = findViewById(R.id.dish_rating_item)
        ratingItemDummy = findViewById(R.id.dish_rating_item_dummy)

        // The stepper's callbacks get this view, so they can read the item stored by the latest
        // setItem.
        stepper?.setStepperInterface(StepperListener(this))
        // Whole-card clicks go through ViewClickListener with this view; the bound item is read
        // from currentData when the click happens.
        setOnClickListener(ViewClickListener(this, 26))
    }

    /**
     * Written first thing in setItem and read by the helpers and callbacks; stays null until
     * something is bound.
     */
    var menuItemData: MenuRecommendedItemData? = null

    /** The bound item ([menuItemData]), under the name the click dispatchers read. */
    val currentData: MenuRecommendedItemData?
        get() = menuItemData

    /** The rail's listener ([listener]), under the name the click dispatchers read. */
    val interaction: DishVisibleListener
        get() = listener

    /**
     * Id of the bound item as a non-null String, read through ListUtils so a missing item or id
     * does not yield null.
     */
    private val menuItemId: String
        get() = ListUtils.getNonNullString(menuItemData?.id)

    /**
     * Reports the bound item to the listener; does nothing when no item has been bound yet.
     */
    override fun onViewed() {
        menuItemData?.let {
            listener.onItemViewed(it)
        }
    }

    /**
     * Rebinds every view on each call, so a reused card shows no stale state, except where noted
     * below. menuItemData is set before any helper call because the price helpers read it. A null
     * data gives a disabled stepper at 0, a hidden image, dietary tag and customisation note, and
     * a bordered card.
     */
    fun setItem(data: MenuRecommendedItemData?) {
        menuItemData = data
        ViewUtils2.setTextOrHide(nameText, data?.name)
        // The title size is set in raw pixels from a dimension on each bind, overriding whatever
        // the layout declared.
        nameText?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ResourceHelper.getDimensionPixelSize(R.dimen.type23_title_size).toFloat()
        )

        ViewUtils2.applyMarkdownTextDefaults(
            originalPrice,
            ZTextData.create(
                type = 13,
                textData = MenuCartUIHelper.getOriginalPriceData(menuItemData),
                colorRes = R.color.sushi_grey_700
            )
        )
        // Final price text comes from MenuCartUIHelper and goes into the view through
        // setTextOrHide.
        ViewUtils2.setTextOrHide(finalPrice, MenuCartUIHelper.getFinalPriceText(menuItemData))
        ViewUtils2.applyZTextDataDefaults(
            discountText,
            ZTextData.create(
                type = 42,
                textData = menuItemData?.discountTag,
                colorRes = R.color.sushi_blue_500
            )
        )
        // Caps the dummy title's line count at 3, e.g. minLines 5 gives 3, minLines 2 gives 2 and
        // a null item gives 0.
        val linesToRender = min(menuItemData?.minLines ?: 0, 3)
        nameDummyText?.setLines(linesToRender)
        // The dummy prices and discount below get the same data as the real ones, so both stay in
        // step.
        originalPriceDummy?.let {
            ViewUtils2.applyMarkdownTextDefaults(
                it,
                ZTextData.create(
                    type = 13,
                    textData = MenuCartUIHelper.getOriginalPriceData(menuItemData),
                    colorRes = R.color.sushi_grey_700
                )
            )
        }
        finalPriceDummy?.let { ViewUtils2.setTextOrHide(it, MenuCartUIHelper.getFinalPriceText(menuItemData)) }
        // Save-price text goes only to the dummy view, whose containing layout is set to GONE at
        // the end of setItem.
        savePriceDummy?.let { ViewUtils2.setTextOrHide(it, menuItemData?.savePrice) }

        discountTextDummy?.let {
            ViewUtils2.applyZTextDataDefaults(
                it,
                ZTextData.create(
                    type = 42,
                    textData = menuItemData?.discountTag,
                    colorRes = R.color.sushi_blue_500
                )
            )
        }

        // Only the first left image's tag is used; a null or empty list gives null. Both veg icons
        // then get a TagData that carries just that image.
        val tagData = menuItemData?.leftImages?.firstOrNull()?.tagData
        vegNonVegIcon?.bindDefaults(
            TagData(image = tagData?.image)
        )
        vegNonVegIconDummy?.bindDefaults(
            TagData(image = tagData?.image)
        )

        // Both tags are hidden again when the dummy tag is missing
        tagData?.takeIf { !it.tagText?.text.isNullOrEmpty() }?.let { tagData ->
            dietaryTag?.visibility = VISIBLE
            dietaryTagDummy?.visibility = VISIBLE
            // The dietary tag is built from the text, colors, border and size of the same tag
            // data, without passing its image, which already went to the veg icon.
            val tagDataEdited = TagData(
                tagText = tagData.tagText,
                tagColorData = tagData.tagColorData,
                borderColor = tagData.borderColor,
                tagColor = tagData.tagColor,
                tagSize = tagData.tagSize
            )
            // Falls back to a medium 050 font when the tag text has none, so the size lookup below
            // always has a font to convert.
            tagDataEdited.tagText?.font = tagDataEdited.tagText?.font ?: TextSizeData("medium", "050")
            // The text size is derived from the font's style, and the padding uses micro spacing
            // on the sides and nano spacing on top and bottom. The dummy below gets identical
            // settings.
            dietaryTag?.apply {
                setTagData(tagDataEdited)
                tagDataEdited.tagText?.font?.let {
                    val uiWrapper = ViewUtils2.getTextStyleFromSize(it)
                    val fontSize = ZTextView.getSizeFromStyle(uiWrapper, itemView.context.resources)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)

                    val paddingStart = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, itemView.getContext())
                    val paddingTop = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_nano, itemView.getContext())
                    val paddingEnd = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, itemView.getContext())
                    val paddingBottom = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_nano, itemView.getContext())
                    setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
                }
            }
            dietaryTagDummy?.apply {
                setTagData(tagDataEdited)
                tagDataEdited.tagText?.font?.let {
                    val uiWrapper = ViewUtils2.getTextStyleFromSize(it)
                    val fontSize = ZTextView.getSizeFromStyle(uiWrapper, itemView.context.resources)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                    val paddingStart = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, itemView.getContext())
                    val paddingTop = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_nano, itemView.getContext())
                    val paddingEnd = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, itemView.getContext())
                    val paddingBottom = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_nano, itemView.getContext())
                    setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
                }
            }
        } ?: run {
            // Reached when there is no tag data or its text is null or empty; both tags leave the
            // layout.
            dietaryTag?.visibility = GONE
            dietaryTagDummy?.visibility = GONE
        }

        // Tertiary pills use only the first pill image's tag data, which may be null.
        tertiaryPillTag?.bindDefaults(menuItemData?.tertiaryPillTagsImages?.firstOrNull()?.tagData)
        tertiaryPillTagDummy?.bindDefaults(menuItemData?.tertiaryPillTagsImages?.firstOrNull()?.tagData)

        // An image is shown only for a non-empty URL. Sizing is applied only when the params are
        // FrameLayout params.
        if (!TextUtils.isEmpty(menuItemData?.imageUrl)) {
            (imageView.layoutParams as? FrameLayout.LayoutParams)?.height = itemImageHeight
            (imageView.layoutParams as? FrameLayout.LayoutParams)?.width = itemImageWidth
            val imageUrl = menuItemData?.imageUrl
            // Load the dish image sized to the grid cell, with ic_bg as placeholder and error image
            val imageSize = ZImageLoader.ImageSize(itemImageWidth, itemImageHeight)
            // A network request is submitted only when the view is valid, the URL is valid and
            // loadFromCache returns false. Otherwise nothing further is loaded here.
            if (!ZImageLoader.isViewInvalid(imageView) && !ZImageLoader.isUrlInvalid(imageUrl, imageView) &&
                !ZImageLoader.loadFromCache(imageView, null, imageUrl, 8, null, R.drawable.ic_bg, R.drawable.ic_bg, null)
            ) {
                var options: RequestOptions =
                    ZImageLoader.createRequestOptions(imageView, 8, R.drawable.ic_bg, R.drawable.ic_bg, null)
                // The override size is applied only when both sides are positive, e.g. a
                // zero-height dimension would skip the override.
                if (imageSize.width > 0 && imageSize.height > 0) {
                    options = options.override(imageSize.width, imageSize.height)
                }
                ZImageLoader.submitRequest(
                    null,
                    null,
                    imageView,
                    ZImageLoader.createRequest(options, imageView, imageUrl, 8, null, null, null)
                )
            }
            // The image click listener is only set on this branch. When the image is hidden, the
            // earlier listener stays attached.
            imageView.setOnClickListener(CartViewClickDispatcher(this@MenuRecommendedItemViewHolder, 23))
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }

        // Stepper rules: a null item gives disabled, value 0 and max Int.MAX_VALUE. An item with
        // stepperEnabled false and count 2 still shows 0, disabled, with its own maxQuantity.
        menuItemData.apply {
            val stepperEnabled = this != null && this.stepperEnabled
            val count = if (stepperEnabled && this != null) this.count else ZERO
            val maxQuantity = if (this != null) this.maxQuantity else Int.MAX_VALUE
            ZStepper.StepperInitModel(stepper).apply {
                isDisabled = !stepperEnabled
                value = count
                maxValue = maxQuantity
                applyInitData()
            }

            // Out of stock swaps the stepper pair for the out-of-stock tags, and the reverse when
            // in stock. With a null item these four views keep their previous visibility.
            menuItemData?.apply {
                val isOutOfStock = outOfStock
                outOfStockTag?.apply {
                    visibility = if (isOutOfStock) VISIBLE else GONE
                }
                outOfStockTagDummy?.apply {
                    visibility = if (isOutOfStock) VISIBLE else GONE
                }
                stepper?.apply {
                    visibility = if (!isOutOfStock) VISIBLE else GONE
                }
                stepperDummy?.apply {
                    visibility = if (!isOutOfStock) VISIBLE else GONE
                }
            }
        }

        // The customisation note shows only for a non-null item with customizable true; its text
        // is a fixed string resource, not item data.
        if (menuItemData != null && menuItemData?.customizable == true) {
            customisation?.visibility = VISIBLE
            customisationDummy?.visibility = VISIBLE
            customisation?.let {
                ViewUtils2.applyZTextDataDefaults(
                    it,
                    ZTextData.create(
                        type = 20,
                        text = ResourceHelper.getString(R.string.menu_item_customizable),
                        colorRes = R.color.sushi_grey_500
                    )
                )
            }
        } else {
            customisation?.visibility = GONE
            customisationDummy?.visibility = GONE
        }

        // INVISIBLE keeps the disclaimer's space in the layout while GONE removes it. Footer slugs
        // reserve the space here, and the footer tags below may then fill it.
        menuItemData.apply {
            if (this != null && containsFooterSlugs) {
                disclaimerText?.visibility = INVISIBLE
                disclaimerTextDummy?.visibility = INVISIBLE
            }
            else {
                disclaimerText?.visibility = GONE
                disclaimerTextDummy?.visibility = GONE
            }
        }

        // With at least one footer tag, the real disclaimer becomes visible and both views show
        // the first tag's title. The dummy keeps the visibility set just above. E.g.
        // containsFooterSlugs true but no footer tags leaves the real view GONE and the dummy
        // INVISIBLE on one line.
        menuItemData?.footerTags?.takeIf { it.size > 0 }?.let { footerTags ->
            disclaimerText?.visibility = VISIBLE
            val textData = TextData(text = footerTags.first().title?.text,
                letterSpacing = 0.5f)
            ViewUtils2.applyZTextDataDefaults(
                disclaimerTextDummy,
                ZTextData.create(
                    type = 30,
                    textData = textData,
                    colorRes = R.color.sushi_grey_600
                )
            )
            ViewUtils2.applyZTextDataDefaults(
                disclaimerText,
                ZTextData.create(
                    type = 30,
                    textData = textData,
                    colorRes = R.color.sushi_grey_600
                )
            )
        } ?: run {
            disclaimerText?.visibility = GONE
            disclaimerTextDummy?.setLines(1)
        }

        (textParentLayout?.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
            ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

        // The border is dropped only when shouldAddBorder is exactly false. A null item or true
        // gets base padding and a white stroked background with a grey border.
        if (data?.shouldAddBorder == false) {
            itemView.background = null
            itemView.setPadding(0,0,0,0)
        } else {
            itemView.setPadding(ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base))
            ViewUtils2.applyStrokedBackgroundDefaults(
                    itemView,
                    ResourceHelper.getColor(R.color.sushi_white),
                    ResourceHelper.getDimension(R.dimen.sushi_corner_radius),
                    ResourceHelper.getColor(R.color.sushi_grey_200),
                    ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            )
        }
        // Only an explicit false removes the dummy image container. Otherwise it stays INVISIBLE,
        // keeping its space without drawing.
        if (menuItemData?.showDummyImageContainer == false) {
            dummyImageContainer?.visibility = GONE
        } else {
            dummyImageContainer?.visibility = INVISIBLE
        }

        // This branch hides both the real and the dummy rating.
        if (data?.hideDishRating == true) {
            ratingItem?.visibility = GONE
            ratingItemDummy?.visibility = GONE
        } else {
            // When ratingItem is missing, the dummy rating keeps its previous visibility because
            // this whole block is skipped.
            ratingItem?.let { ratingSnippet ->
                if (OrderingUtils.isValidRating(menuItemData?.rating)) {
                    ratingSnippet.visibility = VISIBLE
                    ratingItemDummy?.visibility = VISIBLE
                    // A solo_star rating type shows the item's rating value and count as a star.
                    // Any other type, including null, falls through to the bar.
                    val ratingSnippetItem = when (menuItemData?.ratingType) {
                        RATING_SNIPPET_ITEM_TYPE.solo_star.name -> {
                            RatingSnippetItemData(RATING_SNIPPET_ITEM_TYPE.solo_star.name,
                                ZStarRatingData(
                                    StarRatingData().apply {
                                        this.value = menuItemData?.rating
                                        this.tagText = TextData(menuItemData?.rating?.toString())
                                        this.subtitle = TextData(menuItemData?.ratingCount)
                                    }
                                )
                            )
                        }
                        else -> {
                            // Missing bar fields fall back to value 0.0 and yellow shades 500, 100
                            // and 300 for fill, background and border.
                            val bar = BarRatingData().apply {
                                this.value = menuItemData?.dishRatingData?.value ?: 0.0
                                this.tagColorData = menuItemData?.dishRatingData?.ratingFillColor
                                    ?: ColorData("yellow", "500")
                                this.tagText = TextData(menuItemData?.dishRatingData?.totalRatings)
                                this.containerBackgroundColor = menuItemData?.dishRatingData?.containerBgColor
                                    ?: ColorData("yellow", "100")
                                this.containerBorderColor = menuItemData?.dishRatingData?.containerBorderColor
                                    ?: ColorData("yellow", "300")
                            }

                            RatingSnippetItemData(RATING_SNIPPET_ITEM_TYPE.bar.name, bar)
                        }
                    }
                    ratingSnippet.setRatingSnippetItem(ratingSnippetItem)
                } else {
                    // An invalid rating, as judged by OrderingUtils, hides both rating views even
                    // when hideDishRating is false.
                    ratingSnippet.visibility = GONE
                    ratingItemDummy?.visibility = GONE
                }
            }
        }

        // Runs at the end of every bind, so the dummy save-price layout is never left visible by
        // setItem.
        savePriceLayoutDummy?.visibility = GONE

    }

    /**
     * Nothing is released on recycle; the next setItem overwrites all bound state.
     */
    override fun onViewRecycled() {}

    /**
     * Entry point from the DataBindable contract; all binding happens in setItem.
     */
    override fun setData(data: MenuRecommendedItemData?) {
        setItem(data)
    }


}
