/*
 * A horizontal list row that shows an image, a title, two subtitles and a tag from
 * V2ImageTextSnippetDataType44, and plays optional animations on the image and the background.
 * setData stores the item in currentData, which every later method reads. It then applies either a
 * color-switch palette or the plain background, and can schedule runContainerAnimations. The
 * wobble path loops through startImageShake, which runs a rotation shake together with a
 * rise-and-fall bounce and counts rounds in shakeRepeatCount. The color-switch path widens
 * fillAnimContainer across the row in startFillAnimation, and resetToWhiteState then restores the
 * item's own colors and sets shownViewBgAnimation so the switch is not applied again on rebind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type44

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ColorSwitchData
import com.zomato.ui.atomiclib.data.image.ContainerAnimationConfig
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarginsFromConfig
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDefaultScreenWidth
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setMarkdownText
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.ui.lib.utils.YAxisBounceListener
import com.zomato.ui.lib.utils.ZAxisBounceListener

/**
 * Clicks reach interaction only while an item is bound; a null interaction makes the row
 * non-reactive beyond the default click handling.
 */
class ZV2ImageTextSnippetType44 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZV2ImageTextSnippetType44.Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType44> {

    // The layout must be inflated before the views below are looked up
    init {
        View.inflate(ctx, R.layout.layout_v2_image_text_snippet_type_44, this)
    }

    private val image: ZRoundedImageView = findViewById(com.appsflyer.R.id.image)
    val title: ZTextView = findViewById(com.appsflyer.R.id.title)
    val subtitle: ZTextView = findViewById(R.id.subtitle)
    val secondSubtitle: ZTextView = findViewById(R.id.subtitle2)
    private val imageTopTag: ZTag = findViewById(R.id.image_top_tag)
    /**
     * Number of finished shake rounds in the current run; startImageShake stops once it reaches
     * the item's imageAnimationMaxRepeatCount.
     */
    var shakeRepeatCount: Int = 0
    /**
     * Target width in pixels that startFillAnimation grows fillAnimContainer to.
     */
    val screenWidth: Int = getDefaultScreenWidth()
    val imageMaxSize: Int = resources.getDimensionPixelOffset(R.dimen.size_72)
    private val imageSize: Int = resources.getDimensionPixelSize(R.dimen.size_51)
    /**
     * Holds the running fill animator so setData and a new fill can cancel it first.
     */
    var valueAnimator: ValueAnimator? = null

    private val contentContainer: LinearLayout = findViewById(R.id.content_container)
    private val imageContainer: FrameLayout = findViewById(R.id.imageContainer)
    val fillAnimContainer: View = findViewById(R.id.fill_anim_container)
    /** The view the shake and bounce animators move (the image). */
    val animatedView: View?
        get() = image
    /**
     * Horizontal padding for the tag; setData uses 0 when this is null.
     */
    val sidePadding: Int? = context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

    /**
     * Item bound last, or null after setData(null); delayed callbacks compare against it by
     * identity to detect that the view was rebound.
     */
    var currentData: V2ImageTextSnippetDataType44? = null

    // region Image Shake Configuration
    // Rotation angles in degrees for the wobble
    private val imageShakeAnimDistanceArr by lazy {
        // Keyframes start and end at 0 so the image comes back upright, and the last swing is half
        // as wide as the others.
        floatArrayOf(0f, -8f, 8f, -8f, 8f, -4f, 4f, 0f)
    }

    private val imageShakeStartDelay: Long = 100

    private val imageShakeDuration: Long = 900

    /**
     * Passed to AccelerateInterpolator, so the swings speed up across the 900 ms shake.
     */
    private val imageShakeInterpolatorFactor = 1.6f

    /**
     * Rise as a share of image height: an image 80 px tall rises 80 * 7 / 40 = 14 px.
     */
    private val firstBounceHeightFraction = 7f / 40f

    /**
     * Used when the image has height 0, for example before it is laid out.
     */
    private val defaultBounceDistance = dpToPxSystemInt(10).toFloat()

    private val firstBounceStartDelay: Long = 150

    private val firstBounceDuration: Long = 300

    private val imageBounceDuration: Long = 500
    // endregion

    private val imageAnimationDelay: Long = 500

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        // Set here because disableClipChildren returns as soon as it reaches a view with no
        // parent, and this row has none yet during construction, so it would never be reached by
        // that walk.
        clipChildren = false
        // Lets the rotated and raised image draw outside its container and every ancestor up to
        // this row.
        disableClipChildren(image)
        setOnClickListener {
            interaction?.v2ImageTextSnippetType44SnippetClick(currentData ?: return@setOnClickListener)
        }
    }

    /**
     * Built anew on each read; with a single value it animates translationY from wherever the
     * image is now back to 0, so it drops the image from the first bounce's height with a bounce.
     */
    private val imageBounceAnimator: ObjectAnimator
        get() {
            return ObjectAnimator.ofFloat(image, TRANSLATION_Y, 0f).apply {
                duration = imageBounceDuration
                interpolator = BounceInterpolator()
            }
        }

    /**
     * Computed on each read so the rise uses the image's current height.
     */
    private val imageFirstBounceAnimator: ObjectAnimator
        get() {
            val bounceDistance = image.height.takeIf { it != 0 }?.let { imageHeight ->
                imageHeight * firstBounceHeightFraction
            } ?: defaultBounceDistance
            return ObjectAnimator.ofFloat(image, TRANSLATION_Y, -bounceDistance).apply {
                interpolator = DecelerateInterpolator()
                startDelay = firstBounceStartDelay
                duration = firstBounceDuration
            }
        }

    /**
     * Built anew on each read, so each round gets a fresh animator with its own listeners.
     */
    private val imageShakeAnimator: ObjectAnimator
        get() {
            return ObjectAnimator.ofFloat(image, ROTATION, *imageShakeAnimDistanceArr).apply {
                interpolator = AccelerateInterpolator(imageShakeInterpolatorFactor)
                startDelay = imageShakeStartDelay
                duration = imageShakeDuration
            }
        }

    /**
     * A color that cannot be resolved leaves the row transparent.
     */
    private fun setSnippetBgColour(data: ColorData?) {
        val bgColor = getColorFromData(context, data)
        if (bgColor != null) {
            setBackgroundColor(bgColor.toInt())
        } else {
            setBackgroundColor(resources.getColor(R.color.color_transparent))
        }
    }

    /**
     * Puts the switch colors on the row and shows fillAnimContainer filled with the item's own
     * bgColor (white if none), which startFillAnimation later widens over the row. Both subtitles
     * take subtitleColor, and any text color that cannot be resolved becomes white. The tag is
     * hidden when hideTag is true; otherwise it is shown only if the item has tagData and is left
     * as it was when it has none.
     */
    fun applyColorSwitch(data: ColorSwitchData?) {
        val whiteColor = ContextCompat.getColor(context, R.color.sushi_white)
        fillAnimContainer.visibility = View.VISIBLE
        setSnippetBgColour(data?.bgColor)
        context?.let {
            val bgColour = getColorFromData(it, currentData?.bgColor)
            bgColour?.let {
                fillAnimContainer.setBackgroundColor(it.toInt())
            } ?: run {
                fillAnimContainer.background = ContextCompat.getDrawable(
                    context,
                    R.color.sushi_white
                )
            }
        } ?: run {
            fillAnimContainer.background = ContextCompat.getDrawable(
                context,
                R.color.sushi_white
            )
        }

        title.setTextColor((context?.let { getColorFromData(it, data?.titleColor) })?.toInt() ?: whiteColor)
        subtitle.setTextColor((context?.let { getColorFromData(it, data?.subtitleColor) })?.toInt() ?: whiteColor)
        secondSubtitle.setTextColor((context?.let { getColorFromData(it, data?.subtitleColor) })?.toInt() ?: whiteColor)
        if (data?.hideTag == true) {
            imageTopTag.visibility = View.GONE
        } else {
            if(currentData?.tagData != null){
                imageTopTag.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Walks up the parent chain and sets clipChildren to false on each ViewGroup, stopping at the
     * first view without a parent; that view itself is left unchanged.
     */
    fun disableClipChildren(view: View) {
        if (view.parent == null) {
            return
        }

        if (view is ViewGroup) {
            view.clipChildren = false
        }

        if (view.parent is View) {
            disableClipChildren(view.parent as View)
        }
    }

    /**
     * Runs when the fill ends. It sets the row to white, collapses and hides the fill, and
     * restores the text colors from the item's own text data, using white when a color cannot be
     * resolved.
     */
    fun resetToWhiteState() {
        val whiteColor = ContextCompat.getColor(context, R.color.sushi_white)
        setSnippetBgColour(ColorData("white", "500"))
        fillAnimContainer.layoutParams?.let {
            it.width = 0
            fillAnimContainer.layoutParams = it
        }
        fillAnimContainer.visibility = View.GONE
        title.setTextColor((context?.let { getColorFromData(it, currentData?.titleData?.color) })?.toInt() ?: whiteColor)
        subtitle.setTextColor((context?.let { getColorFromData(it, currentData?.subtitleData?.color) })?.toInt() ?: whiteColor)
        secondSubtitle.setTextColor((context?.let { getColorFromData(it, currentData?.subtitle2Data?.color) })?.toInt() ?: whiteColor)
        // Marks the switch as shown so setData and applyColorSwitchAnimation use the plain
        // background from now on.
        currentData?.shownViewBgAnimation = true
        if (currentData?.tagData != null) {
            imageTopTag.visibility = View.VISIBLE
            // Pops the tag in from 20% to full size around its center over one second.
            val scale = ScaleAnimation(
                0.2f,
                1.0f,
                0.2f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            scale.interpolator = LinearOutSlowInInterpolator()
            scale.duration = 1000
            imageTopTag.startAnimation(scale)
        }
    }

    fun startImageShake(
        config: ContainerAnimationConfig?,
        delay: Long
    ) {
        // A null max count acts as 0, so no shake runs. With a max of 2, rounds run at counts 0
        // and 1, and the check fails at 2.
        if (shakeRepeatCount < (currentData?.imageAnimationMaxRepeatCount ?: 0)) {
            val imageShakeAnimator = imageShakeAnimator
            val imageFirstBounceAnimator = imageFirstBounceAnimator
            imageShakeAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Each finished round schedules the next after imageAnimationRepeatInterval,
                    // which is 0 when the item has none.
                    shakeRepeatCount++
                    startImageShake(config, currentData?.imageAnimationRepeatInterval ?: 0L)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            imageFirstBounceAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Drops the image back down once the rise ends.
                    imageBounceAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Both start in the same callback after delay, so the wobble and the rise overlap;
            // their own start delays of 100 ms and 150 ms are added on top.
            image.postDelayed(
                {
                    imageShakeAnimator.start()
                    imageFirstBounceAnimator.start()
                },
                delay
            )
        }
    }

    /**
     * Handles each entry of the image's containerAnimation list by type; types other than the
     * three named here do nothing in this method.
     */
    fun runContainerAnimations() {
        currentData?.imageData?.containerAnimation?.forEach {
            if (it.containerAnimationType == "wobble_with_y_axis_bounce") {
                // Resets the counter so a new run gets the full number of rounds.
                shakeRepeatCount = 0
                startImageShake(it.containerAnimationConfig, imageAnimationDelay)
            } else {
                image?.let { image->
                    when (it.containerAnimationType) {
                        "z_axis_bounce" -> {
                            // Scales the image up to 1.45 times its size over 450 ms before
                            // handing it to the listener.
                            val upScaleValue = 1.45f
                            val animator = AnimatorUtils.getScaleAnimator(
                                image,
                                450L,
                                upScaleValue
                            )
                            animator.addListener(ZAxisBounceListener(image))
                            animator.start()
                        }

                        "y_axis_bounce" -> {
                            // Raises the image by 11 dp over 350 ms with deceleration.
                            val animator = AnimatorUtils.getTranslationYAnimator(
                                image,
                                350L,
                                DecelerateInterpolator(),
                                -dpToPxSystemInt(11).toFloat()
                            )
                            animator.addListener(YAxisBounceListener(image))
                            animator.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first list entry's data is checked. If it is ColorSwitchData and the switch has not
     * been shown yet, the palette is applied and the fill is scheduled; otherwise the row gets the
     * plain bgColor.
     */
    fun applyColorSwitchAnimation() {
        val colorSwitchData: ColorSwitchData? =
            if (currentData?.shownViewBgAnimation == false) {
                currentData?.imageData?.containerAnimation?.getOrNull(0)?.containerAnimationData as? ColorSwitchData
            } else {
                null
            }
        if (colorSwitchData != null) {
            applyColorSwitch(currentData?.imageData?.containerAnimation?.getOrNull(0)?.containerAnimationData as? ColorSwitchData)
            currentData?.imageData?.containerAnimation?.forEach {
                if (it.containerAnimationType == "color_switch" && currentData?.shownViewBgAnimation == false) {
                    val boundData = currentData
                    // The identity check skips the fill if the view was bound to another item
                    // during the 500 ms wait.
                    fillAnimContainer.postDelayed(
                        { if (currentData === boundData) startFillAnimation() },
                        500
                    )
                }
            }
        } else {
            setSnippetBgColour(currentData?.bgColor)
        }
    }

    // Expands the fill container across the snippet, then restores the default state
    private fun startFillAnimation() {
        // Cancelling also delivers onAnimationEnd, so a previous fill still ends by running
        // resetToWhiteState.
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofInt(0, screenWidth).apply {
            duration = 1000
            addUpdateListener { animator ->
                fillAnimContainer.layoutParams?.let {
                    // The width grows in pixels from 0 to screenWidth, for example to 1080 on a
                    // 1080 px screen, over one second.
                    it.width = animator.animatedValue as Int
                    fillAnimContainer.layoutParams = it
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetToWhiteState()
                }
            })
            start()
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType44?) {
        // A running fill belongs to the previous item, so it is finished before the new data is bound.
        valueAnimator?.cancel()
        // Assigned only after the cancel above, so the reset that the cancel triggers still
        // applies to the previous item.
        currentData = data
        // With null data the views keep their old content, and clicks are ignored.
        if (data == null) return
        contentContainer.applyMarginsFromConfig(data.layoutConfig)
        GradientUtils.setImageContainerDimensions(imageContainer, image, data.imageData, imageSize, true)
        image.loadImageOrHide(data.imageData, null)
        image.alpha = data.imageAlpha
        // The title falls back to black when its data has no color.
        title.setMarkdownText(
            ZTextData.Companion.create(
                35,
                data.titleData,
                defaultTextColor = R.color.sushi_black
            )
        )
        subtitle.setMarkdownText(
            ZTextData.Companion.create(
                22,
                data.subtitleData
            )
        )
        // The second subtitle falls back to the theme's themeColor500 attribute when its data has
        // no color.
        secondSubtitle.setMarkdownText(
            ZTextData.Companion.create(
                22,
                data.subtitle2Data,
                defaultTextColorAttr = R.attr.themeColor500
            )
        )
        // The tag defaults to a red fill and border with white text, and the helper sets its
        // visibility from the data.
        imageTopTag.setZTagDataWithVisibility(
            ZTagData.Companion.create(
                data.tagData,
                R.color.sushi_red_500,
                defaultTextColor = R.color.sushi_white,
                defaultBorderColor = R.color.sushi_red_500,
                defaultSizeType = null
            )
        )
        imageTopTag.setPadding(sidePadding ?: 0, 0, sidePadding ?: 0, 0)

        // The image is checked on the delayed run because the view may have been detached during
        // the wait.
        if (data.startImageAnimationOnBind) {
            image.postDelayed(
                {
                    if (image.isAttachedToWindow) {
                        runContainerAnimations()
                    }
                },
                imageAnimationDelay
            )
        }

        // Uses the same condition as applyColorSwitchAnimation but only sets the palette; the
        // widening fill starts only when applyColorSwitchAnimation is called.
        if (currentData?.shownViewBgAnimation == false && (currentData?.imageData?.containerAnimation?.getOrNull(
                0
            )?.containerAnimationData as? ColorSwitchData) != null
        ) {
            applyColorSwitch(currentData?.imageData?.containerAnimation?.getOrNull(0)?.containerAnimationData as? ColorSwitchData)
        } else {
            setSnippetBgColour(currentData?.bgColor)
        }
    }

    /**
     * Receives the bound item when the row is clicked.
     */
    interface Interaction {
        fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?)
    }

    companion object {
        /** Runs [snippet]'s container animations if its image is still attached (it may have been recycled since). */
        @JvmStatic
        fun onImageAttached(snippet: ZV2ImageTextSnippetType44) {
            if (snippet.image.isAttachedToWindow) {
                snippet.runContainerAnimations()
            }
        }
    }

}
