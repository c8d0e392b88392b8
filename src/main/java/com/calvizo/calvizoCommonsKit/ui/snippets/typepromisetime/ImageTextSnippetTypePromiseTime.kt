/*
 * Renders a card row with an optional left image on a rounded tinted background, an optional
 * looping animation on the right, a title, a subtitle and a second subtitle line with an optional
 * tag and tappable icon. Callers construct the view, optionally with a listener, then call
 * setData, which stores the item and rebuilds each child's visibility, styling and listeners from
 * it. The layout is inflated once into binding and reused across setData calls, so most branches
 * set visibility both ways. Clicks are routed through dispatcher objects that are handed this
 * view, which exposes data, listener and interaction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.databinding.ImageTextSnippetTypePromiseTimeBinding
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * JvmOverloads lets the view be built from XML with (context, attrs) as well as in code with a
 * listener; listener defaults to null.
 */
class ImageTextSnippetTypePromiseTime @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val listener: TypePromiseTimeListener? = null
) : LinearLayout(ctx, attrs, defStyle), DataBindable<ImageTextSnippetDataTypePromiseTime> {

    /**
     * Holds the last non-null item given to setData; the setter is named updateData for Java
     * callers.
     */
    @set:JvmName("updateData") var data: ImageTextSnippetDataTypePromiseTime? = null
    /** The same as [listener], under the name some click handlers read it by. */
    val interaction: TypePromiseTimeListener?
        get() = listener
    /**
     * Side length in pixels for both the left image wrapper and its inner image view, resolved on
     * first use in setData rather than at construction.
     */
    private val lottieDimen: Int by lazy { ResourceHelper.getDimensionPixelSize(R.dimen.size_32) }
    /**
     * Inflated with attachToRoot false and then added by hand, so the inflated layout becomes this
     * LinearLayout's single child and the binding points at it.
     */
    val binding: ImageTextSnippetTypePromiseTimeBinding =
        ImageTextSnippetTypePromiseTimeBinding.bind(
            LayoutInflater.from(ctx).inflate(
                R.layout.qd_layout_image_text_snippet_type_promise_time,
                this,
                false
            ).also { addView(it) })

    /**
     * With clipping off, children such as the elevated container can draw beyond this view's
     * bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        // The container gets its click dispatcher at construction, before any data is bound.
        binding.container.setOnClickListener(ViewClickDispatcher(this, 27))
    }

    /**
     * setData never changes alpha, so this is the only place in the class that restores the
     * container to full opacity.
     */
    fun resetAlpha() {
        binding.container.alpha = 1f
    }

    override fun setData(item: ImageTextSnippetDataTypePromiseTime?) {
        // A null item returns early, so the view keeps showing whatever was bound before.
        if (item == null) {
            return
        }
        data = item
        // The left image is shown when it has either an image url or animation data
        if (data?.leftImageData?.url.isNullOrBlank() && data?.leftImageData?.animationData == null) {
            binding.leftImage.visibility = GONE
            // Without a left image the text column's margin is zero; with one it is size_8.
            ViewUtils2.setMarginsFromResources(binding.titleSubtitleContainer, null, null, null, R.dimen.dimen_0)
        } else {
            binding.leftImage.visibility = VISIBLE
            ViewUtils2.setMarginsFromResources(binding.titleSubtitleContainer, null, null, null, R.dimen.size_8)
            ViewUtils2.loadImage(binding.leftImage.imageView, data?.leftImageData)
            // In this branch the inner lottie view is hidden and the image view shown, so what
            // loadImage puts there is what appears.
            binding.leftImage.lottieAnimationView.visibility = GONE
            binding.leftImage.imageView.visibility = VISIBLE

            // Both the wrapper and the inner image view are forced to a lottieDimen square,
            // overriding sizes from the layout.
            val params = binding.leftImage.layoutParams
            params.height = lottieDimen
            params.width = lottieDimen
            binding.leftImage.layoutParams = params
            binding.leftImage.imageView.layoutParams = LinearLayout.LayoutParams(lottieDimen, lottieDimen)

            val bgColor = ViewUtils2.parseColorOrDefault(
                ContextCompat.getColor(context, R.color.sushi_white), data?.leftImageData?.backgroundColorHex)
            ViewUtils2.applyDrawableBackground(
                ViewUtils2.getDimension(R.dimen.dimen_10, binding.leftImage.context), bgColor, binding.leftImage)
        }

        if (data?.rightImageData?.url.isNullOrBlank()) {
            binding.rightImage.visibility = GONE
        } else {
            binding.rightImage.visibility = VISIBLE
            // The right view plays the animation loaded from the url and repeats it indefinitely;
            // a null or blank url hides it.
            binding.rightImage.setAnimationFromUrl(data?.rightImageData?.url)
            binding.rightImage.repeatCount = ValueAnimator.INFINITE
            binding.rightImage.play()
        }

        // Title, subtitle and subtitle2 each hide when their text is null, empty or only
        // whitespace.
        if (data?.titleData?.text.isNullOrBlank()) {
            binding.title.visibility = GONE
        } else {
            binding.title.visibility = VISIBLE
            ViewUtils2.applyZTextDataDefaults(binding.title, ZTextData.create(47, data?.titleData))
        }

        if (data?.subtitleData?.text.isNullOrBlank()) {
            binding.subtitle.visibility = GONE
        } else {
            binding.subtitle.visibility = VISIBLE
            ViewUtils2.applyZTextDataDefaults(binding.subtitle, ZTextData.create(13, data?.subtitleData))
        }

        // When subtitle2 text is blank the whole row is hidden and the tag and icon are not
        // touched, so their earlier visibility is kept.
        if (data?.subtitle2Data?.text.isNullOrBlank()) {
            binding.llSubitle2.visibility = GONE
        } else {
            binding.llSubitle2.visibility = VISIBLE
            binding.subtitle2.visibility = VISIBLE
            ViewUtils2.applyZTextDataDefaults(binding.subtitle2, ZTextData.create(14, data?.subtitle2Data))

            if (data?.subtitle2LeftTagData?.tagText?.text.isNullOrBlank()) {
                binding.subtitle2LeftTag.visibility = GONE
            } else {
                binding.subtitle2LeftTag.visibility = VISIBLE
                ViewUtils2.applyZTextDataDefaults(
                    binding.subtitle2LeftTag,
                    ZTextData.create(22, data?.subtitle2LeftTagData?.tagText)
                )
                // If the tag colour does not resolve, no background is applied and the tag keeps
                // whatever background it had.
                val tagColor =
                    ViewUtils2.getColorFromData(context, data?.subtitle2LeftTagData?.tagColorData)
                // Used eight times below, since corner-radius arrays take one x and one y value
                // per corner, giving four equally rounded corners.
                val dimension = resources.getDimension(R.dimen.sushi_spacing_micro)
                tagColor?.let {
                    ViewUtils2.applyStrokedRoundedBackground(
                        binding.subtitle2LeftTag,
                        it,
                        floatArrayOf(
                            dimension,
                            dimension,
                            dimension,
                            dimension,
                            dimension,
                            dimension,
                            dimension,
                            dimension
                        ),
                        ContextCompat.getColor(
                            context,
                            R.color.sushi_grey_200
                        ),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    )
                }
            }

            // The icon is shown only when its _code is non-blank; it then gets a click dispatcher
            // carrying this view and touch feedback.
            if (data?.subtitle2RightIcon?._code.isNullOrBlank()) {
                binding.subtitle2RightIcon.visibility = GONE
            } else {
                binding.subtitle2RightIcon.visibility = VISIBLE
                ViewUtils2.applyIconFontData(binding.subtitle2RightIcon, data?.subtitle2RightIcon)
                binding.subtitle2RightIcon.setOnClickListener(
                    com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher(this, 5)
                )
                binding.subtitle2RightIcon.touchFeedbackEnabled = true
                // Any exception while setting the touch listener is swallowed, leaving the icon
                // without it.
                try {
                    binding.subtitle2RightIcon.setOnTouchListener(
                        com.application.zomato.login.TouchDispatchListener(binding.subtitle2RightIcon, 2)
                    )
                } catch (ignore: Exception) {
                }
            }
        }

        // With a click action the whole view gets its own dispatcher; without one, isClickable is
        // cleared and the container's touch listener removed, while the container's
        // construction-time click listener stays.
        if (data?.clickAction != null) {
            setOnClickListener(com.application.zomato.activities.ClickDispatcher(this, 28))
            binding.container.setOnTouchListener(TouchDispatchListener(this, 0))
        } else {
            isClickable = false
            binding.container.setOnTouchListener(null)
        }

        // backgroundColor wins over bgColor; if both are null or unresolvable the container is
        // filled white.
        val bgColor = ViewUtils2.getColorFromData(context, data?.backgroundColor)
            ?: ViewUtils2.getColorFromData(context, data?.bgColor)

        binding.container.setBackgroundColor(bgColor
        ?: ContextCompat.getColor(context, R.color.sushi_white))

        val dimen = resources.getDimension(R.dimen.sushi_corner_radius)

        // Elevation is reset to 0 when absent, so a previous item's elevation is not carried over.
        data?.elevation?.let { binding.container.setElevation(it.toFloat()) } ?: binding.container.setElevation(
            0f
        )

        // A border replaces the flat background above with a rounded, stroked one of the same
        // fill; an unresolvable border colour falls back to grey_200.
        data?.borderColor?.let {
            ViewUtils2.applyStrokedRoundedBackground(
                binding.container,
                bgColor
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                floatArrayOf(
                    dimen,
                    dimen,
                    dimen,
                    dimen,
                    dimen,
                    dimen,
                    dimen,
                    dimen
                ),
                ViewUtils2.getColorFromData(context, it)
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
            )
        }

        if (data?.showBottomShadow == true) {
            binding.bottomSeparator.visibility = VISIBLE
        } else {
            binding.bottomSeparator.visibility = GONE
        }

        // Margins come from layoutConfigData first, then the top margin is set from marginTopPx,
        // then padding from the same config.
        ViewUtils2.applyMarginsFromConfig(binding.container, data?.layoutConfigData)
        ViewUtils2.setMarginsDefaults(binding.container, topMargin = data?.marginTopPx)
        ViewUtils2.applyPaddingFromConfig(binding.container, data?.layoutConfigData)
    }

    /**
     * Callbacks for the two tappable parts, the icon beside subtitle2 and the whole snippet; each
     * takes the bound data, which may be null.
     */
    interface TypePromiseTimeListener {
        fun onTypePromiseTimeSubtitle2RightIconClicked(data: ImageTextSnippetDataTypePromiseTime?)
        fun onTypePromiseTimeClicked(data: ImageTextSnippetDataTypePromiseTime?)
    }
}
