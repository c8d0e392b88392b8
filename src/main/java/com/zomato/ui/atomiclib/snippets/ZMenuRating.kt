/*
 * Renders a five-star rating row with an optional tag text, subtitle and separator by inflating
 * menu_rating into this LinearLayout. The constructor reads a size preset, colors and margin from
 * the styled attributes and sizes the five star views. setDimensionConfigControllers maps a preset
 * name to star size, margin and text sizes, and setDimensionConfig pushes those values onto the
 * views. Callers pass a Double, a RatingData or a BarRatingData, and each path fills the stars by
 * the same whole, fraction or empty rule. Size, margin, colors and preset live in shared fields
 * that later calls reuse as defaults.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.data.v14.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.Styleables
import com.library.zomato.ordering.utils.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZMenuRating @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Evaluates to 6, so every loop runs i over 1 until 6, that is 1 to 5, one pass for each star
     * view held in starItems.
     */
    private val starCount: Int = 0+1+1+1+1+1+1
    private var starItems: ArrayList<RatingItemV4>? = null
    private var filledColor: Int = android.graphics.Color.RED
    private var defaultColor: Int = android.graphics.Color.BLACK
    /**
     * Holds the preset name applied last. The setRatingData overloads fall back to it when the
     * data has no tagSize, so a preset chosen once stays in force for later calls.
     */
    private var tagSize = RatingDefaults.SIZE_100_DEFAULT
    private var rootView: View? = null
    private var tagText: ZTextView? = null
    private var subtitleText : ZTextView? = null
    private var subtitleContainer : ConstraintLayout? = null
    private var separator : ZSeparator? = null
    private var starsContainer : LinearLayout? = null
    /**
     * These four pixel values are written by the constructor and setDimensionConfigControllers,
     * then copied onto the star layout params and the text views.
     */
    private var starMargin: Float = 0f
    private var starSize: Float = 0f
    private var textSize: Int = 0
    private var subtitleTextSize : Int = 0

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.menu_rating, this)
        val ratingContainer = findViewById<LinearLayout>(R.id.ratingContainer)
        tagText = rootView?.findViewById(R.id.ratingText)
        subtitleText = rootView?.findViewById(R.id.ratingSubtitle)
        subtitleContainer = rootView?.findViewById(R.id.subtitleContainer)
        // The theme color is the first filled color, and the attribute read below replaces it,
        // falling back to that same theme color.
        filledColor = ThemeUtils.getThemeColor(R.attr.themeColor400, context)
        separator = rootView?.findViewById(R.id.separator)
        starsContainer = rootView?.findViewById(R.id.stars_container)
        // These small-size defaults survive only if no styled attributes are obtained; otherwise
        // the preset applied below overwrites them.
        starMargin = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_pico, context).toFloat()
        starSize = ViewUtils2.getDimensionPixel(R.dimen.star_rating_size_small, context).toFloat()
        textSize = ViewUtils2.getDimensionPixel(R.dimen.star_rating_text_size_small, context)
        subtitleTextSize = ViewUtils2.getDimensionPixel(R.dimen.star_rating_text_size_small, context)

        context.theme?.obtainStyledAttributes(attrs, Styleables.starRatingViewAttrs, defStyleAttr, defStyleRes)?.let {
            // Index 4 is read as the preset name. When it is absent, MEDIUM is used, so a view
            // that declares nothing gets medium stars rather than the SIZE_100_DEFAULT field
            // default.
            tagSize = it.getString(4) ?: RatingDefaults.MEDIUM
            // This runs before the margin read below, so index 0, or its pico-spacing fallback,
            // replaces any margin the preset chose during construction.
            setDimensionConfigControllers(tagSize)
            filledColor = it.getColor(
                6, ThemeUtils.getThemeColor(
                    R.attr.themeColor400, context))
            defaultColor = it.getColor(
                5, ContextCompat.getColor(context, R.color.sushi_white))
            starMargin = it.getDimension(
                0,
                ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_pico, context).toFloat())
            // Recycled after the last read, so the TypedArray must not be used past this point.
            it.recycle()
        }

        // The five stars are collected in id order from one to five, so list index i - 1 is star i
        // in the rating loops.
        starItems = arrayListOf()
        rootView?.apply {
            starItems?.add(findViewById(R.id.one))
            starItems?.add(findViewById(R.id.two))
            starItems?.add(findViewById(R.id.three))
            starItems?.add(findViewById(R.id.four))
            starItems?.add(findViewById(R.id.five))
        }
        starItems?.forEach { ratingItem ->
            val params = ratingItem.layoutParams
            params.width = starSize.toInt()
            params.height = starSize.toInt()
            (params as? ViewGroup.MarginLayoutParams)?.marginStart = starMargin.toInt()
            ratingItem.layoutParams = params
            ratingItem.setFilledColor(filledColor)
            ratingItem.setDefaultColor(defaultColor)
        }
        // Only the tag text is sized here. The subtitle keeps its layout size until
        // setDimensionConfig runs.
        tagText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * Applies a preset. The controllers update the size fields, then each star receives them along
     * with the current filledColor and defaultColor, so callers must set filledColor before
     * calling this.
     */
    private fun setDimensionConfig(tagSize: String) {
        setDimensionConfigControllers(tagSize)
        starItems?.forEach {ratingItem ->
            val params = ratingItem.layoutParams
            params.height = starSize.toInt()
            params.width  = starSize.toInt()
            (params as? ViewGroup.MarginLayoutParams)?.marginStart = starMargin.toInt()
            ratingItem.layoutParams = params
            ratingItem.setDefaultColor(defaultColor)
            ratingItem.setFilledColor(filledColor)
        }
        tagText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        subtitleText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize.toFloat())
    }

    private fun setDimensionConfigControllers(tagSize: String) {
        // Stored first, so every branch, including else, leaves tagSize set to the requested name
        // even when that name matches no preset.
        this.tagSize  = tagSize

        // Only SIZE_100, SIZE_100_DEFAULT and SIZE_200 to SIZE_700 set starMargin. SMALL, MEDIUM,
        // LARGE, CUSTOM and unknown names keep the previous margin.
        when (tagSize) {
            RatingDefaults.SMALL -> {
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_small).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_small)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_small)
            }
            RatingDefaults.MEDIUM -> {
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_medium).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.circular_icon_textsize_medium)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.circular_icon_textsize_medium)
            }
            RatingDefaults.LARGE -> {
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_large).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_large)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_large)
            }
            RatingDefaults.SIZE_100 -> {
                starMargin = AppUtils.resolveRatingDimen(this, "context", R.dimen.sushi_spacing_nano).toFloat()
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_100).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_100)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_100)
            }
            RatingDefaults.SIZE_100_DEFAULT -> {
                starMargin = AppUtils.resolveRatingDimen(this, "context", R.dimen.sushi_spacing_nano).toFloat()
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_100).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_100)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_100)
            }
            RatingDefaults.SIZE_200 -> {
                starMargin = AppUtils.resolveRatingDimen(this, "context", R.dimen.spacing_between_3dp).toFloat()
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_200).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_200)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_200)
            }
            RatingDefaults.SIZE_300 -> {
                starMargin = AppUtils.resolveRatingDimen(this, "context", R.dimen.sushi_spacing_micro).toFloat()
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_300).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_300)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_300)
            }
            RatingDefaults.SIZE_400 -> {
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_400).toFloat()
                starMargin = AppUtils.resolveRatingDimen(this, "context", R.dimen.sushi_spacing_mini).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_400)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_400)
            }
            // SIZE_500 to SIZE_700 use larger stars but reuse the 400 text size for both texts.
            RatingDefaults.SIZE_500 -> {
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_500).toFloat()
                starMargin = AppUtils.resolveRatingDimen(this, "context", R.dimen.sushi_spacing_mini).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_400)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_400)
            }
            RatingDefaults.SIZE_600 -> {
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_600).toFloat()
                starMargin = AppUtils.resolveRatingDimen(this, "context", R.dimen.sushi_spacing_mini).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_400)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_400)
            }
            RatingDefaults.SIZE_700 -> {
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_700).toFloat()
                starMargin = AppUtils.resolveRatingDimen(this, "context", R.dimen.sushi_spacing_macro).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_400)
                subtitleTextSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_400)
            }
            RatingDefaults.CUSTOM -> {
                // CUSTOM reads the view's attributes again with defStyleRes 0. Index 1 gives the
                // star size and index 3 gives both text sizes, with small stars and tiny text as
                // the fallbacks.
                context.theme?.obtainStyledAttributes(attrs, Styleables.starRatingViewAttrs, defStyleAttr, 0)
                    ?.let {
                        starSize = it.getDimension(
                            1,
                            AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_small).toFloat()
                        )
                        textSize = it.getDimension(3,
                            AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_tiny).toFloat()
                        ).toInt()
                        subtitleTextSize = it.getDimension(3,
                            AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_tiny).toFloat()
                        ).toInt()
                        it.recycle()
                    }
            }
            else -> {
                // Unknown names fall back to large stars and large tag text but leave
                // subtitleTextSize and starMargin as they were.
                starSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_size_large).toFloat()
                textSize = AppUtils.resolveRatingDimen(this, "context", R.dimen.star_rating_text_size_large)
            }
        }
    }

    fun updateTexts(data : RatingData) {
        // A missing or empty tag is hidden with INVISIBLE, which keeps its space in the layout. An
        // empty subtitle below uses GONE, which frees its space.
        if (data.tagText?.text.isNullOrEmpty().not()) {
            tagText?.visibility = View.VISIBLE
            tagText?.let { ViewUtils2.applyTextDataDefaults(it, data.tagText) }
        }
        else
            tagText?.visibility = View.INVISIBLE

        if (data.subtitle?.text.isNullOrEmpty().not()) {
            subtitleContainer?.visibility = View.VISIBLE
            subtitleText?.visibility = View.VISIBLE
            subtitleText?.let { ViewUtils2.applyTextDataDefaults(it, data.subtitle) }

            // The separator shows only when shouldUnderline is exactly true; null counts as false.
            if (data.shouldUnderline  == true)
                separator?.visibility = View.VISIBLE
            else
                separator?.visibility = View.GONE
        } else {
            // The separator is not touched in this branch, so it keeps whatever state the last
            // call left it in.
            subtitleContainer?.visibility = View.GONE
            subtitleText?.visibility = View.GONE
        }
    }

    /**
     * Sets each star's width and height to dim pixels without changing the margin. Any later
     * setRatingData call runs setDimensionConfig and replaces this size with the preset's size.
     */
    fun setCustomStarDimension(dim: Int) {
        starItems?.forEach {ratingItem ->
            val params = ratingItem.layoutParams
            params.width = dim
            params.height = dim
            ratingItem.layoutParams = params
        }
    }

    // Each star is filled fully, partially or not at all depending on the rating
    fun setRating(rating: Double) {
        // Example with rating 3.4: stars 1 to 3 meet i <= 3.4 and fill fully, star 4 has 3 < 3.4 <
        // 4 and gets 3.4 - 3 = 0.4, and star 5 gets 0. A rating of 0 or below empties every star,
        // and a rating above 5 fills all five.
        for (i in 1 until starCount) {
            when {
                i <= rating ->{
                    // The ?. skips the update for a star whenever safeGet yields null.
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = 1.0
                        updateProgress()
                    }
                }
                // This branch is reached only when i > rating, so rating lies between i - 1 and i,
                // and subtracting its whole part leaves the fraction that star i shows.
                i > rating && i - 1 < rating && rating <= i -> {
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = rating.minus(rating.toInt())
                        updateProgress()
                    }
                }
                // Always true once the first branch fails, so every star receives a progress value
                // on each pass.
                i > rating -> {
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = 0.0
                        updateProgress()
                    }
                }
            }
        }
    }

    fun setRatingData(data : BarRatingData?) {
        // A null argument returns at once and leaves colors, size, stars, texts and container as
        // they were.
        if (data == null) return

        // A missing value counts as 0.0, which empties all five stars.
        val rating  = data.value ?: 0.0
        // The color is chosen before setDimensionConfig, because that call is where filledColor
        // reaches the stars.
        filledColor = ViewUtils2.getColor(context, data.tagColorData)
            ?: ThemeUtils.getThemeColor(R.attr.themeColor400, context)

        // This local tagSize shadows the field. When the data omits it, the last applied preset is
        // applied again.
        val tagSize = data.tagSize ?: this.tagSize
        setDimensionConfig(tagSize)

        // Uses the same fill rule as setRating(Double). With value 4.5, stars 1 to 4 fill and star
        // 5 gets 4.5 - 4 = 0.5.
        for (i in 1 until starCount) {
            when {
                i <= rating ->{
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = 1.0
                        updateProgress()
                    }
                }
                i > rating && i - 1 < rating && rating <= i -> {
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = rating.minus(rating.toInt())
                        updateProgress()
                    }
                }
                i > rating -> {
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = 0.0
                        updateProgress()
                    }
                }
            }
        }

        // updateTexts accepts this BarRatingData, so the same tag, subtitle and underline handling
        // applies as for RatingData.
        updateTexts(data)

        // Either color alone turns on the bordered box with size_3 padding on every side. A
        // missing color falls back to yellow 100 for the background or yellow 300 for the border.
        if (starsContainer != null &&  (data.containerBorderColor != null || data.containerBackgroundColor != null)){
            val padding = AppUtils.resolveRatingDimen(this, "context", R.dimen.size_3)
            starsContainer?.setPadding(padding, padding, padding, padding)
            ViewUtils2.setBgRoundedRectWithStroke(
                starsContainer!!,
                ViewUtils2.getColor(context, data.containerBackgroundColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_yellow_100),
                AppUtils.resolveRatingDimen(this, "context", R.dimen.sushi_spacing_micro).toFloat(),
                ViewUtils2.getColor(context, data.containerBorderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_yellow_300),
                AppUtils.resolveRatingDimen(this, "context", R.dimen.dimen_point_five))
        } else {
            // In this case the padding and background are reset on starsContainer.
            val padding = ViewUtils2.getDimensionPixel(R.dimen.dimen_0, context)
            // Without this reset, a view styled by an earlier call would keep its box after
            // receiving data without container colors.
            starsContainer?.setPadding(padding, padding, padding, padding)
            starsContainer?.background = null
        }
    }

    /**
     * Fills the stars and updates the texts only; colors and sizes stay as the last
     * setDimensionConfig left them.
     */
    fun setRating(rating : RatingData) {
        // With no value the rating is 0.0, and all five stars are emptied.
        val ratingValue  = rating.value ?: 0.0

        for (i in 1 until starCount) {
            when {
                i <= ratingValue ->{
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = 1.0
                        updateProgress()
                    }
                }
                i > ratingValue && i - 1 < ratingValue && ratingValue <= i -> {
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = ratingValue.minus(ratingValue.toInt())
                        updateProgress()
                    }
                }
                i > ratingValue -> {
                    ListUtils.safeGet(i - 1, starItems)?.apply {
                        progress = 0.0
                        updateProgress()
                    }
                }
            }
        }

        updateTexts(rating)
    }

    /**
     * Overload for plain RatingData. It recolors, applies the preset again, then fills stars and
     * texts, but unlike the BarRatingData overload it never changes the stars container's padding
     * or background.
     */
    fun setRatingData(data : RatingData?) {
        if (data == null) return

        filledColor = ViewUtils2.getColor(context, data.tagColorData)
            ?: ThemeUtils.getThemeColor(R.attr.themeColor400, context)
        val tagSize = data.tagSize ?: this.tagSize
        setDimensionConfig(tagSize)

        // data is statically a RatingData here, so this call resolves to setRating(RatingData),
        // not to the Double overload.
        setRating(data)
    }
}
