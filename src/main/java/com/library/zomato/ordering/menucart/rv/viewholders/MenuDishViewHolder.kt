/*
 * Binds one dish card from an ImageTextSnippetDataType38, pushing title, subtitles, description,
 * rating, bookmark, stepper, tags and card colours into the holder's views. Its view fields are
 * lateinit and are not assigned in this class body, so every one must be set before bindData runs,
 * or Kotlin throws on first access. Description taps go out through the
 * MenuItemDescriptionListener, while stepper and bookmark taps go to listener objects built with
 * this holder and the bound data item. The companion's hasLikeButton decides whether the bookmark
 * icon is shown at all.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.social.SocialButton
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetType38View
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View
import com.zomato.ui.lib.snippets.ZImageTagView

class MenuDishViewHolder(
    itemView: View,
    var interaction: ImageTextSnippetType38View.MenuItemDescriptionListener
) : RecyclerView.ViewHolder(itemView) {

    var heroRailData: HeroRailRVData? = null
    var itemPosition: Int = 0

    var screenWidth = ViewUtils.getScreenWidth()
    /**
     * Card width removes base spacing on both sides and a fifth of the screen width; for example,
     * a 1080px screen with 16px base spacing gives 1080 - 32 - 216 = 832px. It is computed once at
     * construction, so later changes to screenWidth do not update it.
     */
    var itemWidth: Int =
        screenWidth - ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 2 - (screenWidth / 5)
    /**
     * Looked up eagerly at construction into a non-null property, so the item layout has to
     * contain R.id.scroll_container.
     */
    val scrollContainer: LinearLayout = itemView.findViewById(R.id.scroll_container)

    val spacingExtra: Int
    val spacingMicro: Int

    /**
     * Grey-500 label built from the customizable string resource, created once per holder in init.
     */
    val customizableText: TextData

    lateinit var dishTitle: ZTextView

    lateinit var dishDesc: ZTruncatedTextView

    lateinit var dishDescTail: ZTruncatedTextView
    lateinit var ratingContainer: LinearLayout
    lateinit var dishRatingAverage: ZMenuRating
    lateinit var dishRatingCount: ZTextView
    lateinit var dishRating: RatingSnippetItem
    lateinit var previousRatingTag: RatingSnippetItem
    lateinit var prevRatingLayout: LinearLayout

    lateinit var subtitle1: ZTextView
    lateinit var textTagsContainer: FlexboxLayout
    lateinit var subtitle2: ZTextView

    lateinit var imageView: ZRoundedImageView
    val imageAspectRatio = 1.33f

    lateinit var subtitle3: ZTextView
    lateinit var imageTag: ZImageTagView
    val widthRatio: Double = 0.7

    lateinit var subtitle6: ZTextView

    lateinit var bookmarkIcon: ZIconWithLottie

    lateinit var disclaimerText: ZTextView

    lateinit var descContainer: FrameLayout

    lateinit var dishStepper: ZStepper

    lateinit var dishCustomisation: ZTextView

    /**
     * Collapsed description line limit, also used as the threshold for showing dishDescTail.
     */
    val maxDescLines = 2

    /**
     * Spacing values and the label are resolved once per holder instead of on every bind.
     */
    init {
        spacingExtra = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        spacingMicro = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        customizableText = TextData(
            ResourceHelper.getString(R.string.menu_item_customizable),
            ColorData("grey", "500")
        )
    }

    /**
     * Most sections set visibility in both branches, because RecyclerView reuses holders and a
     * view hidden for one item must be shown again for the next. The view argument supplies the
     * context and resources and is searched for hero_rail_snippet_container, while itemView is
     * used for alpha and some colour lookups.
     */
    fun bindData(
        view: View,
        data: ImageTextSnippetDataType38,
        menuItemColorConfig: MenuItemColorConfig?,
        socialButtons: ArrayList<SocialButton>?
    ) {
        ViewUtils2.setZTextData(dishTitle, ZTextData.Companion.fromTextData(
            size = 34,
            textData = data.titleData,
            align = 3))

        ViewUtils2.setTextData(subtitle2, data.subtitle2Data)

        ViewUtils2.setZTextDataWithOptions(subtitle1, ZTextData.Companion.fromTextData(
            size = 12,
            textData = data.subtitleData,
            color = R.color.sushi_grey_500
        ))

        ViewUtils2.setTextData(subtitle3, data.subtitle3Data)

        ViewUtils2.setZTextData(subtitle6, ZTextData.Companion.fromTextData(
            size = 22,
            textData = data.subtitle6Data,
            color = R.color.sushi_grey_600,
            align = 1
        ))

        // When the description is expandable, in-place expansion is turned off and taps are sent
        // to the listener instead. Text is capped at maxDescLines, and missing subtitle4Data text
        // becomes an empty string.
        if (data.shouldExpandDescription) {
            dishDesc.setShowFullTextOnClick(false)
            dishDesc.setOnClickListener { interaction.onMenuItemDescriptionClicked(data) }
            dishDesc.setMaxLines(maxDescLines)
            dishDesc.setTruncatedText(
                TextData(data.subtitle4Data?.text ?: ""),
                false,
                null,
                0.0f
            )
            // lineCount is only meaningful once the text has been laid out, so the check is posted
            // to run later. With three lines of text and a limit of 2 the tail is shown, and with
            // two lines it is hidden.
            view.post {
                dishDescTail.visibility = if (dishDesc.lineCount > maxDescLines) View.VISIBLE else View.GONE
            }
        } else {
            ViewUtils2.setZTextData(dishDesc, ZTextData.Companion.fromTextData(
                size = 22,
                textData = data.subtitle4Data
            ))
        }

        // Colour overrides run after both description branches, so they take precedence over
        // colours from the text data. A null config or an unresolved colour leaves the current
        // colour as it is.
        ViewUtils2.getColorFromData(view.context, menuItemColorConfig?.descriptionTextColor)?.let { color ->
            dishDesc.setTextColor(color)
        }

        ViewUtils2.getColorFromData(view.context, menuItemColorConfig?.descriptionTailTextColor)?.let { color ->
            dishDesc.setTailColor(color)
        }
        // Hidden whenever the final description text is empty, which includes a null
        // subtitle4Data.
        descContainer.visibility =
            if (TextUtils.isEmpty(dishDesc.text)) View.GONE else View.VISIBLE

        // The animation data from OrderCommonUtils replaces the config's own animation before
        // setData. The checked state is applied even when bookmarkButtonConfig is null.
        if (hasLikeButton(socialButtons)) {
            data.bookmarkButtonConfig?.let {config->
                val bookmarkIconData = OrderCommonUtils.getBookmarkAnimationConfig()
                config.animationData = bookmarkIconData?.animationData
                bookmarkIcon.setData(config)
            }

            bookmarkIcon.setCheckedState(data.bookmarkButtonToggleChecked, false)
            bookmarkIcon.visibility = View.VISIBLE
        } else {
            bookmarkIcon.visibility = View.GONE
        }

        // A tag_v2 rating is drawn entirely by dishRating, and the bar-rating views are hidden.
        if (data.ratingData?.ratingType == RATING_SNIPPET_ITEM_TYPE.tag_v2.name) {
            dishRatingAverage.visibility = View.GONE
            dishRatingCount.visibility = View.GONE
            ratingContainer.visibility = View.GONE
            dishRating.setRatingSnippetItemWithVisibility(data.ratingData)
        } else {
            // All rating views are hidden first and shown again only when snippetData is a
            // RatingData with a non-null value, so stale ratings from a reused holder disappear.
            dishRating.visibility = View.GONE
            dishRatingAverage.visibility = View.GONE
            dishRatingCount.visibility = View.GONE
            ratingContainer.visibility = View.GONE
            (data.ratingData?.snippetData as? RatingData)?.let { ratingData ->
                if (ratingData.value != null) {
                    dishRatingAverage.visibility = View.VISIBLE
                    dishRatingCount.visibility = View.VISIBLE
                    dishRatingCount.text = ratingData.tagText?.text
                    ratingContainer.apply {
                        // Yellow 500 is used as the tag colour when the rating data has none.
                        dishRatingAverage.setRatingData(BarRatingData().apply {
                            value = ratingData.value ?: 0.0
                            tagColorData = ratingData.tagColorData ?: ColorData("yellow", "500")
                        })
                        visibility = View.VISIBLE

                        // Custom fill and border colours are read only when the rating data is a
                        // BarRatingData. Otherwise, or when a colour does not resolve, the badge
                        // falls back to a yellow 050 fill with a yellow 300 border, a
                        // micro-spacing corner radius and a half-point stroke.
                        ViewUtils2.setRoundedBackground(
                            this,
                            ViewUtils2.getColorFromData(
                                itemView.context,
                                (ratingData as? BarRatingData)?.containerBackgroundColor
                            )
                                ?: ContextCompat.getColor(view.context, R.color.sushi_yellow_050),
                            view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                                .toFloat(),
                            ViewUtils2.getColorFromData(
                                itemView.context,
                                (ratingData as? BarRatingData)?.containerBorderColor
                            )
                                ?: ContextCompat.getColor(view.context, R.color.sushi_yellow_300),
                            view.resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                        )
                        // Micro horizontal and pico vertical padding keep the badge compact around
                        // the rating value.
                        setPadding(
                            ViewUtils2.getDimensionSize(R.dimen.sushi_spacing_micro, itemView.context),
                            ViewUtils2.getDimensionSize(R.dimen.sushi_spacing_pico, itemView.context),
                            ViewUtils2.getDimensionSize(R.dimen.sushi_spacing_micro, itemView.context),
                            ViewUtils2.getDimensionSize(R.dimen.sushi_spacing_pico, itemView.context)
                        )
                    } ?: run {
                        dishRatingAverage.setRatingData(ratingData)
                    }
                }
            }
        }

        // Reset before the check so a reused holder does not keep the previous item's tag. The tag
        // is shown only when the previous rating carries a non-null value.
        prevRatingLayout.visibility = View.GONE
        data.previousRatingdata?.let { previousRatingdata ->
            if ((previousRatingdata.snippetData as? RatingData)?.value != null) {
                previousRatingTag.setRatingSnippetItem(previousRatingdata)
                prevRatingLayout.visibility = View.VISIBLE
            }
        }

        // The disclaimer and the customisation text never show together. A present subtitle7Data
        // wins; otherwise subtitle5Data fills the customisation line.
        if (data.subtitle7Data != null) {
            disclaimerText.visibility = View.VISIBLE
            dishCustomisation.visibility = View.GONE
            ViewUtils2.setZTextData(disclaimerText, ZTextData.Companion.fromTextData(
                size = 21,
                textData = data.subtitle7Data,
                color = R.color.sushi_grey_600
            ))
        } else {
            disclaimerText.visibility = View.GONE
            dishCustomisation.visibility = View.VISIBLE
            ViewUtils2.setZTextData(dishCustomisation, ZTextData.Companion.fromTextData(
                size = 21,
                textData = data.subtitle5Data
            ))
        }

        // A null isInActive counts as active. Inactive items are dimmed to 30% alpha, their
        // stepper is disabled and their bookmark click is cleared.
        if (data.isInActive != null && data.isInActive == true) {
            ViewUtils2.setViewGroupAlpha(itemView as? ViewGroup, 0.3f)
            dishStepper.disable()
            dishStepper.setOnClickListener(null)
            CartHelper.setBookmarkClickListener(bookmarkIcon, null)
        } else {
            // Alpha is restored and fresh listeners tied to this data are attached, replacing any
            // from the item previously bound to this holder.
            ViewUtils2.setViewGroupAlpha(itemView as? ViewGroup, 1.0f)
            dishStepper.enable()
            dishStepper.setStepperInterface(DishStepperListener(this, data))
            CartHelper.setBookmarkClickListener(bookmarkIcon, BookmarkClickListener(this, data))
        }

        // The stepper's add button background is cleared on each bind, but only when the stepper
        // contains R.id.button_add.
        dishStepper.findViewById<View>(R.id.button_add)?.run {
            setBackgroundResource(0)
        }

        // A tag with tagText but no font gets a medium 100 font before the tags are added. Tags
        // without tagText are skipped by the defaulting loop but still passed to addTags, and the
        // non-null assertion holds because the list was just checked as non-empty.
        if (data.tags.isNullOrEmpty()) {
            textTagsContainer.visibility = View.GONE
        } else {
            textTagsContainer.visibility = View.VISIBLE
            data.tags?.forEach {
                it?.tagText ?: return@forEach
                it?.tagText?.font = it?.tagText?.font ?: TextSizeData("medium", "100")
            }
            ImageTextSnippetType39View.addTags(textTagsContainer, data.tags!!)
        }

        // The card falls back to a white background and a grey 200 border when bgColor or
        // borderColor does not resolve, using the corner radius and small stroke width dimensions.
        view.findViewById<View>(R.id.hero_rail_snippet_container).apply {
            ViewUtils.setBackgroundWithBorder(
                this,
                ViewUtils2.getColorFromData(view.context, data.bgColor)
                    ?: ResourceHelper.getColor(R.color.sushi_white),
                ResourceHelper.getDimension(R.dimen.corner_radius),
                ViewUtils2.getColorFromData(view.context, data.borderColor) ?: ResourceHelper.getColor(R.color.sushi_grey_200),
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_stoke_width_small)
            )
        }
    }

    companion object {
        const val DEFAULT_INT = 0

        // True when the first "like" button in the list is a SocialButtonData
        @JvmStatic
        fun hasLikeButton(socialButtons: ArrayList<SocialButton>?): Boolean =
            socialButtons?.firstOrNull { it.type == "like" } is SocialButtonData
    }
}
