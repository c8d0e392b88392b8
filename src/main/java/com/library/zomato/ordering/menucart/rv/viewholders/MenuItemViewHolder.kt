/*
 * Binds one dish row in a RecyclerView. bind stores a MenuItemData in viewModel.menuItem, then
 * fills the name, prices, tags, ratings, description, stepper, share and bookmark views from it.
 * The payload methods onQuantityUpdated, onFavoriteUpdated and onMaxQuantityUpdated change single
 * parts without a full rebind. highlightSearchMatches spends a one-per-bind highlight budget
 * (highlightPending) on the first of name, sub-restaurant text and description that contains a
 * search match. showSocialOnBoarding moves the bookmark and share views out of iconsContainer into
 * a temporary overlay; restoreSocialViews, reached through resetSocialAnimation at the end of
 * every bind, moves them back.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.ObjectAnimator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.newRestaurant.models.data.v14.AppUtils
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.google.android.flexbox.FlexboxLayout
import com.google.android.play.core.assetpacks.h1
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.library.zomato.jumbo2.tables.LogTable
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.viewmodels.MenuItemSocialHelper
import com.library.zomato.ordering.offlineSearchManager.alias.data.MatchType
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.OrderingHelper
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.markdown.MarkdownUnderlineConfig
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.MarkdownClickCallback
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ScrollStateAware
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.wallet.TagsHelper

/**
 * viewModel holds the bound item (menuItem) and supplies the like and share button data. listener
 * may be null; every call on it in this class uses ?. and is skipped then. The class is open, and
 * subclasses can change the root container, the description padding and the append-text-to-image
 * rule through the open methods.
 */
open class MenuItemViewHolder(
    itemView: View,
    var viewModel: MenuItemSocialHelper,
    var listener: ItemInteractionListener?
) : RecyclerView.ViewHolder(itemView), ScrollStateAware {
    /**
     * Read only by sendPendingEvent. It starts false, so a bookmark tap posts no event until
     * something sets it.
     */
    var shouldSendEvent: Boolean = false
    /**
     * The shine animator last started by startAddAnimation. It is kept so that onExitedViewPort
     * can strip its listeners when the row leaves the screen. It stays null until a shine first
     * starts, and each later start replaces it.
     */
    var addAnimator: ObjectAnimator? = null
    /**
     * System.currentTimeMillis() at the last shine start; 0 until startAddAnimation first runs the
     * shine.
     */
    var lastShimmerTime: Long = 0
    /**
     * The per-bind search highlight budget. bind sets it true, and highlightSearchMatches clears
     * it on its first successful match. bind decorates the name, then subRes, then the
     * description, so only the first of these that contains a match is highlighted. Example: if
     * the name matches, subRes and the description come back plain.
     */
    var highlightPending: Boolean = false
    /**
     * Each view is looked up once here and may be null when a layout omits it, so most uses go
     * through ?. . The stepper is different: onMaxQuantityUpdated, onQuantityUpdated, bind's
     * colour-config block and setStepperState all use stepper!!, so any layout bound through bind
     * must contain R.id.dish_stepper.
     */
    private val stepper: ZStepper? = itemView.findViewById(R.id.dish_stepper)
    private val description: ZTruncatedTextView? = itemView.findViewById(R.id.dish_desc)
    /**
     * titleTextView reads this through checkNotNull, which throws IllegalStateException when the
     * layout has no R.id.dish_name.
     */
    private val name: ZTextView? = itemView.findViewById(R.id.dish_name)
    private val subRes: ZTextView? = itemView.findViewById(R.id.dish_sub_res)
    private val foodTagsContainer: FlowLayout? = itemView.findViewById(R.id.food_tags_container)
    private val imageTagContainer: View? = itemView.findViewById(R.id.containerImageTag)
    private val firstImageTag: ImageView? = itemView.findViewById(R.id.firstImageTag)
    private val secondImageTag: ImageView? = itemView.findViewById(R.id.secondImageTag)
    private val vegNonVegIcon: ZImageTagView? = itemView.findViewById(R.id.veg_non_veg_icon)
    private val tertiaryTagImage: ZImageTagView? = itemView.findViewById(R.id.tertiary_pill_tag)

    private val originalPrice: ZTextView? = itemView.findViewById(R.id.dish_original_price)
    private val finalPrice: ZTextView? = itemView.findViewById(R.id.dish_final_price)
    private val discountText: ZTextView? = itemView.findViewById(R.id.dish_discount_text)
    private val outOfStockTag: ZTag? = itemView.findViewById(R.id.out_of_stock_tag)

    private val topTagsContainer: LinearLayout? = itemView.findViewById(R.id.top_tags_container)

    private val customisationText: ZTextView? = itemView.findViewById(R.id.dish_customisation)
    private val previousRatingText: ZTextView? = itemView.findViewById(R.id.previous_rating_text)
    private val previousRatingItem: RatingSnippetItem? = itemView.findViewById(R.id.previous_rating_item)
    private val prevRatingLayout: LinearLayout? = itemView.findViewById(R.id.prevRatingLayout)
    private val textTagsContainer: FlexboxLayout? = itemView.findViewById(R.id.textTagsContainer)
    private val ratingContainer: LinearLayout? = itemView.findViewById(R.id.rating_container)
    /**
     * Declared non-null, unlike the other views. getRootContainer returns it unless overridden,
     * and the social onboarding overlay is added to and removed from whatever that method returns.
     */
    private val baseContainer: ViewGroup = itemView.findViewById<ConstraintLayout>(R.id.base_container)
    private val bottomTagsContainer: FlowLayout? = itemView.findViewById(R.id.bottom_tags_container)
    private val secondaryTagsContainer: FlowLayout? = itemView.findViewById(R.id.secondary_tag_slugs_ll)
    private val bottomButton: ZButton? = itemView.findViewById(R.id.bottomButton)
    /**
     * showSocialOnBoarding and restoreSocialViews move this view between iconsContainer and an
     * onboarding card. It must be detached from one parent before it is added to another.
     */
    private val bookmark: ZIconWithLottie? = itemView.findViewById(R.id.bookmark_icon)
    private val share: ZIconFontTextView? = itemView.findViewById(R.id.share_button)
    private val shareContainer: FrameLayout? = itemView.findViewById(R.id.share_container)
    private val shareProgress: ProgressBar? = itemView.findViewById(R.id.share_progress)
    private val iconsContainer: LinearLayout? = itemView.findViewById(R.id.icons_container)
    private val belowTagsLayout: LinearLayout? = itemView.findViewById(R.id.ll_below_tags)
    private val stepperContainer: LinearLayout? = itemView.findViewById(R.id.dish_stepper_container)
    private val ratingItem: RatingSnippetItem? = itemView.findViewById(R.id.dish_rating_item)
    private val calorificText: ZTextView? = itemView.findViewById(R.id.calorific_text)
    private val secondaryInfoTagView: ZImageTagView? = itemView.findViewById(R.id.menu_card_secondary_info_tag_view)
    private val previousCustomization: ZTextView? = itemView.findViewById(R.id.previous_customization_text)

    /**
     * Callbacks the row sends to its screen. Only onItemViewed and onMenuItemImageClicked have
     * (empty) bodies, so every other member must be implemented.
     */
    interface ItemInteractionListener {
        fun onMenuItemClicked(item: MenuItemData?, qty: Int)
        fun addItem(item: MenuItemData?, cartItem: OrderItem?, source: Int, interactionExtraData: String)
        fun removeItem(item: MenuItemData?, source: Int, interactionExtraData: String?)
        fun onFavoriteButtonClicked(item: MenuItemData?, position: Int, buttonData: SocialButtonData?)
        fun onShareButtonClicked(resId: String?, scrollPosition: Int, data: SocialButtonData?)
        fun onMenuItemDescriptionExpanded(item: MenuItemData?)
        fun onItemViewed(item: MenuItemData) {}
        fun onMaxQuantityReached(message: String?)
        fun onMenuItemEnteredToViewPort(item: MenuItemData?)
        fun onMenuItemExitedFromViewPort(item: MenuItemData?)
        fun shouldShowItemDetails(item: MenuItemData): Boolean
        fun onMenuItemDescClicked(menuItem: MenuItemData?)
        fun onBottomButtonClicked(itemData: MenuItemData?, data: ActionItemData?)
        fun showLikeShareAnimation(menuItemData: MenuItemData?)
        // Its result becomes the overflow flag for the text tags in bind; with no listener the
        // flag is false.
        fun shouldShowMoreCountView():Boolean
        /** A tap on the dish image of rows that show one; [isExpanded] is the image's state before the tap. */
        fun onMenuItemImageClicked(item: MenuItemData?, position: Int, isExpanded: Boolean) {}
    }

    /** The row's listener ([listener]), under the name the click dispatchers read. */
    val interaction: ItemInteractionListener?
        get() = listener

    /** The row's state: its item, through [viewModel]. */
    val itemState: MenuItemSocialHelper
        get() = viewModel

    /** The dish name view; every dish row layout has one. */
    val titleTextView: ZTextView
        get() = checkNotNull(name)

    /** The dish description view. */
    val descriptionText: ZTruncatedTextView?
        get() = description

    /** [text] parsed, with this row's search matches highlighted (see [highlightSearchMatches]). */
    fun buildDescriptionText(text: String?, defaultColor: Int, boldColor: Int?): Pair<SpannableStringBuilder, Boolean>? =
        highlightSearchMatches(OrderingUtils.parseText(text), defaultColor, boldColor)

    /**
     * The parent for the social onboarding overlay and the scene root for animateSocialLayout.
     * showSocialOnBoarding anchors the overlay below R.id.bottom_container only when this returns
     * a ConstraintLayout; any other ViewGroup gets the overlay with its existing params.
     */
    open fun getRootContainer(): ViewGroup {
        return baseContainer
    }

    /**
     * Returns the text as a SpannableStringBuilder, paired with whether a match was highlighted.
     * It returns null when building the spans throws, after logging. Matching is skipped, giving
     * the plain text and false, when highlightPending is already false or the text is null or
     * blank. Match words come from menuItem.boldWordsName, keyed by MatchType values: QUERY words
     * first, then the ALIAS phrase, then the SIMILAR phrase.
     */
    fun highlightSearchMatches(
        stringToBeHighlighted: CharSequence?,
        defaultColor: Int,
        boldColor: Int?
    ): Pair<SpannableStringBuilder, Boolean>? {
        return try {
            // A null input becomes an empty builder, so callers get empty text rather than null
            // for a missing field.
            val spannableStringBuilder = SpannableStringBuilder(stringToBeHighlighted ?: "")
            var highlighted = false
            if (highlightPending && !stringToBeHighlighted.isNullOrBlank()) {
                // Ranges are [start, end) character offsets. The end is nullable only by type;
                // every pair added below has it set.
                val boldWords = ArrayList<Pair<Int, Int?>>()
                val nameAlias = viewModel.menuItem?.boldWordsName?.get(MatchType.QUERY.value)
                val aliasName = viewModel.menuItem?.boldWordsName?.get(MatchType.ALIAS.value)
                val similar = viewModel.menuItem?.boldWordsName?.get(MatchType.SIMILAR.value)
                var aliasBoldStart = -1
                var similarBoldStart = -1
                run {
                    // Each space-separated query word is searched for without regard to case, and
                    // only its first occurrence is used. Example: the text "Paneer Tikka Masala"
                    // with the query "tikka mas" gives (7, 12) for "tikka" and (13, 16) for "mas".
                    // A word that is absent adds nothing.
                    nameAlias?.split(" ")?.forEach {
                        val start = stringToBeHighlighted.toString().lowercase().indexOf(it.lowercase())
                        if (start >= 0) boldWords.add(start to (start + it.length))
                    }
                }
                // The alias and similar values are whole phrases. Each one is matched as a single
                // range and is not split into words.
                if (aliasName != null) {
                    stringToBeHighlighted.toString().lowercase()
                        .indexOf(aliasName.lowercase())
                        .also { pos -> aliasBoldStart = pos }
                }
                if (similar != null) {
                    stringToBeHighlighted.toString().lowercase()
                        .indexOf(similar.lowercase())
                        .also { pos -> similarBoldStart = pos }
                }
                // Alias and similar matches are only used when no query word matched
                if (boldWords.size == 0) {
                    // when picks a single fallback: the alias range if it was found, otherwise the
                    // similar range; the two are never added together. The !! is reached only when
                    // that phrase was non-null, because its start stays -1 otherwise.
                    when {
                        aliasBoldStart >= 0 -> {
                            boldWords.add(Pair(aliasBoldStart, aliasBoldStart + aliasName!!.length))
                        }
                        similarBoldStart >= 0 -> {
                            boldWords.add(Pair(similarBoldStart, similarBoldStart + similar!!.length))
                        }
                    }
                }
                // A match uses up the budget: highlightPending becomes false, so later calls in
                // the same bind return plain text. When boldColor is given, the whole string is
                // first tinted with it and the matches are painted over below with defaultColor.
                // For the name this gives grey_700 text with grey_900 matches.
                if (boldWords.size > 0) {
                    highlighted = true
                    highlightPending = false

                    if (boldColor != null) {
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(ResourceHelper.getColor(boldColor)),
                            0,
                            stringToBeHighlighted.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Offsets were found in a lowercased copy, whose length can differ from the
                // original for some characters. A range that ends past the original text is
                // therefore dropped rather than handed to setSpan.
                var validRanges = ArrayList<Pair<Int, Int?>>()
                for (range in boldWords) {
                    if (range.first < 0 || range.second!! > stringToBeHighlighted.length) continue
                    validRanges.add(range)
                }
                // Each kept range gets two spans: a colour span in defaultColor and a
                // TextAppearanceSpan. Ranges that overlap, such as two query words found at the
                // same place, simply stack their spans.
                for (boldWord in validRanges) {
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(ResourceHelper.getColor(defaultColor)),
                        boldWord.first,
                        boldWord.second!!,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The style value is computed only from a fixed extrabold TextSizeData, using
                    // integer division, so every match in every row gets the same appearance.
                    spannableStringBuilder.setSpan(
                        TextAppearanceSpan(
                            itemView.context, ViewUtils2.getTextAppearanceStyle(
                                (ViewUtils2.getTextTypeFromSize(TextSizeData("extrabold", "400")) / 10 + 3) * 100
                            )
                        ),
                        boldWord.first,
                        boldWord.second!!,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            Pair(spannableStringBuilder, highlighted)
        } catch (e: Exception) {
            // A span failure is logged to LogTable under SPAN_EXCEPTION / SEARCH_DECORATED_TEXT,
            // and null is returned. In bind, the name then falls back to the plain name string and
            // subRes receives null.
            h1.a0(e)
            val logTableBuilder = LogTable.Builder()
            logTableBuilder.eventSegment = "SPAN_EXCEPTION"
            logTableBuilder.eventSubSegmentL2 = "SEARCH_DECORATED_TEXT"
            logTableBuilder.exceptionName = e.message ?: ""
            logTableBuilder.send()
            null
        }
    }

    /**
     * Hides the add button's shine first. The shine is restarted only for an enabled stepper with
     * count 0 whose item asks for a shimmer, and only when AnimationHelper.canAnimate("dish_add")
     * allows it; the same key goes to startShineAnimation. A row that fails any of these checks
     * keeps the shine hidden, so a rebound row does not keep a shine from the item it showed
     * before.
     */
    fun startAddAnimation() {
        val shine = stepper?.addButtonRef?.getShine()
        shine?.visibility = View.GONE
        if (viewModel.menuItem?.stepperEnabled == true && viewModel.menuItem?.count == 0
            && viewModel.menuItem?.toShowShimmer == true && AnimationHelper.canAnimate("dish_add")
        ) {
            lastShimmerTime = System.currentTimeMillis()
            addAnimator = AnimationHelper.startShineAnimation(
                shine, AnimationHelper.shineDuration,
                AnimationHelper.shineDelay, "dish_add", null
            )
        }
    }

    /**
     * The new toggle state is written into the bound item even when shouldUpdateUI is false, so
     * the next bind (through updateBookmarkButton) shows it. Only an explicit false skips the
     * view; null counts as an update. The view call passes true as its second argument, where
     * updateBookmarkButton passes false.
     */
    fun onFavoriteUpdated(menuItemFavPayload: MenuItemFavPayload) {
        menuItemFavPayload.let {

            viewModel.menuItem?.bookmarkButtonToggleState = it.state

            if (it.shouldUpdateUI == false) {
                return
            }
            bookmark?.setToggleState(
                viewModel.menuItem?.bookmarkButtonToggleState == ToggleState.STATE_MARKED,
                true
            )
        }
    }

    /**
     * Caps the stepper at the payload's maxQuantity without a rebind. stepper!! makes a stepper in
     * the layout a precondition.
     */
    fun onMaxQuantityUpdated(payload: MenuItemMaxQuantityAllowedPayload) {
        payload.let {
            stepper!!.setMaxCount(it.maxQuantity)
        }
    }


    /**
     * The model's count is written before the stepper is set, so a later bind shows the same
     * number. With no bound item, the stepper is set to 0.
     */
    fun onQuantityUpdated(menuItemPayload: MenuItemPayload) {
        menuItemPayload.let {
            viewModel.menuItem?.count = it.qty
            stepper!!.setCount(viewModel.menuItem?.count ?: 0, true)
        }
    }

    /**
     * Undoes showSocialOnBoarding when given the overlay. It first starts the disappear
     * transition, since beginDelayedTransition must come before the changes it animates. It then
     * detaches the bookmark and share container from whatever holds them, removes the overlay from
     * the root and adds both views back to iconsContainer, bookmark first. With a null overlay
     * nothing happens, not even the transition.
     */
    fun restoreSocialViews(v: LinearLayout?) {
        v?.let {

            animateSocialLayout(false)

            // Each view's current parent is looked up rather than assumed: after onboarding it is
            // a card's row, otherwise it is iconsContainer. The view must leave that parent before
            // iconsContainer.addView, because Android's addView rejects a child that already has a
            // parent.
            val mParent = bookmark?.parent as? ViewGroup
            val mViewParent = shareContainer?.parent as? ViewGroup
            mParent?.removeView(bookmark)
            mViewParent?.removeView(shareContainer)

            getRootContainer().removeView(v)

            iconsContainer?.addView(bookmark)
            iconsContainer?.addView(shareContainer)
        }
    }

    /**
     * Called at the end of bind. While the bound item still has a pending onboarding (flag true
     * and data present), any overlay already there is left in place. Otherwise the overlay tagged
     * rootLinearLayout, if any, is removed and the icons go back, so a recycled row does not keep
     * the previous item's overlay.
     */
    fun resetSocialAnimation() {
        if (viewModel.menuItem?.toShowSocialOnBoardingAnimation == true
            && viewModel.menuItem?.socialOnBoardingAnimation != null
        ) {
            return
        }
        restoreSocialViews(getRootContainer().findViewWithTag<LinearLayout>("rootLinearLayout"))
    }

    /**
     * Runs only when the onboarding flag is true and its data is present; otherwise it takes the
     * same restore path as resetSocialAnimation. It builds one card per onboarding item, holding
     * the bookmark (leftIcon type "like") or the share container (any other type) beside the
     * item's title and subtitle. It then adds a done button, attaches the overlay to the root,
     * tells the listener and clears both onboarding fields.
     */
    fun showSocialOnBoarding() {
        if (viewModel.menuItem?.toShowSocialOnBoardingAnimation != true
            || viewModel.menuItem?.socialOnBoardingAnimation == null
        ) {
            restoreSocialViews(getRootContainer().findViewWithTag<LinearLayout>("rootLinearLayout"))
            return
        }
        // root linear layout
        val rootLinearLayout = LinearLayout(itemView.context)
        rootLinearLayout.apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            ViewUtils2.setMarginsFromResourcesDefaults(
                this,
                marginBottom = R.dimen.sushi_spacing_base
            )
            // resetSocialAnimation and the early return above find the overlay by this tag, so
            // both places must use the same string.
            tag = "rootLinearLayout"
        }
        // The transition starts before the icons are removed, so it captures their leaving
        // iconsContainer.
        animateSocialLayout(true)
        // Both views are removed here because they are re-added to cards below, and a view can
        // have only one parent.
        iconsContainer?.removeView(bookmark)
        iconsContainer?.removeView(shareContainer)

        // The cards are built from the onboarding data before it is cleared at the end of this
        // method. A null items list gives no cards, but the done button is still added.
        viewModel.menuItem?.socialOnBoardingAnimation?.let { onBoardingData ->
            for (item in onBoardingData.items ?: listOf()) {
                val cardView = CardView(itemView.context)
                cardView.apply {
                    radius =
                        ResourceHelper.getDimension(R.dimen.dimen_10)
                    cardElevation =
                        ResourceHelper.getDimension(R.dimen.elevation_large)
                    setClipToPadding(false)
                    setContentPadding(
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    )
                    layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // horizontal linear layout
                val linearLayout = LinearLayout(itemView.context)
                linearLayout.apply {
                    layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }

                // text linear layout
                val textLayout = LinearLayout(itemView.context)

                textLayout.run {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                    )
                    orientation = LinearLayout.VERTICAL

                }

                // title text view
                val titleText = ZTextView(itemView.context)
                ViewUtils2.applyTextDataDefaults(titleText, item?.titleData)

                // subtitle
                val subtitleText = ZTextView(itemView.context)
                ViewUtils2.applyTextDataDefaults(subtitleText, item?.subtitleData)
                ViewUtils2.setMarginsFromResourcesDefaults(
                    subtitleText,
                    marginTop = R.dimen.sushi_spacing_micro
                )

                // add views with correct sequence
                textLayout.addView(titleText)
                textLayout.addView(subtitleText)

                // The bookmark and the share container can each be placed in only one card per
                // overlay, since a view has a single parent. The data must therefore name each
                // icon type at most once.
                item?.leftIcon?.let {
                    linearLayout.addView(if (it.type == "like") bookmark else shareContainer)
                }
                linearLayout.addView(textLayout)
                cardView.addView(linearLayout)
                rootLinearLayout.addView(cardView)

                // Margins differ by icon. The like card gets a micro start margin on its row and
                // its text. The share card gets a zero row margin and a wider dimen_10 start
                // margin on the text. The icon is centred only when it has layout params.
                item?.leftIcon?.let {
                    if (it.type == "like") {
                        ViewUtils2.setMarginsFromResourcesDefaults(
                            linearLayout,
                            marginStart = R.dimen.sushi_spacing_micro
                        )
                        ViewUtils2.setMarginsFromResourcesDefaults(
                            textLayout,
                            marginStart = R.dimen.sushi_spacing_micro,
                            marginEnd = R.dimen.sushi_spacing_macro,
                        )

                        bookmark?.takeIf {
                            it.layoutParams != null
                        }?.let { view ->
                            ViewUtils2.setLayoutGravity(Gravity.CENTER, view)
                        }
                    } else {
                        ViewUtils2.setMarginsFromResourcesDefaults(
                            linearLayout,
                            marginStart = R.dimen.dimen_0
                        )
                        ViewUtils2.setMarginsFromResourcesDefaults(
                            textLayout,
                            marginStart = R.dimen.dimen_10,
                            marginEnd = R.dimen.sushi_spacing_macro,
                        )
                        shareContainer?.takeIf {
                            it.layoutParams != null
                        }?.let { view ->
                            ViewUtils2.setLayoutGravity(Gravity.CENTER, view)
                        }
                    }

                }

                ViewUtils2.setMarginsFromResources(
                    cardView,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                )

                // The empty listener makes the card clickable, so taps on the card are used up by
                // it and do not reach the row's own click handler.
                cardView.setOnClickListener { }

            }
        }

        val doneButton = ZButton(itemView.context)
        doneButton.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        doneButton.bindButtonData(viewModel.menuItem?.socialOnBoardingAnimation?.button)
        // The done button's tap goes to a ClickDispatcher built with this holder, an integer code
        // and the overlay.
        doneButton.setOnClickListener(ClickDispatcher(this, 26, rootLinearLayout))
        rootLinearLayout.addView(doneButton)

        ViewUtils2.setMarginsFromResources(
            doneButton,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base
        )
        doneButton.gravity = Gravity.CENTER
        ViewUtils2.setLayoutGravity(Gravity.END, doneButton)

        // In a ConstraintLayout root, the overlay gets ConstraintLayout params copied from its
        // margin params, which keeps the bottom margin set above, and it is placed below
        // R.id.bottom_container. Any other root keeps the overlay's existing params.
        val layoutParams = if (getRootContainer() is ConstraintLayout)
            ConstraintLayout.LayoutParams(rootLinearLayout.layoutParams as ViewGroup.MarginLayoutParams)
        else rootLinearLayout.layoutParams as ViewGroup.LayoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topToBottom = R.id.bottom_container
        }
        rootLinearLayout.layoutParams = layoutParams
        getRootContainer().addView(rootLinearLayout)

        // The listener is told only after the overlay is attached to the root.
        listener?.showLikeShareAnimation(viewModel.menuItem)

        // With these cleared, the next bind's resetSocialAnimation sees no pending onboarding, so
        // a rebind of this item removes the overlay and returns the icons.
        viewModel.menuItem?.apply {
            socialOnBoardingAnimation = null
            toShowSocialOnBoardingAnimation = false
        }
    }

    /** The row's position in its adapter, as the item's page is opened at. */
    fun getItemPosition(): Int = adapterPosition

    /**
     * The dish's page was opened from this row: its inline description folds back, so the row
     * reads as before when the page closes.
     */
    fun onItemOpened() {
        // The description is redrawn at once, so the collapsed text shows without waiting for a
        // bind. It is highlighted only if this bind has not already used its match.
        viewModel.menuItem?.descriptionExpanded = false
        setDescription()
    }

    /**
     * Posts a CommonsEvent wrapping OrderingHelper, and only while shouldSendEvent is true. The
     * bookmark tap handler calls this after notifying the listener.
     */
    fun sendPendingEvent() {
        if (shouldSendEvent) EventBus.post(CommonsEvent(OrderingHelper))
    }

    /**
     * stopLoading swaps the progress bar back to the icon, and shouldEnable sets whether the icon
     * takes taps. Loading is started by the share tap handler in bind through
     * toggleShareProgress(true).
     */
    fun setShareButtonState(stopLoading: Boolean, shouldEnable: Boolean) {
        if (stopLoading) toggleShareProgress(false)
        share?.isEnabled = shouldEnable
    }

    /**
     * Keeps the progress bar and the share icon mutually exclusive: when both views exist, exactly
     * one is visible after each call.
     */
    fun toggleShareProgress(shouldShow: Boolean) {
        shareProgress?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        share?.visibility = if (shouldShow) View.GONE else View.VISIBLE
    }

    /**
     * Runs once per holder, not once per bind, so the colours and click handlers set here stay
     * through recycling. Items with a colour config repaint the stepper in bind, and this is the
     * only place these default colours are set.
     */
    init {
        stepper?.setColors(
            itemView.context.resources.getColor(
                R.color.sushi_white
            ),
            itemView.context.resources.getColor(
                R.color.sushi_white
            ),
            itemView.context.resources.getColor(
                R.color.sushi_red_500
            ),
            itemView.context.resources.getColor(
                R.color.sushi_red_500
            ),
            itemView.context.resources.getColor(
                R.color.sushi_red_400
            )
        )
        // Stepper callbacks go to a MenuItemStepperInterface built around this holder.
        stepper?.setStepperInterface(MenuItemStepperInterface(this))
        // Description, row and bottom-button taps are each handed to a dispatcher built with this
        // holder and an integer code.
        description?.setOnClickListener(ViewClickListener(this, 22))

        itemView.setOnClickListener(CartViewClickDispatcher(this, 20))
        bottomButton?.setOnClickListener(CartClickListener(this, 27))
        if (bookmark != null) {
            // The bookmark tap reads viewModel.menuItem and adapterPosition when it happens, so it
            // reports the row's current item and position. It then posts any pending event.
            CartHelper.attachClickListener(bookmark) { progressView ->
                listener?.onFavoriteButtonClicked(viewModel.menuItem, adapterPosition, viewModel.getLikeButtonData())
                sendPendingEvent()
            }
        }
    }

    /**
     * Passed to setTruncatedText in setDescription; it is open so a subclass can supply its own
     * padding.
     */
    open fun getDescriptionPadding(): Float {
        return ResourceHelper.getDimension(R.dimen.menu_item_image_description_padding)
    }

    /**
     * Picks the description in this order. An expanded item shows desc in full, with no
     * highlighting. A membership item renders desc as markdown. An item with a last customization
     * shows that text in place of desc. Anything else shows desc. In the last two cases the text
     * is cut to three lines using getDescriptionPadding, unless a search match was highlighted;
     * then it is shown whole, so the match cannot be cut off.
     */
    fun setDescription() {
        // Tapping expands the text in place only for items that are not membership items and have
        // no detail page.
        description?.setShowFullTextOnClick(!viewModel.isMembershipItem() && viewModel.menuItem?.hasDetailPage != true)
        // previousCustomization is hidden at the start of every call; only the last-customization
        // branch writes to it afterwards.
        previousCustomization?.visibility = View.GONE
        if (viewModel.menuItem?.descriptionExpanded == true) {
            description?.text = viewModel.menuItem?.desc
        } else if (viewModel.isMembershipItem()) {
            // Any failure in markdown parsing or span building is logged under
            // SET_DISH_DESCRIPTION_MEMBERSHIP.
            try {

                val membershipDescriptionText = viewModel.menuItem?.desc?.let {
                    // The markdown colour is the item's description colour. It falls back to black
                    // when there is no colour config or the colour does not resolve.
                    val markdownTextColor = viewModel.menuItem?.menuItemColorConfig?.let { data ->
                        ViewUtils2.getColorFromData(itemView.context, data.descriptionTextColor)
                            ?: ResourceHelper.getColor(R.color.color_black)
                    } ?: ResourceHelper.getColor(R.color.color_black)
                    // The callback is stored on the underline config, which is reached through
                    // MarkdownParser itself, so it stays set for later parses until something
                    // replaces it. The cast throws if that entry is another config type, and the
                    // surrounding catch logs it.
                    val markdownClickCallback = MarkdownClickCallback(
                        markdownTextColor,
                        ResourceHelper.getDimension(R.dimen.size_6),
                        ResourceHelper.getDimension(R.dimen.sushi_spacing_nano),
                        ResourceHelper.getDimension(R.dimen.sushi_spacing_pico),
                        ResourceHelper.getDimension(R.dimen.sushi_spacing_nano)
                    )
                    // Underlined parts of the description take the item's description colour
                    if (MarkdownParser.tagConfigs["<u>"] != null) {
                        (MarkdownParser.tagConfigs["<u>"] as MarkdownUnderlineConfig).clickCallback =
                            markdownClickCallback
                    }
                    // A null desc skips parsing and leaves membershipDescriptionText null, which
                    // highlightSearchMatches turns into empty text.
                    MarkdownParser.parse(it, false, itemView.context, 1)
                }
                description?.apply {
                    setLayerType(
                        View.LAYER_TYPE_SOFTWARE,
                        null
                    )

                    text = highlightSearchMatches(
                        membershipDescriptionText,
                        R.color.sushi_grey_900,
                        null
                    )?.first

                    // Membership text uses a truncate length of 1000 instead of the three-line cut
                    // used in the other branches.
                    setTruncateLength(1000)
                }

            }catch (e : Exception){
                h1.a0(e)
                val logTableBuilder = LogTable.Builder()
                logTableBuilder.eventSegment = "SPAN_EXCEPTION"
                logTableBuilder.eventSubSegmentL2 = "SET_DISH_DESCRIPTION_MEMBERSHIP"
                logTableBuilder.exceptionName = e.message ?: ""
                logTableBuilder.send()
            }
        } else if (!TextUtils.isEmpty(viewModel.menuItem?.lastCustomization)) {
            // The last customization takes desc's place in the description view.
            // previousCustomization then shows the customization label from itemAssetsData in
            // grey_500.
            val decorateTextData = highlightSearchMatches(
                stringToBeHighlighted = OrderingUtils.parseText(viewModel.menuItem?.lastCustomization),
                defaultColor = R.color.sushi_grey_900,
                boldColor = null
            )

            if (decorateTextData?.second == true) description?.text = OrderingUtils.toDisplayText(
                decorateTextData.first
            )
            else description?.setTruncatedText(
                OrderingUtils.toDisplayText(
                    decorateTextData?.first
                ), 3, getDescriptionPadding()
            )

            ViewUtils2.applyZTextDataDefaults(
                previousCustomization,
                ZTextData.create(
                    11,
                    viewModel.menuItem?.itemAssetsData?.customization?.customizationText,
                    color = R.color.sushi_grey_500
                )
            )
        } else {
            val decorateTextData = highlightSearchMatches(
                stringToBeHighlighted = OrderingUtils.parseText(viewModel.menuItem?.desc),
                defaultColor = R.color.sushi_grey_900,
                boldColor = null
            )

            if (decorateTextData?.second == true) {
                description?.text = OrderingUtils.toDisplayText(
                    decorateTextData.first
                )
            } else {
                description?.setTruncatedText(
                    OrderingUtils.toDisplayText(
                        decorateTextData?.first
                    ), 3, getDescriptionPadding()
                )
            }
        }

        // Visibility is decided from the raw fields, not from what was rendered. The view shows
        // when either desc or lastCustomization is non-empty; for example, an empty desc with a
        // last customization still shows it.
        description?.visibility =
            if (TextUtils.isEmpty(viewModel.menuItem?.desc) && TextUtils.isEmpty((viewModel.menuItem?.lastCustomization))) View.GONE else View.VISIBLE
    }

    /**
     * ScrollStateAware callback. It passes the bound item on and is skipped when no item is bound.
     */
    override fun onEnteredViewPort() {
        viewModel.menuItem?.let { listener?.onMenuItemEnteredToViewPort(it) }
    }

    /**
     * Besides reporting the exit, it strips the shine animator's listeners and cancels any
     * onboarding not yet shown. An item scrolled away before its overlay appeared does not show
     * the overlay later for that data.
     */
    override fun onExitedViewPort() {
        viewModel.menuItem?.let { listener?.onMenuItemExitedFromViewPort(it) }
        addAnimator?.removeAllListeners()
        viewModel.menuItem?.apply {
            if (socialOnBoardingAnimation != null) {
                socialOnBoardingAnimation = null
            }
            if (toShowSocialOnBoardingAnimation) {
                toShowSocialOnBoardingAnimation = false
            }
        }
    }

    /**
     * Order matters here. highlightPending is set and the item stored before anything reads
     * viewModel.menuItem. The name and subRes are decorated before setDescription, so they get the
     * search highlight first. setStepperState runs before the customisation text is chosen. If a
     * text field in the try block throws, the failure is logged under SET_TEXT_FIELDS and binding
     * continues with the tags.
     */
    open fun bind(item: MenuItemData?) {

        // Gives this bind a single search highlight; see highlightSearchMatches.
        highlightPending = true

        viewModel.menuItem = item

        // A null item or a missing description clears the content description left from the
        // previous item.
        itemView.contentDescription = item?.contentDescription?.accessibilityTextToRead


        // Each colour in the config is applied only when it resolves to a value; nothing else in
        // bind resets these views' colours.
        viewModel.menuItem?.menuItemColorConfig?.let { menuItemColorConfig ->
            ViewUtils2.getColorFromData(itemView.context, menuItemColorConfig.bgColor)?.also { color ->
                itemView.setBackgroundColor(color)
            }

            ViewUtils2.getColorFromData(itemView.context, menuItemColorConfig.nameTextColor)?.also { color ->
                name?.setTextColor(color)
            }

            ViewUtils2.getColorFromData(
                itemView.context,
                menuItemColorConfig.subcategoryTextColor
            )?.also { color ->
                subRes?.setTextColor(color)
            }

            ViewUtils2.getColorFromData(itemView.context, menuItemColorConfig.priceColorConfig?.strikeOffColor)
                ?.also { color ->
                    originalPrice?.setTextColor(color)
                }

            ViewUtils2.getColorFromData(itemView.context, menuItemColorConfig.priceColorConfig?.textColor)
                ?.also { color ->
                    finalPrice?.setTextColor(color)
                }

            ViewUtils2.getColorFromData(itemView.context, menuItemColorConfig.descriptionTextColor)?.also { color ->
                description?.setTextColor(color)
            }

            ViewUtils2.getColorFromData(itemView.context, menuItemColorConfig.descriptionTailTextColor)
                ?.also { color ->
                    description?.setTailColor(color)
                }

            // The out-of-stock tag keeps its current text and takes the disabled colours.
            // setOutOfStockTag, called later in this method, sets the tag's data again from the
            // stepper's disabled text.
            menuItemColorConfig.disabledTagColorConfig?.let {
                outOfStockTag?.let { tag ->
                    val disabledText = TextData(
                        text = tag.text.toString(),
                        color = it.textColor
                    )
                    tag.setZTagData(
                        ZTagData.create(
                            TagData(tagText = disabledText,
                                tagColorData = it.bgColor,
                                borderColor = it.borderColor)
                        )
                    )
                }
            }

            // stepper!! here means that an item with a colour config needs a stepper in the
            // layout.
            MenuCartUIHelper.applyStepperColorConfig(
                itemView.context,
                stepper!!,
                menuItemColorConfig.stepperColorConfig
            )

        }


        try {
            // The name is grey_700 with grey_900 matches. Without a match, the plain name string
            // is set instead of the builder.
            val decorateName = highlightSearchMatches(
                stringToBeHighlighted = viewModel.menuItem?.name,
                defaultColor = R.color.sushi_grey_900,
                boldColor = R.color.sushi_grey_700,
            )
            name?.setTextViewType(34)
            name?.let {
                ViewUtils2.setTextOrHide(
                    it,
                    if (decorateName?.second == true) decorateName.first
                    else viewModel.menuItem?.name
                )
            }

            name?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimensionPixelOffset(
                    R.dimen.type23_title_size
                ).toFloat()
            )

            // subRes is always given the decorated text, whether or not it matched. If decoration
            // threw, it gets null.
            subRes?.let {
                ViewUtils2.setTextOrHide(
                    it,
                    highlightSearchMatches(
                        viewModel.menuItem?.subRes,
                        R.color.sushi_grey_500,
                        null
                    )?.first
                )
            }

            originalPrice?.let {
                ViewUtils2.applyMarkdownTextDefaults(it,
                    ZTextData.create(
                        13,
                        MenuCartUIHelper.getOriginalPriceText(viewModel.menuItem),
                        color = R.color.sushi_grey_700
                    ))
            }

            finalPrice?.setTextViewType(33)
            finalPrice?.let { ViewUtils2.setTextOrHide(it, MenuCartUIHelper.getFinalPriceText(viewModel.menuItem)) }

            discountText?.let {
                ViewUtils2.applyZTextDataDefaults(it,
                    ZTextData.create(
                        42,
                        viewModel.menuItem?.discountTag,
                        color = R.color.sushi_blue_500
                    ))
            }

            // Called inside the try block, so a failure there is logged with the other text
            // fields.
            setOutOfStockTag()
            // The calorie line shows only when additionalInfoData.shouldShowOnMenu is exactly
            // true; null hides it.
            if(viewModel.menuItem?.additionalInfoData?.shouldShowOnMenu == true) {
                calorificText?.let {
                    ViewUtils2.applyMarkdownTextDefaults(it,
                        ZTextData.create(
                            32,
                            viewModel.menuItem?.additionalInfoData?.calorificText,
                            color = R.color.sushi_grey_600
                        ))
                }
                calorificText?.visibility = View.VISIBLE
            } else calorificText?.visibility = View.GONE

        } catch (e: Exception) {
            h1.a0(e)
            val logTableBuilder = LogTable.Builder()
            logTableBuilder.eventSegment = "SPAN_EXCEPTION"
            logTableBuilder.eventSubSegmentL2 = "SET_TEXT_FIELDS"
            logTableBuilder.exceptionName = e.message ?: ""
            logTableBuilder.send()
        }


        // One size serves as both the width and the height of the first left-image tag and of the
        // tertiary pill tag.
        val imageSideOfTagsDimensions: Int = AppUtils.resolveViewDimen(
            itemView,
            "itemView.context",
            R.dimen.dimen_16
        )
        val imageSideOfFirstTag: Int = imageSideOfTagsDimensions
        // Read once and used twice: it decides how the veg icon is bound and whether the first
        // left image's text moves into the text tags, so the two agree within a bind.
        val shouldAppendTextWithSlugImage = shouldAppendTextToImage()
        // Only the first left image is used. With an image and no text appended, the icon shows
        // the bare image at the square size with no background. With text appended, a copy of the
        // tag (image, text, colours, size) is bound with pico padding on a rounded background in
        // the tag colour, or white when that yields null. The elvis branch runs only when there is
        // no first tag data, since the let block returns Unit.
        viewModel.menuItem?.leftImages?.firstOrNull()?.tagData?.let { tagData ->
            if (tagData.image != null) {
                vegNonVegIcon?.visibility = View.VISIBLE
                if (!shouldAppendTextWithSlugImage) {
                    vegNonVegIcon?.bindDefaults(
                        TagData(image = tagData.image),
                        imageSideOfFirstTag,
                        imageSideOfFirstTag
                    )
                    vegNonVegIcon?.background = null
                } else {
                    val newTagData = TagData(
                        image = tagData.image
                    )
                    newTagData.tagText = tagData.tagText
                    newTagData.borderColor  = tagData.borderColor
                    newTagData.tagColor  = tagData.tagColor
                    newTagData.tagColorData  = tagData.tagColorData
                    newTagData.tagSize  = tagData.tagSize

                    vegNonVegIcon?.bindData(
                        newTagData,
                        imageSideOfFirstTag,
                        imageSideOfFirstTag,
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                    )
                    vegNonVegIcon?.apply {
                        val bgColor = GenericHeaderUtils.getTagColor(context, "icon.context", newTagData, context) ?: ContextCompat.getColor(context, R.color.sushi_white)
                        ViewUtils2.applyDrawableBackground(ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro), bgColor, this)
                    }
                }
            } else {
                vegNonVegIcon?.visibility = View.GONE
            }
        }?:(kotlin.run {
            vegNonVegIcon?.visibility = View.GONE
        })


        // The tertiary pill is bound from the first tertiary tag's data, or null when there is
        // none.
        tertiaryTagImage?.apply {
            val imageData = viewModel.menuItem?.tertiaryPillTagsImages?.firstOrNull()?.tagData
            bindDefaults(imageData, imageSideOfFirstTag, imageSideOfFirstTag)
        }


        // toMutableList copies the list but not its TagData elements, so the default-font loop
        // below writes into the item's own TextData objects, and a rebind finds the font already
        // set.
        val textTagsMutableList = viewModel.menuItem?.textTags?.toMutableList()
        val firstImageTagData = viewModel.menuItem?.leftImages?.firstOrNull()?.tagData
        // When the first left image has text that is not appended to the image, that text becomes
        // a new first text tag. It keeps the image's colours and size but not the image. It is
        // added only when the item has a textTags list; with a null list the text is not shown as
        // a tag.
        if (firstImageTagData?.tagText?.text?.isNotEmpty() == true && shouldAppendTextWithSlugImage.not()) {
            if (textTagsMutableList != null) {
                textTagsMutableList.add(
                    0, TagData(
                    tagText = firstImageTagData.tagText,
                    borderColor  = firstImageTagData.borderColor,
                    tagColorData = firstImageTagData.tagColorData,
                    tagColor = firstImageTagData.tagColor,
                    tagSize = firstImageTagData.tagSize,
                    )
                )
            }
        }

        // Text tags and image tags are exclusive: a non-empty text tag list hides both image tags.
        if (!ListUtils.isEmpty(textTagsMutableList)) {
            // Text Tags
            textTagsContainer?.visibility = View.VISIBLE
            imageTagContainer?.visibility = View.GONE
            textTagsMutableList?.apply {
                // Tags with no font get medium / 100; explicit fonts are kept.
                for (index in 0 until size) {
                    this[index].tagText?.apply {
                        font = this@apply.font ?: TextSizeData("medium", "100")
                    }
                }
            }
            textTagsContainer?.let {
                // The overflow flag comes from the listener, and is false when there is none.
                TagsHelper.addTagsToLayout(
                    it,
                    textTagsMutableList!!,
                    2,
                    shouldHandleOverFlowTag = listener?.shouldShowMoreCountView() ?: false
                )
            }
        } else {
            // Two Side Tags
            textTagsContainer?.visibility = View.GONE
            imageTagContainer?.visibility = View.VISIBLE
            // A missing tag becomes an empty string, which loadImageOrHide treats as hide.
            // Example: with one image tag, firstImageTag shows and secondImageTag is hidden.
            loadImageOrHide(firstImageTag, viewModel.menuItem?.imageTags?.firstOrNull() ?: "")
            loadImageOrHide(secondImageTag, viewModel.menuItem?.imageTags?.getOrNull(1) ?: "")
        }

        ratingItem?.run {
            // There are three rating styles. tag_v2 goes through MenuCartUIHelper. solo_star
            // builds a star with the rating as text and ratingCount as subtitle, and uses
            // sushi_spacing_micro instead of dimen_10 as the top margin. Any other ratingType,
            // including null, builds a bar from dishRatingData with yellow fallbacks. An invalid
            // rating hides the view.
            if (OrderingUtils.isValidRating(viewModel.menuItem?.rating)) {
                var topPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_10)
                val bottomPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                visibility = View.VISIBLE
                var ratingSnipItem: RatingSnippetItemData? = null
                if (viewModel.menuItem?.ratingType == RATING_SNIPPET_ITEM_TYPE.tag_v2.name) {
                    ratingSnipItem = MenuCartUIHelper.getRatingSnippetItemData(
                        viewModel.menuItem?.rating, null, null, null, null
                    )
                } else if (viewModel.menuItem?.ratingType == RATING_SNIPPET_ITEM_TYPE.solo_star.name) {
                    topPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    ratingSnipItem = RatingSnippetItemData(
                        RATING_SNIPPET_ITEM_TYPE.solo_star.name,
                        ZStarRatingData(
                            StarRatingData().apply {
                                value = viewModel.menuItem?.rating
                                tagText = TextData(viewModel.menuItem?.rating?.toString())
                                subtitle = TextData(viewModel.menuItem?.ratingCount)
                            }
                        )
                    )
                } else {
                    ratingSnipItem = RatingSnippetItemData(
                        RATING_SNIPPET_ITEM_TYPE.bar.name,
                        BarRatingData().apply {
                            value = viewModel.menuItem?.dishRatingData?.value ?: 0.0
                            tagColorData = viewModel.menuItem?.dishRatingData?.ratingFillColor ?: ColorData("yellow", "500")
                            tagText = TextData(
                                viewModel.menuItem?.dishRatingData?.totalRatings
                            )
                            containerBackgroundColor = viewModel.menuItem?.dishRatingData?.containerBgColor ?: ColorData("yellow","100")
                            containerBorderColor = viewModel.menuItem?.dishRatingData?.containerBorderColor ?: ColorData("yellow","300")
                        }
                    )
                }
                setRatingSnippetItem(ratingSnipItem)
                this@MenuItemViewHolder.ratingItem?.let {
                    ViewUtils2.setMarginsIfChangedDefaults(
                        it,
                        marginTop = topPadding,
                        marginBottom = bottomPadding
                    )
                }
            } else visibility = View.GONE
        }

        // setDescription runs after the name and subRes, so the description is highlighted only
        // when neither of them matched.
        setDescription()
        setStepperState()

        // Customisation text priority: a stepper bottomText wins. Otherwise a hidden stepper hides
        // the text, then a customizable item shows the default string, and anything else hides it.
        // Example: a customizable item with stepper.shouldHide true shows nothing.
        val bottomText = viewModel.menuItem?.stepper?.bottomText
        if (bottomText != null) {
            setCustomizableText(viewModel.menuItem?.stepper?.bottomText)
        } else if (viewModel.menuItem?.stepper?.shouldHide == true) {
            customisationText?.visibility = View.GONE
        } else if (viewModel.menuItem?.customizable == true) {
            setCustomizableText(null)
        } else {
            customisationText?.visibility = View.GONE
        }

        setPreviousRating()

        // Food tags are rebuilt from scratch on each bind. Tags without an image are skipped, so a
        // list made only of such tags leaves the container visible but empty.
        foodTagsContainer?.removeAllViews()
        if (viewModel.menuItem?.foodTags.isNullOrEmpty()) {
            foodTagsContainer?.visibility = View.GONE
        } else
            foodTagsContainer?.visibility = View.VISIBLE

        viewModel.menuItem?.foodTags?.forEach { foodTag ->
            foodTag.image?.let { image ->
                foodTagsContainer?.let { container ->
                    val imageView = ZRoundedImageView(itemView.context)
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        ResourceHelper.getDimensionPixelSize(R.dimen.size_20),
                        ResourceHelper.getDimensionPixelSize(R.dimen.size_20)
                    )
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    ViewUtils2.setImageData(imageView, image)
                    container.addView(imageView)
                }
            }
        }

        // Footer tags are recreated as text views on each bind. The container is cleared only when
        // there are tags; otherwise it is just hidden.
        if (!ListUtils.isEmpty(viewModel.menuItem?.footerTags)) {
            bottomTagsContainer?.visibility = View.VISIBLE
            bottomTagsContainer?.removeAllViews()
            viewModel.menuItem?.footerTags?.forEach { footerTag ->

                ZTextView(itemView.context).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    ViewUtils2.applyZTextDataDefaults(this, ZTextData.create(21, footerTag.title, color = R.color.sushi_grey_600))
                    bottomTagsContainer?.addView(this)
                }
            }
        } else bottomTagsContainer?.visibility = View.GONE


        // The share handler is attached only when share data exists. When there is none, the
        // container is hidden below, so an older handler on it gets no taps.
        viewModel.getShareButtonData()?.let { buttonData ->

            ViewUtils2.applyIconFontData(share, buttonData.buttonConfig?.buttonStateON?.icon)

            // The share data is read again at tap time, so it reflects the model at that moment.
            // The progress bar replaces the icon until setShareButtonState is called with
            // stopLoading true.
            CartHelper.attachClickListener(shareContainer) {
                listener?.onShareButtonClicked(
                    viewModel.menuItem?.id,
                    adapterPosition,
                    viewModel.getShareButtonData()
                )
                toggleShareProgress(true)
            }
        }

        // The container is hidden only when there is no share data or showOnItemCard is explicitly
        // false; null shows it.
        if(viewModel.getShareButtonData() == null || viewModel.getShareButtonData()?.visibilityConfig?.showOnItemCard == false) {
            shareContainer?.visibility = View.GONE
        } else {
            shareContainer?.visibility = View.VISIBLE
        }


        // An impression is tracked on every bind of an item that has a bottom button, so binding
        // the same item again, for example after scrolling back, tracks it again.
        if (viewModel.menuItem?.bottomButton != null) {
            UiKitTracker.trackEvent(
                viewModel.menuItem?.bottomButton,
                "impression",
                null,
                null,
                null
            )
        }
        bottomButton?.setButtonData(viewModel.menuItem?.bottomButton, R.dimen.dimen_0)

        updateBookmarkButton()
        // Reads the secondary tags from the item argument directly, not from viewModel.menuItem.
        setSecondaryTags(secondaryTagsSlugs = item?.secondarytagSlugs, secondaryTagsContainer)


        // Runs after the other views are bound, so an overlay left from the previous item is
        // removed unless this item still has a pending onboarding.
        resetSocialAnimation()


        MenuCartUIHelper.setSecondaryInfoTags(
            secondaryInfoTagView,
            item?.secondaryInfoDataTagList
        )
    }

    /**
     * With a TextData, the text is styled from it. Otherwise a string resource is chosen, select
     * for box combos and customizable for all others, in grey_400. Both paths leave the view
     * visible.
     */
    fun setCustomizableText(customizableBottomText: TextData?) {
        if (customizableBottomText != null) {
            ViewUtils2.applyZTextDataDefaults(customisationText,
                ZTextData.create(
                    22, customizableBottomText,
                    color = R.color.sushi_grey_400
                ))
        } else {
            val text =
                if (viewModel.menuItem?.isBoxCombo == true) R.string.menu_item_select else R.string.menu_item_customizable
            customisationText?.setText(ResourceHelper.getString(text))
            customisationText?.setTextColor(ResourceHelper.getColor(R.color.sushi_grey_400))
        }
        customisationText?.visibility = View.VISIBLE
    }

    /**
     * Rebuilds tagsLayout from the list, with a grey "|" separator between neighbours and none
     * after the last; three tags give five views, A | B | C. A null or empty list hides the
     * layout, and a null layout makes the call do nothing.
     */
    fun setSecondaryTags(secondaryTagsSlugs: List<TagData>?, tagsLayout: FlowLayout?) {

        if (tagsLayout == null) return

        tagsLayout.removeAllViews()
        tagsLayout.visibility = View.VISIBLE

        secondaryTagsSlugs?.takeIf {
            it.isNotEmpty()
        }?.also { tagsList ->
            tagsList.forEachIndexed { index, tag ->
                val tagText = ZTextView(itemView.context)
                ViewUtils2.applyZTextDataDefaults(
                    tagText,
                    ZTextData.create(
                        22, tag.tagText,
                        color = R.color.sushi_grey_800
                    ))

                tagsLayout.addView(tagText)


                if (index < tagsList.size - 1) {
                    val dotTag = ZTextView(itemView.context)

                    ViewUtils2.applyZTextDataDefaults(
                        dotTag,
                        ZTextData.create(
                            12, text = "|",
                            color = R.color.sushi_grey_300
                        ))
                    tagsLayout.addView(dotTag)

                    ViewUtils2.setMarginsFromResourcesDefaults(
                        dotTag,
                        marginStart = R.dimen.sushi_spacing_micro,
                        marginEnd = R.dimen.sushi_spacing_micro
                    )
                }
            }

        } ?: run {
            tagsLayout.visibility = View.GONE
        }

    }

    /**
     * Hides the view when src is empty and does nothing when the view is null. A non-empty src is
     * loaded with ZImageLoader and the view is made visible.
     */
    fun loadImageOrHide(imageType: ImageView?, src: String) {
        if (TextUtils.isEmpty(src) || imageType == null) {
            imageType?.visibility = View.GONE
            return
        }

        ZImageLoader.loadImage(imageType, null, src)
        imageType.visibility = View.VISIBLE
    }

    /**
     * Open hook that returns the first left image's shouldAppendTextWithSlugImage, or false when
     * there are no left images. bind reads it once per bind.
     */
    open fun shouldAppendTextToImage(): Boolean {
        viewModel.menuItem?.leftImages?.firstOrNull()?.let {
            return it.shouldAppendTextWithSlugImage
        }
        return false
    }

    /**
     * Starts a delayed transition on the root container, so it must be called before the view
     * changes it should animate, as both social methods do. Appearing uses a Fade over 1200 ms and
     * disappearing a ChangeBounds over 500 ms. iconsContainer is the only target, so other views
     * in the root change without animation.
     */
    fun animateSocialLayout(appear: Boolean) {
        val trans = androidx.transition.TransitionSet()
        trans.addTransition(if (appear) androidx.transition.Fade(1) else androidx.transition.ChangeBounds())
        trans.setDuration(if (appear) 1200L else 500L)

        iconsContainer?.let {
            if (!trans.targets.contains(it)) trans.addTarget(it)
        }
        androidx.transition.TransitionManager.beginDelayedTransition(
            getRootContainer(),
            trans
        )
    }

    /**
     * Refreshes the shine, the out-of-stock tag and the stepper state from the item. The stepper
     * visibility set inside apply is overwritten by the block further down, which shows the
     * stepper unless stepper.shouldHide is true.
     */
    fun setStepperState() {
        startAddAnimation()
        viewModel.menuItem?.apply {

            outOfStockTag?.visibility =
                if (outOfStock) View.VISIBLE else View.GONE

            this@MenuItemViewHolder.stepper?.visibility =
                if (!outOfStock && (viewModel.menuItem?.stepper?.shouldHide ?: false)) View.VISIBLE else View.GONE

        }

        // Membership items force variant 0; other items use stepperType, or 1 when it is missing.
        val getStepperType : () -> Int = {
            if (viewModel.isMembershipItem()){
                0
            }else{
                viewModel.menuItem?.stepperType ?: 1
            }

        }

        if (viewModel.menuItem?.stepper?.shouldHide == true) {
            stepper!!.visibility = View.GONE
        } else {
            stepper!!.visibility = View.VISIBLE
            // A stepper that is not explicitly enabled (false or null) is built disabled and
            // starts at 0 whatever the count. An enabled one starts at the item's count, and a
            // missing maxQuantity gives a cap of Int.MAX_VALUE. Example: enabled, count 2 and
            // maxQuantity 5 give 2 with a cap of 5; disabled with count 2 gives 0.
            val isDisabled = if (viewModel.menuItem?.stepperEnabled == true) 0 else 1

            val currentValue =
                if (isDisabled == 0)
                    viewModel.menuItem?.count ?: 0
                else
                    0


            ZStepper.StateBuilder(stepper).apply {
                this.stepperVariant = getStepperType()
                this.stepperToBeDisabled = isDisabled != 0
                this.defaultValue = currentValue
                this.maximumValue = viewModel.menuItem?.maxQuantity ?: Int.MAX_VALUE
            }.build()
        }
        // Sets the stepper column's width. Items with media get the fixed grid image width. So do
        // items without media whose hasAnyItemWithImage is true or null. Only items without media
        // whose hasAnyItemWithImage is false get width -2. The column's content is centred in
        // every case.
        viewModel.menuItem.apply {
            if (ListUtils.isEmpty(this?.media)) {
                // Without media, cards only stretch when no item in the list has an image
                stepperContainer?.layoutParams?.width =
                    if (this?.hasAnyItemWithImage == false) -2
                    else ResourceHelper.getDimensionPixelOffset(
                        R.dimen.v17_menu_grid_item_image_width
                    )
            } else {
                stepperContainer?.layoutParams?.width = ResourceHelper.getDimensionPixelOffset(
                    R.dimen.v17_menu_grid_item_image_width
                )
            }
        }
        stepperContainer?.gravity = Gravity.CENTER

    }

    /**
     * Hidden when the item has no previous rating data. Background and border are drawn only when
     * the data has a bgColor. The border is ratingFillColor, or white if that does not resolve,
     * and yellow_200 when there is no fill colour. The rating snippet shows only for a valid
     * rating: a star for solo_star, a bar otherwise. The rating text is applied whenever the data
     * exists.
     */
    fun setPreviousRating() {
        if (viewModel.menuItem?.previousRatingData == null) {
            prevRatingLayout?.visibility = View.GONE
            return
        }
        prevRatingLayout?.visibility = View.VISIBLE
        viewModel.menuItem?.previousRatingData?.bgColor?.let {
            val bgColor = prevRatingLayout?.context?.let { it1 ->
                ViewUtils2.getColorFromData(it1,
                    it)
            }
                ?: ResourceHelper.getColor(R.color.sushi_white)

            val borderColor = viewModel.menuItem?.previousRatingData?.ratingFillColor?.let { fillColor ->
                prevRatingLayout?.context?.let { it1 ->
                    ViewUtils2.getColorFromData(it1,
                        fillColor)
                } ?: ResourceHelper.getColor(R.color.sushi_white)

            } ?: ResourceHelper.getColor(R.color.sushi_yellow_200)
            val padding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            // Padding is set only in the bgColor branch, so data without a bgColor keeps the
            // layout's own padding.
            prevRatingLayout?.setPadding(padding, padding, padding, padding)
            prevRatingLayout?.let { prevRatingLayout ->
                ViewUtils2.applyStrokedBackgroundDefaults(
                    prevRatingLayout,
                    bgColor = bgColor,
                    bgRadius = prevRatingLayout.context.resources.getDimension(R.dimen.sushi_spacing_micro),
                    borderColor = borderColor,
                    borderWidth = prevRatingLayout.context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five),
                    drawableStates = null
                )
            }
        }
        previousRatingItem?.run {
            if (viewModel.menuItem?.previousRatingData?.rating?.let { OrderingUtils.isValidRating(it) } == true) {
                visibility = View.VISIBLE
                var ratingType =
                    if (viewModel.menuItem?.previousRatingData?.ratingType.equals(RATING_SNIPPET_ITEM_TYPE.solo_star.name)) {
                        RatingSnippetItemData(
                            RATING_SNIPPET_ITEM_TYPE.solo_star.name,
                            ZStarRatingData(
                                StarRatingData().apply {
                                    value = viewModel.menuItem?.previousRatingData?.rating
                                    tagText = TextData(viewModel.menuItem?.previousRatingData?.rating?.toString())
                                }
                            )
                        )
                    } else {
                        RatingSnippetItemData(RATING_SNIPPET_ITEM_TYPE.bar.name,
                            BarRatingData().apply {
                                // The bar uses the previous rating as its fill value, or 0.0 if
                                // missing, with yellow fallbacks for the fill and text colours.
                                // The star variant sets no subtitle, unlike the dish rating in
                                // bind.
                                value = viewModel.menuItem?.previousRatingData?.rating ?: 0.0
                                tagColorData = viewModel.menuItem?.previousRatingData?.ratingFillColor
                                    ?: ColorData("yellow", "500")
                                tagText = TextData(
                                    viewModel.menuItem?.previousRatingData?.rating?.toString(),
                                    viewModel.menuItem?.previousRatingData?.ratingText?.color
                                        ?: ColorData("yellow", "900")
                                )
                            }
                        )
                    }

                setRatingSnippetItem(ratingType)
            } else {
                visibility = View.GONE
            }
        }

        ViewUtils2.applyZTextDataDefaults(
            previousRatingText, ZTextData.create(
                22, viewModel.menuItem?.previousRatingData?.ratingText,
                color = R.color.sushi_yellow_900
            )
        )
    }

    /**
     * Writes the animation data from OrderCommonUtils into the like button config, which changes
     * the item's config object, and passes that config to the bookmark. The button is hidden when
     * there is no like data or showOnItemCard is explicitly false. Otherwise it shows with the
     * item's toggle state, passing false where onFavoriteUpdated passes true.
     */
    fun updateBookmarkButton() {

        viewModel.getLikeButtonData()?.let { data ->
            data.buttonConfig?.also {
                it.animationData = OrderCommonUtils.getSocialButtonAnimationConfig()?.animationData
                bookmark?.setData(it)
            }
        }

        if(viewModel.getLikeButtonData() == null ||
            viewModel.getLikeButtonData()?.visibilityConfig?.showOnItemCard == false) {
            bookmark?.visibility = View.GONE
            return
        } else {
            bookmark?.setToggleState(viewModel.menuItem?.bookmarkButtonToggleState == ToggleState.STATE_MARKED, false)
            bookmark?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the tag from stepper.disabledText with grey defaults through
     * setZTagDataWithVisibility. It then posts a ViewActionRunnable for this holder to the tag, so
     * that work runs later on the UI thread rather than during this call. Last, it sets a rounded
     * grey border background on the tag.
     */
    fun setOutOfStockTag() {
        outOfStockTag?.apply {
            setZTagDataWithVisibility(
                ZTagData.create(
                    TagData(tagText = viewModel.menuItem?.stepper?.disabledText),
                    defaultTagColor = R.color.sushi_grey_100,
                    defaultTagTextColor = R.color.sushi_grey_700,
                    defaultTagBorderColor = R.color.sushi_grey_200
                )
            )
        }

        outOfStockTag?.post(ViewActionRunnable(this, 6))

        ViewUtils.applyRoundedBorderBackground(
            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_corner_radius),
            ResourceHelper.getColor(R.color.sushi_grey_100),
            ResourceHelper.getColor(R.color.sushi_grey_200),
            outOfStockTag
        )

    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
