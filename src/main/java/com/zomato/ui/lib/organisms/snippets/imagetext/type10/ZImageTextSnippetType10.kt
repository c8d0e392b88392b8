/*
 * Custom card view that inflates a fixed snippet layout, finds its child views once in the
 * constructor, and fills them in setData from an ImageTextSnippetDataType10. setInteraction should
 * be called before clicks matter: the bottom button reports the last bound item through the cast
 * interaction, while ZResCardBaseHelper gets the interaction uncast. setData stores the item
 * first, then sets text, visibility, margins and images. Margin changes that depend on layout
 * params are deferred with post.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.applyFromTextData
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.getTextGravity
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.loadImageOrHideWithDefault
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setViewMargins
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.utils.setBestRadiusWithZCornerRadius
import com.zomato.ui.lib.utils.setImageSizeAndModifyData

class ZImageTextSnippetType10 : ConstraintLayout, DataBindable<ImageTextSnippetDataType10> {

    var imageTextType10Interaction: ImageTextType10Interaction? = null
    /**
     * Passed with the top-left image data when choosing that image's corner radius.
     */
    private val aspectRatio: Float = 2.5f
    /**
     * Set even when setData gets null, so a later button click reports null.
     */
    var snippetData: ImageTextSnippetDataType10? = null
        private set
    val bottomButton: ZButton
    private val subtitle: ZTextView
    private val image: ZRoundedImageView
    private val imageContainer: FrameLayout
    private val subtitle3: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3Mock: ZTextView
    private val subtitle5: ZTextView
    private val subtitleImage: ZRoundedImageView
    private val topLeftImage: ZRoundedImageView
    /** The row holding the title and price; its start margin follows the image container. */
    val llTitlePrice: LinearLayout?
    val helper: ZResCardBaseHelper

    companion object {
        /**
         * Used as defStyleAttr by the shorter constructors, where zero means no default style
         * attribute.
         */
        const val DEFAULT_VALUE = 0
    }

    constructor(ctx: Context) : this(ctx, null, DEFAULT_VALUE)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, DEFAULT_VALUE)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        // Must run before the lookups below, since it attaches the layout's children to this view.
        View.inflate(context, R.layout.layout_image_text_snippet_type_10, this)
        bottomButton = findViewById(R.id.bottom_button)
        subtitle = findViewById(R.id.subtitle)
        image = findViewById(R.id.image)
        imageContainer = findViewById(R.id.imageContainer)
        val rightInfoTitle: ZTextView = findViewById(R.id.right_info_title)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3Mock = findViewById(R.id.subtitle3Mock)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitleImage = findViewById(R.id.subtitle_image)
        topLeftImage = findViewById(R.id.top_left_image)
        llTitlePrice = findViewById(R.id.ll_title_price)
        helper = ZResCardBaseHelper(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        bottomButton.setOnClickListener {
            // Reads snippetData at click time, so it reports whichever item was bound most
            // recently.
            imageTextType10Interaction?.onImageTextType10ButtonClicked(snippetData)
        }
    }

    fun setImageContainerEndMargin(staticMarginEnd: Int) {
        // Deferred to the view's message queue. If the params are not MarginLayoutParams nothing
        // changes; reassigning them requests a new layout.
        imageContainer.post {
            (imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginEnd = staticMarginEnd
                imageContainer.layoutParams = it
            }
        }
    }

    fun setInteraction(interaction: SnippetInteraction?) {
        // An interaction that does not implement ImageTextType10Interaction leaves the button
        // callback null, though the helper still receives it.
        imageTextType10Interaction = interaction as? ImageTextType10Interaction
        helper.setInteraction(interaction)
    }

    override fun setData(item: ImageTextSnippetDataType10?) {
        snippetData = item
        // A null item only clears the stored data; views keep their previous content.
        if (item == null) return

        val isWhiteGradient = item.forceRemoveImageBorder ?: false

        val isWhiteType = item.bgColor?.type == "white"

        val imageData = item.imageData
        // True only when a border width exists and is non-zero; a missing image or border counts
        // as zero.
        val hasBorderWidth = (imageData?.border?.width ?: 0f) != 0f

        helper.setData(item, hasBorderWidth, item.secondaryClickAction)

        subtitle.gravity = getTextGravity(item.subtitle?.alignment)
        subtitle2.gravity = getTextGravity(item.subtitle2?.alignment)

        val maxLines = item.subtitle?.maxLines ?: 2 //default is 2
        // Zero means unlimited lines; a missing subtitle or maxLines gives 2.
        if (maxLines == 0) subtitle.maxLines = Integer.MAX_VALUE else subtitle.maxLines = maxLines

        if (item.imageData != null) {
            imageContainer.visibility = View.VISIBLE
        } else {
            imageContainer.visibility = View.GONE
        }

        subtitle3.applyFromTextData(item.subtitle3)
        subtitle5.applyFromTextData(item.subtitle5)

        if (item.shouldResizeView) {
            // INVISIBLE keeps the mock's space in the layout, so the view is sized as if it were
            // shown; GONE drops that space.
            subtitle3Mock.visibility = View.INVISIBLE
        } else {
            subtitle3Mock.visibility = View.GONE
        }

        // A negative leading offset becomes the image container's end margin, a positive one the image's start margin
        var endMargin = 0
        // Both start at zero so a rebind without an offset resets the margins.
        var startMargin = 0
        if (snippetData?.topLeftImage?.imageLeadingOffset != null) {
            // For example, a converted offset of -8 sets endMargin to 8 and keeps startMargin 0;
            // an offset of 8 sets startMargin to 8.
            val leadingOffset = snippetData?.topLeftImage?.imageLeadingOffset?.dpToPxSystemInt() ?: 0
            if (leadingOffset < 0) {
                endMargin = leadingOffset * -1
            } else {
                startMargin = leadingOffset
            }
        }
        // Applied on every bind, so a recycled view does not keep a margin from an earlier item.
        topLeftImage.setViewMargins(startMargin)
        topLeftImage.setBestRadiusWithZCornerRadius(snippetData?.topLeftImage, aspectRatio, R.dimen.dimen_16)
        imageContainer.post {
            // setImageContainerEndMargin posts again, so the margin is applied two queue turns
            // later.
            setImageContainerEndMargin(endMargin)
        }

        topLeftImage.loadImageOrHide(item.topLeftImage, null)

        bottomButton.setButtonData(item.bottomButton, R.dimen.sushi_spacing_between_large)

        subtitleImage.loadImageOrHideWithDefault(ZImageData.fromFontIconData(item.subtitle?.prefixImage), null)

        val contentDescriptionData = snippetData?.contentDescription
        contentDescription = contentDescriptionData?.accessibilityTextToRead
        image.setImageSizeAndModifyData(item.imageData, R.dimen.size_68, R.dimen.size_68)

    }
}
