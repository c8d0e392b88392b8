/*
 * Renders one card snippet from an ImageTextSnippetDataType39: it shows a main image or a small
 * left icon, tags, several subtitles, a stepper, a rating row, a calorie card and a bottom-right
 * button, and it reports clicks and impressions through Interaction. The constructor inflates the
 * layout and binds every child view once. After that, setData fills those views and stores the
 * item in currentData. The card click, the button click and setRightButtonLoading all read
 * currentData when they run, so they only act on an item after setData has been given non-null
 * data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type39

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ClickActionData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.snippets.helper.CalorieInfoCardView
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import payments.zomato.wallet.TagsHelper
import java.lang.ref.WeakReference

/**
 * viewWidth defaults to 1. A value of 1 selects the MEDIUM calorie card and skips the title margin
 * adjustment; any other value selects SMALL and applies that margin. If interaction is null,
 * clicks and impressions are still handled but no callback is made.
 */
class ImageTextSnippetType39View @kotlin.jvm.JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
    val viewWidth: Int = 1
) : CardView(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType39> {

    private val image: ZRoundedImageView
    private val imageGradient: View
    private val imageTagLayout: LinearLayout
    private val imageTagText: ZTextView
    private val leftImageIcon: ZRoundedImageView
    private val overlayImageIcon: ZRoundedImageView
    private val ratingSnippet: RatingSnippetItem
    private val rightImageIcon: ZIconFontTextView
    private val rootContainerView: ConstraintLayout
    private val space: Space
    private val stepper: ZStepper
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZTextView
    private val subtitle4SuffixIcon: ZIconFontTextView
    private val subtitle5: ZTextView
    private val tagLayout: FlexboxLayout
    private val title: ZTextView
    private val bottomContainer: View
    private val bottomRightButton: ZButton
    private val progressBar: ZProgressBar
    /**
     * Created once in init, after every child view is bound, and given fresh data on each non-null
     * setData call.
     */
    val helper: ZResCardBaseHelper

    init {
        // Inflation attaches the layout to this card, so the findViewById lookups below can only
        // succeed after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_image_text_snippet_type_39, this, true)
        image = findViewById(R.id.image)
        imageGradient = findViewById(R.id.imageGradient)
        imageTagLayout = findViewById(R.id.image_tag)
        imageTagText = findViewById(R.id.image_tag_text)
        leftImageIcon = findViewById(R.id.leftImageIcon)
        overlayImageIcon = findViewById(R.id.overlayImageIcon)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        rightImageIcon = findViewById(R.id.rightImageIcon)
        rootContainerView = findViewById(R.id.rootContainerView)
        space = findViewById(R.id.space)
        stepper = findViewById(R.id.stepper)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle4SuffixIcon = findViewById(R.id.subtitle4_suffix_icon)
        subtitle5 = findViewById(R.id.subtitle5)
        tagLayout = findViewById(R.id.tagLayout)
        title = findViewById(R.id.title)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomRightButton = findViewById(R.id.bottom_right_button)
        progressBar = findViewById(R.id.pb_btn)
        // The progress bar is only shown over the bottom-right button while its text is cleared,
        // so it gets a fixed white tint here.
        progressBar.setProgressColor(ColorData("white"))


        setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.sushi_white))
        // These are defaults; setData overwrites radius on every non-null bind.
        radius = context.resources.getDimension(R.dimen.sushi_spacing_macro)
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_micro)
        ViewUtils2.setViewElevation(
            this,
            ContextCompat.getColor(ctx, R.color.color_transparent),
            ContextCompat.getColor(ctx, R.color.sushi_grey_600)
        )
        // Child clipping together with the bottom outline clip on the image keeps the image inside
        // the card's rounded corners.
        setClipChildren(true)
        setClipToPadding(true)
        ViewUtils2.applyBottomOutlineClip(
            image,
            ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_macro, context)
        )
        helper = ZResCardBaseHelper(this)
        // Only the stepper view itself stops taking clicks; increments still arrive through the
        // StepperInterface that setData installs.
        stepper.isClickable = false
        // The card has no parent at construction time, so rootView is this card. The listener
        // reads currentData only when the click happens, so a click before any bind or after a
        // null bind does nothing.
        rootView.setOnClickListener {
            currentData?.let {
                interaction?.onType39ItemClicked(data = it)
            }
        }
        rootView.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        ViewUtils2.applyDrawableBackground(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ContextCompat.getColor(context, R.color.sushi_white),
                rightImageIcon
        )
        ViewUtils2.applyDrawableBackground(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                ContextCompat.getColor(context, R.color.sushi_white),
                rootContainerView
        )
        subtitle3.compoundDrawablePadding = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context)
        // The callback fires only when both currentData and its rightButton clickAction are
        // present. If either is null, the listener returns without calling interaction.
        bottomRightButton.setOnClickListener {
            interaction?.onType39RightButtonClicked(currentData ?: return@setOnClickListener, currentData?.rightButton?.clickAction ?: return@setOnClickListener)
        }
    }


    interface Interaction {
        fun onType39ItemClicked(data: ImageTextSnippetDataType39)

        /**
         * The view is wrapped in a WeakReference so that a receiver holding on to the impression
         * does not keep the view from being garbage collected.
         */
        fun onType39ViewImpression(
            view: WeakReference<View>,
            data: ImageTextSnippetDataType39
        )

        fun onType39RightButtonClicked(data: ImageTextSnippetDataType39, clickAction: ClickActionData)
    }

    private var currentData: ImageTextSnippetDataType39? = null

    /**
     * A null value is stored and the method returns at once, so every view keeps whatever the
     * previous bind put there.
     */
    override fun setData(data: ImageTextSnippetDataType39?) {
        currentData = data
            if (data == null) {
                return
            }
            val bgColor = data.bgColor
            // This flag is passed to helper together with the secondary click action.
            val isWhiteOrNoColor = bgColor == null || bgColor.type == "white"
            // cornerRadius is treated as dp and truncated by toInt before conversion. For example,
            // 12.7 becomes 12 dp and is then converted to pixels. If it is null, the radius falls
            // back to macro spacing.
            radius = data.cornerRadius?.let {
                ViewUtils2.dpToPxSystemInt(it.toInt()).toFloat()
            } ?: context.resources.getDimension(R.dimen.sushi_spacing_macro)

            helper.setupWithData(data, isWhiteOrNoColor, data.secondaryClickAction)
            val imageData = data.imageData
            // A non-empty URL shows the large image with leftImageData as an overlay on it.
            // Otherwise leftImageData goes into the standalone left icon, and the image and
            // gradient are hidden.
            if (imageData != null && !imageData.url.isNullOrEmpty()) {
                ViewUtils2.applyImageDefaults(image, imageData, 1.68f)
                leftImageIcon.visibility = View.GONE
                ViewUtils2.loadImageOrHideWithDefault(
                    overlayImageIcon,
                    ZImageData.fromLegacy(data.leftImageData, placeholderColor = R.color.color_transparent),
                    null
                )
                image.visibility = View.VISIBLE

                val hasCollectionTag = data.tags?.isNotEmpty() ?: false
                val hasLeftImageData = data.leftImageData != null
                // The gradient sits behind content drawn over the image, so it is shown only when
                // there is an overlay icon or a non-empty tag list.
                imageGradient.visibility = if (hasLeftImageData || hasCollectionTag) View.VISIBLE else View.GONE
            } else {
                overlayImageIcon.visibility = View.GONE
                leftImageIcon.visibility = View.VISIBLE
                ViewUtils2.loadImage(
                    leftImageIcon,
                    ZImageData.fromLegacy(data.leftImageData, placeholderColor = R.color.color_transparent)
                )
                image.visibility = View.GONE
                imageGradient.visibility = View.GONE
            }
            // Any non-null list takes this branch, including an empty one, which still makes
            // tagLayout and rightImageIcon visible. Tags are added through TagsHelper, not through
            // the companion addTags.
            data.tags?.let {
                tagLayout.visibility = View.VISIBLE
                rightImageIcon.visibility = View.VISIBLE
                TagsHelper.addTags(tagLayout, it, viewWidth, R.layout.snippet_39_healthy_meal_tag, false)
            } ?: run {
                tagLayout.removeAllViews()
                tagLayout.visibility = View.GONE
                rightImageIcon.visibility = View.GONE
            }

            val subtitleData = data.subtitle
            if (subtitleData == null) {
                subtitle.visibility = View.GONE
            } else {
                // Null or blank text hides the subtitle. Otherwise a strikethrough span covers the
                // whole string, from index 0 to text.length.
                subtitleData.text?.takeIf { !it.isBlank() }?.let { text ->
                    subtitle.visibility = View.VISIBLE
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        StrikethroughSpan(),
                        0,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    subtitle.text = spannableString
                } ?: run { subtitle.visibility = View.GONE }
            }

            ViewUtils2.applyMarkdownTextDefaults(subtitle2, ZTextData.fromLegacy(33, data.subtitle2))
            ViewUtils2.applyZTextDataDefaults(subtitle3, ZTextData.fromLegacy(23, data.subtitle3))
            ViewUtils2.applyTextDataDefaults(subtitle4, data.subtitle4)
            // With a stepper, the bottom container gets mini spacing above and below; without one,
            // it gets base spacing. Left and right padding are copied so they stay unchanged.
            data.stepper?.let { stepper ->
                this.stepper.visibility = View.VISIBLE
                this.stepper.setZStepperSizeType(stepper.sizeType)
                val paddingTop = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_mini, context)
                val paddingBottom = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_mini, context)
                bottomContainer.setPadding(
                    bottomContainer.paddingLeft,
                    paddingTop,
                    bottomContainer.paddingRight,
                    paddingBottom
                )
            } ?: run {
                this.stepper.visibility = View.GONE
                val paddingTop = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_base, context)
                val paddingBottom = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_base, context)
                bottomContainer.setPadding(
                    bottomContainer.paddingLeft,
                    paddingTop,
                    bottomContainer.paddingRight,
                    paddingBottom
                )
            }
            // The interface is replaced on every bind, so an increment reports the data from this
            // bind. It is sent as an ordinary item click.
            stepper.setStepperInterface(object: ZStepper.StepperInterface {
                override fun onIncrement() {
                    interaction?.onType39ItemClicked(data)
                }

                override fun onDecrement() {}
                override fun onIncrementFailed() {

                }
            })

            // A tag whose text is null or empty is treated the same as having no tag.
            val tagData = data.topLeftTagData?.takeIf({
                !it.tagText?.text.isNullOrEmpty()
            })

            tagData?.let {
                // The tag is shifted left by mini spacing. The else branch resets the shift to 0,
                // so a rebound view without a tag never keeps the offset.
                imageTagLayout.translationX = (-resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)).toFloat()
                imageTagLayout.visibility = View.VISIBLE
                imageTagText.text = tagData.tagText?.text ?: ""
                // In the radii array, the first two and last two entries are 0 and the middle four
                // are micro spacing. If getTagColor returns null, the colour falls back to
                // sushi_black.
                val radius = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context).toFloat()
                ViewUtils2.applyStrokedRoundedBackground(
                    imageTagText,
                    GenericHeaderUtils.getTagColor(context, "context", tagData, context) ?: resources.getColor(R.color.sushi_black),
                    floatArrayOf(
                        0f,
                        0f,
                        radius,
                        radius,
                        radius,
                        radius,
                        0f,
                        0f
                    ),
                    0,
                    0
                )
            } ?: run {
                imageTagLayout.translationX = 0f
                imageTagLayout.visibility = View.GONE
            }

            // A null or empty rating list hides the rating row.
            data.ratingSnippetItemData?.takeIf { it.isNotEmpty() }?.let {
                ratingSnippet.visibility = View.VISIBLE
                ratingSnippet.setRatingData(null, it)
            } ?: run {
                ratingSnippet.visibility = View.GONE
            }
            setImageTagData(data.imageTag)
            // The title keeps no right margin when there is at least one tag, and gets size_20
            // otherwise. For example, tags of size 0 or a null list give size_20.
            val tagCount = data.tags?.size ?: 0
            val rightMargin =
                if (tagCount > 0) 0 else resources.getDimensionPixelSize(R.dimen.size_20)
            if (viewWidth != 1) {
                // The margin is applied after the next layout pass. The listener removes itself,
                // so each bind changes the layout params once. The cast requires title's parent to
                // be a LinearLayout.
                title.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            title.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val lp = title.layoutParams as LinearLayout.LayoutParams
                            lp.rightMargin = rightMargin
                            title.layoutParams = lp
                        }
                    }
                )
            }
            interaction?.onType39ViewImpression(WeakReference(rootContainerView), data)

            // The suffix icon shows the icon's code as text in the icon-font view and is hidden
            // when subtitle4 or its suffixIcon is null.
            data.subtitle4?.suffixIcon?.also {
                subtitle4SuffixIcon.visibility = View.VISIBLE
                subtitle4SuffixIcon.text = it.code
            } ?: run { subtitle4SuffixIcon.visibility = View.GONE }
            ViewUtils2.applyTextDataDefaults(subtitle5, data.subtitle5)
            // Resetting the loading state on every bind keeps a reused view from showing the
            // spinner or a frozen width left over from an earlier item. The button data is applied
            // afterwards, so it has the final say on the button.
            setRightButtonLoading(false)
            ZButton.setButtonData(bottomRightButton, data.rightButton)
        }

    /**
     * The calorie card is looked up by id on each call, so nothing happens if the inflated layout
     * does not contain it. Its size follows viewWidth, with 1 giving MEDIUM.
     */
    private fun setImageTagData(data: TextImageTagData?) {
        findViewById<CalorieInfoCardView?>(R.id.calorie_info_card_layout)?.run {

            setData(data)
            setType(if (viewWidth == 1) CalorieInfoCardView.Size.MEDIUM else CalorieInfoCardView.Size.SMALL)
        }
    }

    /**
     * The result depends on currentData, so this must run after setData. If the current item has
     * no rightButton, only the progress bar is hidden.
     */
    fun setRightButtonLoading(loading: Boolean) {
        val rightButtonData = this.currentData?.rightButton
        if (rightButtonData == null) {
            progressBar.visibility = View.GONE
            return
        }
        if (loading) {
            // The width is pinned to the measured width before the text is cleared, so the button
            // does not shrink. For example, a 240px-wide button stays 240px while the spinner
            // shows.
            bottomRightButton.layoutParams.width = bottomRightButton.width
            bottomRightButton.text = ""
            progressBar.visibility = View.VISIBLE
        } else {
            // Returning to WRAP_CONTENT lets the button size itself to the restored text again.
            bottomRightButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomRightButton.text = this.currentData?.rightButton?.text
            progressBar.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Clears the layout first, so calling this again replaces the tags instead of adding to
         * them. An empty list leaves the layout empty.
         */
        fun addTags(tagsLayout: FlexboxLayout, tags: List<TagData>) {
            tagsLayout.removeAllViews()
            val inflater = LayoutInflater.from(tagsLayout.context)
            // At most two tags are inflated; the remaining count is shown as a "+N" tag
            for ((index, tagData) in tags.withIndex()) {
                tagsLayout.addView(createTagView(tagData, tagsLayout, inflater))
                if (index == 1) {
                    break
                }
            }

            // For five tags, indexes 0 and 1 are inflated and then a "+3" tag is added. Exactly
            // two tags produce no extra tag.
            if (tags.size > 2) {
                val tagData = TagData(TextData("+${tags.size - 2}"), null)
                tagsLayout.addView(
                    createTagView(
                        tagData,
                        tagsLayout,
                        inflater
                    )
                )
            }
        }

        /**
         * The tag is inflated without being attached, so the caller adds it. The cast requires the
         * tag layout's root view to be a ZTag, and sushi_red_400 is the colour passed to
         * fromLegacy.
         */
        fun createTagView(tag: TagData, tagsLayout: FlexboxLayout, inflater: LayoutInflater): ZTag {
            val tagData = ZTagData.fromLegacy(tag, R.color.sushi_red_400)
            return (inflater.inflate(R.layout.snippet_39_healthy_meal_tag, tagsLayout, false) as ZTag).apply {
                this.setZTagDataWithVisibility(tagData)
            }
        }
    }
}
