/*
 * Renders a card made of a square image inside a bordered, elevated container, an optional Lottie
 * animation, a title, two subtitles, and either a bottom image or a tag. initViews looks up the
 * child views once and sets up clicks and base image styling. setData then stores the bound model,
 * styles the container and image in one of two ways, runs the animation, fills the texts and
 * chooses between the bottom image and the tag. Hidden copies of the three texts keep their height
 * in the layout. updateLottieAnimation reads the stored model, so it only shows the new animation
 * once setData has stored it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.library.zomato.ordering.menucart.views.ViewActionRunnable
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.BaseShimmerSnippetLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.accordion.type5.ClickDispatcher
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.ImageTextClickListener
import com.zomato.ui.lib.snippets.ZFontExtraMarginTagView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ZV2ImageTextSnippetType19 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: EditionKycTitleObserver? = null,
) :
    BaseShimmerSnippetLayout(context, attrs, defStyle),
    DataBindable<V2ImageTextSnippetDataType19> {

    companion object {
        const val initFlag: Int = 0

        /** Lets [snippet]'s bottom image overlap the lower edge of its image container by half its height. */
        @JvmStatic
        fun adjustBottomImageMargin(snippet: ZV2ImageTextSnippetType19) {
            // Integer division rounds the half down: with a container 200 px tall and a 41 px
            // image, marginTop is 200 - 20 = 180. Heights are 0 until the views have been laid
            // out.
            val marginTop = snippet.imageContainer.height - snippet.bottomImage.height / 2
            (snippet.bottomImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.setMargins(params.marginStart, marginTop, params.marginEnd, params.bottomMargin)
                snippet.bottomImage.layoutParams = params
            }
        }
    }

    /**
     * Used as the image padding in initViews and as the container padding in the
     * coloured-background branch of setData.
     */
    private val spacingMicro: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    /**
     * Used as padding for the image and container in the branch without a background colour.
     */
    private val spacingFemto: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val bottomImageMarginTop: Int = resources.getDimensionPixelOffset(R.dimen.dimen_0)
    /**
     * Width-to-height ratio passed to both the sizing call and the loading call for the bottom
     * image.
     */
    private val bottomAspectRatio: Float = 2.5f
    /**
     * A ratio of 1 keeps the main image square, both in initViews and when loading it in setData.
     */
    private val imageAspectRatio: Float = 1.toFloat()

    override val layoutId: Int = R.layout.layout_v2_image_text_snippet_type_19

    /**
     * All lateinit views are assigned in initViews, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomImage: ZRoundedImageView
    lateinit var bottomTag: ZFontExtraMarginTagView
    private lateinit var image: ZRoundedImageView
    lateinit var imageContainer: ConstraintLayout
    private lateinit var lottieView: ZLottieAnimationView
    private lateinit var subtitle: ZStaticTextView
    private lateinit var subtitle2: ZStaticTextView
    /**
     * The Dummy views receive the same text as their visible partners but are made INVISIBLE, so
     * they take up layout height without being drawn.
     */
    private lateinit var subtitle2Dummy: ZStaticTextView
    private lateinit var subtitleDummy: ZStaticTextView
    private lateinit var title: ZStaticTextView
    private lateinit var titleDummy: ZStaticTextView

    /**
     * Returns a new 100-size view with an oval grey background each time it is called, tagged with
     * the ghost_view id.
     */
    override fun getShimmerView(): View? =
        View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.size_100),
                resources.getDimensionPixelSize(R.dimen.size_100),
            )
            id = R.id.ghost_view
            ViewUtils2.applyOvalBackground(
                this,
                context.resources.getColor(R.color.sushi_grey_100),
                resources.getDimensionPixelSize(R.dimen.size_35),
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
                ContextCompat.getColor(this.context, R.color.color_transparent),
            )
        }

    override fun initViews(view: View) {
        runBlocking(Dispatchers.IO) {
            bottomImage = findViewById(R.id.bottomImage)
            bottomTag = findViewById(R.id.bottomTag)
            image = findViewById(R.id.image)
            imageContainer = findViewById(R.id.imageContainer)
            lottieView = findViewById(R.id.lottie_view)
            subtitle = findViewById(R.id.subtitle)
            subtitle2 = findViewById(R.id.subtitle2)
            subtitle2Dummy = findViewById(R.id.subtitle2Dummy)
            subtitleDummy = findViewById(R.id.subtitleDummy)
            title = findViewById(R.id.title)
            titleDummy = findViewById(R.id.titleDummy)
        }

        // Turning off clipping lets child content, such as a bottom image placed past the
        // container's lower edge, draw outside this view's bounds.
        this.clipToPadding = false
        this.clipChildren = false

        this.setOnClickListener(ImageTextClickListener(this, 3))

        image.setOnClickListener(ClickDispatcher(this, 19))

        // These are only starting values; setData changes the scale type, padding and corners
        // again on every bind.
        image.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setAspectRatio(imageAspectRatio)
            setPadding(spacingMicro, spacingMicro, spacingMicro, spacingMicro)
        }
    }

    /**
     * Public, so it can be called again to restart playback for the currently stored data; with no
     * stored data or no animationData the view is set to GONE.
     */
    fun updateLottieAnimation() {
        currentData?.imageData?.animationData?.let { animationData ->
            lottieView.visibility = VISIBLE

            // Get URL and set the animation on the LottieAnimationView
            val url = animationData.url
            lottieView.setAnimationFromUrl(url)

            // Set the number of repeats (loop count) for the animation
            // If repeatCount is null, set it to LottieDrawable.INFINITE
            val repeatCount = animationData.repeatCount ?: LottieDrawable.INFINITE
            lottieView.repeatCount = repeatCount

            lottieView.playAnimation()
        } ?: run {
            lottieView.visibility = GONE
        }
    }

    /**
     * Assigned first in setData, so updateLottieAnimation and the data getter see the new model
     * during the rest of the bind.
     */
    private var currentData: V2ImageTextSnippetDataType19? = null

    /** The data bound now. */
    val data: V2ImageTextSnippetDataType19? get() = currentData

    override fun setData(v2ImageTextSnippetDataType19: V2ImageTextSnippetDataType19?) {
        // A null model only clears the stored data; the views keep whatever the previous bind put
        // on them.
        currentData = v2ImageTextSnippetDataType19

        v2ImageTextSnippetDataType19?.let { data ->
            ViewUtils2.loadImageWithPlaceholder(
                image,
                data.imageData,
                imageAspectRatio,
                null,
                ColorData("grey", "100"),
                null,
            )

            // True only when the hex string is non-null and non-empty; such images get a padded
            // coloured tile with square corners instead of the rounded, bordered card.
            if (data.imageData?.backgroundColorHex.isNullOrEmpty().not()) {
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // White is passed as the fallback colour for the hex value.
                val parsedColor = ViewUtils2.parseColorOrDefault(
                    ContextCompat.getColor(context, R.color.sushi_white),
                    data.imageData?.backgroundColorHex,
                )
                ViewUtils2.setMarginsFromResources(
                    image,
                    R.dimen.sushi_spacing_pico,
                    R.dimen.sushi_spacing_pico,
                    R.dimen.sushi_spacing_pico,
                    R.dimen.sushi_spacing_pico,
                )
                // Using != true means a null removeBorder counts as false, so the stroked
                // background is drawn unless the flag is explicitly true.
                if (data.removeBorder != true) {
                    ViewUtils2.applyStrokedBackgroundDefaults(
                        imageContainer,
                        parsedColor,
                        ViewUtils2.getDimensionPixel(R.dimen.dimen_10, image.context).toFloat(),
                        ContextCompat.getColor(image.context, R.color.sushi_grey_200),
                        ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_pico, image.context),
                    )
                } else {
                    imageContainer.background = null
                }
                image.setCornerRadius(
                    ViewUtils2.getDimensionPixel(R.dimen.dimen_0, image.context)
                        .toFloat(),
                )
                imageContainer.setPadding(spacingMicro, spacingMicro, spacingMicro, spacingMicro)
            } else {
                ViewUtils2.applyScaleType(
                    image,
                    data.imageData?.scaleType,
                    ImageView.ScaleType.FIT_XY,
                )

                // The width is only needed to work out a circle's radius, which is half of it
                // further down.
                var smallCardWidth = ViewUtils2.computeItemWidth(
                    context,
                    2,
                    data.visibleCards?.toFloat()
                        ?: ViewUtils2.getFloatDimen(R.dimen.items_per_screen_image_text_v2_type_19, context),
                )

                if (data.removeBorder != true) {
                    // A border width from the data is converted from dp; without one, the pico
                    // spacing becomes both the border width and the container padding.
                    val margin =
                        if (data.imageData?.border != null && data.imageData?.border?.width != null) {
                            ViewUtils2.dpToPxSystem(data.imageData?.border?.width!!)
                        } else {
                            ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_pico, context)
                        }
                    // The border is drawn inside the card, so it shrinks the image width
                    smallCardWidth -= margin * 2
                    imageContainer.setPadding(margin, margin, margin, margin)
                } else {
                    imageContainer.setPadding(
                        spacingFemto,
                        spacingFemto,
                        spacingFemto,
                        spacingFemto,
                    )
                }

                // An explicit true forces square corners; otherwise a circle uses half the card
                // width, and other shapes use cornerRadius converted from dp or the dimen_10
                // default.
                if (data.removeCornerRadius == true) {
                    image.setCornerRadius(
                        ViewUtils2.getDimensionPixel(R.dimen.dimen_0, context)
                            .toFloat(),
                    )
                } else {
                    image.setCornerRadius(
                        if (data.imageData?.type == ImageType.CIRCLE) {
                            smallCardWidth / 2
                        } else {
                            var cornerRadiusResult = 0
                            if (data.cornerRadius != null) {
                                cornerRadiusResult =
                                    ViewUtils2.dpToPxSystemInt(data.cornerRadius!!)
                            } else {
                                cornerRadiusResult = ViewUtils2.getDimensionPixel(R.dimen.dimen_10, context)
                            }
                            cornerRadiusResult
                        }.toFloat(),
                    )
                }
                image.setPadding(spacingFemto, spacingFemto, spacingFemto, spacingFemto)
                ViewUtils2.setMarginsFromResources(
                    image,
                    R.dimen.dimen_0,
                    R.dimen.dimen_0,
                    R.dimen.dimen_0,
                    R.dimen.dimen_0,
                )

                // The container's radius is the image radius plus the border width, so its outer
                // curve follows the inner one. For example, at density 2 a 12 dp radius gives 24
                // px and a 1 dp border gives 2 px, so the radius is 26 px.
                if (data.removeBorder != true) {
                    val parsedColor = ContextCompat.getColor(context, R.color.sushi_color_white)
                    ViewUtils2.applyStrokedBackgroundDefaults(
                        imageContainer,
                        parsedColor,
                        (
                            if (data.imageData?.type == ImageType.CIRCLE) {
                                smallCardWidth / 2
                            } else {
                                ((data.cornerRadius?.let { ViewUtils2.dpToPxSystemInt(it) }
                                    ?: ViewUtils2.getDimensionPixel(R.dimen.dimen_10, context)) +
                                    (if (data.imageData?.border != null && data.imageData?.border?.width != null) {
                                        ViewUtils2.dpToPxSystem(data.imageData?.border?.width!!)
                                    } else {
                                        ViewUtils2.getDimensionPixel(
                                            R.dimen.sushi_spacing_pico,
                                            context,
                                        )
                                    }))
                            }
                            ).toFloat(),
                        ViewUtils2.getColorFromData(
                            context,
                            ListUtils.itemAtOrNull(0, data.imageData?.border?.colors),
                        ) ?: ContextCompat.getColor(context, R.color.sushi_color_white),
                        if (data.imageData?.border != null && data.imageData?.border?.width != null) {
                            ViewUtils2.dpToPxSystem(data.imageData?.border?.width!!)
                        } else {
                            ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_pico, context)
                        },
                    )
                } else {
                    // Both flags must be explicitly false here, so a null in either one clears the
                    // background, unlike the != true checks used elsewhere.
                    if (data.removeElevation == false && data.removeCornerRadius == false) {
                        val parsedColor = ContextCompat.getColor(context, R.color.sushi_color_white)

                        // Draws a white rounded fill with a transparent, zero-width stroke, so the
                        // corners show without a visible border.
                        ViewUtils2.applyStrokedBackgroundDefaults(
                            imageContainer,
                            parsedColor,
                            if (data.imageData?.type == ImageType.CIRCLE) {
                                smallCardWidth / 2
                            } else {
                                if (data.cornerRadius != null) {
                                    ViewUtils2.dpToPxSystemInt(data.cornerRadius!!)
                                } else {
                                    ViewUtils2.getDimensionPixel(R.dimen.dimen_10, context)
                                }
                            }.toFloat(),
                            ContextCompat.getColor(image.context, R.color.color_transparent),
                            ViewUtils2.getDimensionPixel(
                                R.dimen.dimen_0,
                                context,
                            ),
                        )
                    } else {
                        imageContainer.background = null
                    }
                }
            }

            // Runs after currentData has been set at the top of setData, which is the model the
            // method reads.
            updateLottieAnimation()
            // The margin is twice the elevation, leaving room for the shadow around the container.
            // For example, at density 3 an elevation of 2 dp gives 6 px of elevation and a 12 px
            // margin on every side.
            if (data.removeElevation != true) {
                val marginValue =
                    data.elevation?.let { ViewUtils2.dpToPxSystemInt(it) * 2 }
                        ?: ViewUtils2.getDimensionPixel(
                            R.dimen.sushi_spacing_nano,
                            context,
                        )

                ViewUtils2.setMargins(
                    imageContainer,
                    marginValue,
                    marginValue,
                    marginValue,
                    marginValue,
                )

                val elevationValue =
                    data.elevation?.let { ViewUtils2.dpToPxSystemInt(it) }
                        ?: ViewUtils2.getDimensionPixel(
                            R.dimen.sushi_spacing_pico,
                            context,
                        )
                imageContainer.elevation = elevationValue.toFloat()
                imageContainer.translationZ =
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_nano, context).toFloat()
            } else {
                // With elevation removed, the margins are reset to 0 so that a margin from an
                // earlier bind does not stay on a reused view.
                ViewUtils2.setMargins(imageContainer, 0, 0, 0, 0)
                imageContainer.elevation =
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_femto, context).toFloat()
                imageContainer.translationZ =
                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_femto, context).toFloat()
            }

            title.setData(
                ZTextData.setRepeatedTextDefaults(
                    23,
                    data.titleData,
                ),
            )
            // Title padding comes from the model's layout config on each bind.
            ViewUtils2.applyPaddingFromConfig(title, data.titlePaddingLayoutConfigData)

            subtitle.setData(
                ZTextData.setRepeatedTextDefaults(
                    12,
                    data.subtitleData,
                ),
            )

            subtitle2.setData(
                ZTextData.setRepeatedTextDefaults(
                    12,
                    data.subtitle2Data,
                ),
            )

            // A tag takes priority: when tagData is present, the bottom image stays hidden even if
            // it has a URL.
            if (data.bottomImageData?.url.isNullOrEmpty() || data.tagData != null) {
                bottomImage.visibility = GONE
            } else {
                ViewUtils2.applyImageSize(
                    bottomImage,
                    data.bottomImageData,
                    bottomAspectRatio,
                    R.dimen.dimen_12,
                )
                ViewUtils2.loadImageOrHideWithDefault(
                    bottomImage,
                    ZImageData.fromImageData(data.bottomImageData),
                    bottomAspectRatio,
                )

                // Posted so that it measures heights after the pending layout pass rather than
                // reading 0 on a new view. The computation matches adjustBottomImageMargin.
                bottomImage.post {
                    // Let the bottom image overlap the lower edge of the image container by half its height
                    val bottomImageHeight = bottomImage.height
                    val marginTop = imageContainer.height - bottomImageHeight / 2
                    (bottomImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                        params.setMargins(params.marginStart, marginTop, params.marginEnd, params.bottomMargin)
                        bottomImage.layoutParams = params
                    }
                }
            }

            // The text type comes from the tag text's font size when it has one; with no tag or no
            // font, 23 is used.
            bottomTag.setTextViewType(
                data.tagData?.tagText?.let { tagText ->
                    tagText.font?.let { fontSize ->
                        ViewUtils2.getTextStyleFromSize(fontSize)
                    }
                } ?: 23,
            )
            // When tagData is present, the multi-tag type defaults to 0 if it is missing.
            data.tagData?.let { tagData ->
                bottomTag.bindTag(
                    tagData,
                    data.bottomTagMultiTagViewTagType ?: 0,
                )
            } ?: kotlin.run {
                // shouldTagInvisible keeps the tag's space in the layout while hiding it;
                // otherwise the tag is removed from the layout.
                bottomTag.visibility = if (data.shouldTagInvisible) INVISIBLE else GONE
            }

            // Transparency is subtracted from full opacity: 0.3 gives an alpha of 0.7, and a
            // missing tag or transparency gives 1.
            bottomTag.alpha = 1 - (data.tagData?.transparency?.toFloat() ?: 0.0f)

            bottomTag.post(ViewActionRunnable(this, 13, data))

            // Because the elvis operator binds tighter than the comparison, this is true only when
            // the title text exists and has at least one character.
            val doesDummyTitleShow =
                data.titleData != null && data.titleData?.text != null && data.titleData?.text?.length ?: 0 > 0

            // The invisible copy is bound when there is text or a minimum line count. For example,
            // with no title and titleMinLines 2, it is still bound with two minimum lines, so the
            // card keeps two lines of title height.
            if (doesDummyTitleShow || data.titleMinLines > 0) {
                titleDummy.setData(
                    data = ZTextData.setRepeatedTextDefaults(
                        23,
                        data.titleData,
                        textColorRes = android.R.attr.textColorPrimary,
                    ),
                    minLines = data.titleMinLines,
                )
                // INVISIBLE rather than GONE, so the copy still takes space and sets the height
                // while the real title is drawn.
                titleDummy.visibility = INVISIBLE
            } else {
                titleDummy.visibility = GONE
            }
            val doesDummySubtitleShow =
                data.subtitleData != null && data.subtitleData?.text != null && data.subtitleData?.text?.length ?: 0 > 0

            // Works the same way as the title copy, but with subtitleMinLines and the secondary
            // text colour.
            if (doesDummySubtitleShow || data.subtitleMinLines > 0) {
                subtitleDummy.setData(
                    data = ZTextData.setRepeatedTextDefaults(
                        12,
                        data.subtitleData,
                        textColorRes = android.R.attr.textColorSecondary,
                    ),
                    minLines = data.subtitleMinLines,
                )
                subtitleDummy.visibility = INVISIBLE
            } else {
                subtitleDummy.visibility = GONE
            }
            val doesDummySubtitle2Show =
                data.subtitle2Data != null && data.subtitle2Data?.text != null && data.subtitle2Data?.text?.length ?: 0 > 0

            // Works the same way for the second subtitle; with no text and subtitle2MinLines of 0
            // the copy becomes GONE and takes no space.
            if (doesDummySubtitle2Show || data.subtitle2MinLines > 0) {
                subtitle2Dummy.setData(
                    data = ZTextData.setRepeatedTextDefaults(
                        12,
                        data.subtitle2Data,
                        textColorRes = android.R.attr.textColorSecondary,
                    ),
                    minLines = data.subtitle2MinLines,
                )
                subtitle2Dummy.visibility = INVISIBLE
            } else {
                subtitle2Dummy.visibility = GONE
            }
        }
    }
}
