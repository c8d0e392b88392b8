/*
 * Collects top-level Android view helpers. They build GradientDrawable and RippleDrawable
 * backgrounds, clip view outlines, and turn ColorData and text-size data into colors and
 * typefaces. They also bind ZTextData, icon and image models onto views, measure and wrap text,
 * and adjust layout params, margins and padding. Most helpers take a nullable view or model and
 * return early, fall back to a default, or use a default visibility instead of failing. Many build
 * on each other: background helpers share createRoundedBackground, createStrokedRoundedDrawable
 * and getCornerRadii; color lookups go through getColorFromData; text fitting runs wrapText over
 * appendWordWrapped. parseMarkdown writes shared state: it stores its click callback on
 * MarkdownParser's shared underline tag config.
 */
package com.zomato.ui.atomiclib.utils

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.newRestaurant.viewholders.ButtonClickListener
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.sushilib.utils.color.ColorTintBuilder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.ColorWithAlphaData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.VisibleCardsProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.TextStyleBuilder
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.markdown.MarkdownUnderlineConfig
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.zimageloader.ZImageLoader
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.PreDrawBlurController
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.ceil

/**
 * Resolves the theme's colorAccent attribute for this context through ViewUtils2.getThemeColor.
 */
fun Context.getAccentColor(): Int = ViewUtils2.getThemeColor(android.R.attr.colorAccent, this)

/**
 * Reads value as a hexadecimal number and returns the single character with that code, e.g. "41"
 * becomes "A". Null input, empty input, input starting with "&#x" and input that is not valid hex
 * all give an empty string.
 */
fun decodeHexEntity(value: String?) = value?.takeIf {
    it.isNotEmpty() && !it.startsWith("&#x")
}?.run {
    // Integer.parseInt with radix 16 throws NumberFormatException for non-hex text, which falls
    // through to the empty result.
    try {
        Integer.parseInt(this, 16).toChar().toString()
    } catch (e: NumberFormatException) {
        ""
    }
}.orEmpty()

/**
 * Replaces the view's background with a flat rectangle of backgroundColor. cornerRadii is the
 * eight-value x/y radius array in the order top-left, top-right, bottom-right, bottom-left, and
 * null leaves the corners square. With a null view the drawable is built and dropped.
 */
fun applyRoundedBackground(backgroundColor: Int, view: View?, cornerRadii: FloatArray?) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(backgroundColor)
    drawable.cornerRadii = cornerRadii
    view?.background = drawable
}

/**
 * Returns the screen Y coordinate of the view's bottom edge plus its bottom margin, or 0 for a
 * null or GONE view. Example: top at 300 on screen, height 120 and bottomMargin 16 give 436. The
 * value only means something after layout, once getLocationOnScreen and height are filled in.
 */
fun View?.getBottomWithMargin(): Int {
    if (this == null || visibility == View.GONE) {
        return 0
    }
    val absoluteLocation = IntArray(2)
    getLocationOnScreen(absoluteLocation)
    return absoluteLocation[1] + height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}

/**
 * Turns markdown text into styled text through MarkdownParser, choosing one of three paths. No
 * context uses plain parse; a version that is neither null nor 1 uses parseWithVersion; anything
 * else uses parseWithContext. Null or empty text returns "" before any path is chosen.
 */
fun parseMarkdown(
    context: Context?,
    markdownText: String?,
    skipMarkdownConversion: Boolean? = false,
    markdownVersion: Int? = null,
    markdownClickCallback: MarkdownClickCallback? = null
): CharSequence {
    if (markdownText.isNullOrEmpty()) {
        return ""
    }
    return if (context == null) {
        MarkdownParser.parse(markdownText, false)
    } else if (markdownVersion != null && markdownVersion != 1) {
        // The click callback is written onto the shared "<u>" tag config, so it stays in force for
        // every later parse until another call passes a different one. The cast assumes that entry
        // is a MarkdownUnderlineConfig.
        if (markdownClickCallback != null && MarkdownParser.tagConfigs["<u>"] != null) {
            (MarkdownParser.tagConfigs["<u>"] as MarkdownUnderlineConfig).clickCallback =
                markdownClickCallback
        }
        MarkdownParser.parseWithVersion(markdownText, skipMarkdownConversion ?: false, context, markdownVersion)
    } else {
        // In this path skipMarkdownConversion is handed to parseWithContext as its clickable flag.
        val isClickable = skipMarkdownConversion ?: false
        if (markdownText.isNotEmpty()) {
            if (MarkdownParser.tagConfigs["<u>"] != null && markdownClickCallback != null) {
                (MarkdownParser.tagConfigs["<u>"] as MarkdownUnderlineConfig).clickCallback =
                    markdownClickCallback
            }
            MarkdownParser.parseWithContext(markdownText, isClickable, context)
        } else {
            ""
        }
    }
}

/**
 * Gives the view a rectangle filled with colorCode, rounded only on the corners cornerRadiusData
 * selects. cornerRadius first goes through ViewInflater.getDimensionFromView, and getCornerRadii
 * then spreads the result over the chosen corners. A null view returns without change.
 */
fun applyCornerRadiusBackground(
    view: View?,
    colorCode: Int,
    cornerRadiusData: CornerRadiusData?,
    cornerRadius: Int
) {
    if (view == null) {
        return
    }
    val mutate = ViewInflater.createShapeDrawable(GradientDrawable.RECTANGLE, colorCode)
    val radii = getCornerRadii(cornerRadiusData, ViewInflater.getDimensionFromView(view, cornerRadius))
    mutate.cornerRadii = radii
    view.background = mutate
}

/**
 * Maps a size name to the index applyButtonSizePadding expects: "large" is 0, "medium" is 1, and
 * anything else, null included, is 2.
 */
fun getSizeIndex(sizeType: String?): Int {
    return when (sizeType) {
        "large" -> 0
        "medium" -> 1
        else -> 2
    }
}

/**
 * Like applyRoundedBackground, but adds a solid stroke of strokeWidth pixels in strokeColor around
 * the rounded rectangle.
 */
fun applyStrokedRoundedBackground(
    view: View?,
    backgroundColor: Int,
    cornerRadii: FloatArray,
    strokeColor: Int,
    strokeWidth: Int
) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(backgroundColor)
    drawable.cornerRadii = cornerRadii
    drawable.setStroke(strokeWidth, strokeColor)
    view?.background = drawable
}

/**
 * Maps a button type to the same 0/1/2 size index as getSizeIndex, by membership in ZButton's
 * size-type collections. The small set is checked first, so a type listed in several sets resolves
 * to 2. Unknown or null types also give 2.
 */
fun getButtonTypeIndex(buttonType: String?): Int {
    return when (buttonType) {
        in ZButton.SMALL_SIZE_TYPES -> 2
        in ZButton.LARGE_SIZE_TYPES -> 0
        in ZButton.MEDIUM_SIZE_TYPES -> 1
        else -> 2
    }
}

/**
 * One step of greedy word wrapping. It adds word to currentLine; if the joined line now measures
 * at least maxWidth, it takes the word back, flushes the line into allLines and starts a new line
 * holding only that word. Both lists are changed in place, and the caller must flush the last
 * partial line itself, as wrapText does.
 */
fun appendWordWrapped(
    maxWidth: Float,
    paint: Paint,
    allLines: ArrayList<String>,
    currentLine: ArrayList<String>,
    word: String
) {
    currentLine.add(word)
    if (paint.measureText(TextUtils.join(" ", currentLine)) >= maxWidth) {
        currentLine.removeAt(currentLine.size - 1)
        allLines.add(TextUtils.join(" ", currentLine))
        currentLine.clear()
        currentLine.add(word)
    }
}

/**
 * Sets the view background to a rectangle of backgroundColor, rounded by cornerRadius pixels only
 * when that is above zero.
 */
fun applyDrawableBackground(
    cornerRadius: Float,
    backgroundColor: Int,
    view: View
) {
    // createRoundedBackground already assigns the drawable to view.background; this assignment
    // sets the same object again.
    view.background = createRoundedBackground(cornerRadius, backgroundColor, view)
}

/**
 * Computes the pixel width of one card when noOfCards cards share the screen width, reserving one
 * page-side padding per card with the card count rounded up. Example: screen 1080, padding 48 and
 * noOfCards 2.5 give ceil 3, a gap of 144, and (1080 - 144) / 2.5 = 374. A maxCard of 1 returns
 * MATCH_PARENT instead of a pixel width.
 */
fun getWidthResolution(context: Context, maxCard: Int, noOfCards: Float): Int {
    val containerPadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    val widthResolution = if (maxCard == 1)
        ViewGroup.LayoutParams.MATCH_PARENT
    else {
        val gapTotal = ceil(noOfCards).toInt() * containerPadding
        ((context.getScreenWidthPixels() - gapTotal) / noOfCards).toInt()
    }
    return widthResolution
}

/**
 * Runs callback once, just before the view's next draw pass, through OneShotPreDrawListener, which
 * removes itself afterwards. A null view never runs the callback.
 */
fun View?.setOnAttachCallback(callback: () -> Unit) {
    this?.let {
        androidx.core.view.OneShotPreDrawListener.add(it, Runnable { callback.invoke() })
    }
}

/**
 * Fills the view with a rectangle of backgroundColor plus a stroke. When both dashGap and
 * dashWidth are given the stroke is dashed; otherwise it is solid. A cornerRadius of zero or less
 * keeps square corners.
 */
fun applyStrokedBackground(
    view: View,
    backgroundColor: Int,
    cornerRadius: Float,
    strokeColor: Int,
    strokeWidth: Int,
    dashGap: Float? = null,
    dashWidth: Float? = null
) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(backgroundColor)
    if (cornerRadius > 0f) {
        drawable.cornerRadius = cornerRadius
    }
    if (dashGap != null && dashWidth != null) {
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
    } else {
        drawable.setStroke(strokeWidth, strokeColor)
    }
    view.background = drawable
}

/**
 * Builds an oval filled with the color the ZColorData resolves to for the view's context, with a
 * solid stroke. GradientDrawable applies cornerRadius only to rectangles, so the radius has no
 * visible effect on this oval.
 */
fun createCircleDrawable(
    view: View,
    backgroundColor: ZColorData,
    cornerRadius: Float,
    strokeWidth: Int,
    strokeColor: Int
): GradientDrawable = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    this.cornerRadius = cornerRadius
    setStroke(strokeWidth, strokeColor)
    setColor(backgroundColor.getColor(view.context))
}

/**
 * Turns off clipChildren and clipToPadding on this view if it is a ViewGroup, then on every
 * ancestor ViewGroup, so content drawn past its bounds stays visible. For a plain View the walk
 * starts at its parent.
 */
fun View.disableClipping() {
    var parent: ViewParent? = (this as? ViewGroup) ?: this.parent

    while (parent is ViewGroup) {
        parent.clipChildren = false
        parent.clipToPadding = false
        parent = parent.parent
    }
}

fun createOvalDrawable(
    backgroundColor: Int,
    strokeWidth: Int,
    strokeColor: Int,
    cornerRadius: Float
): GradientDrawable = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    this.cornerRadius = cornerRadius
    setStroke(strokeWidth, strokeColor)
    setColor(backgroundColor)
}

/**
 * Sets alpha on direct children only; this group and deeper descendants are untouched. Children
 * already at that alpha are skipped so they are not set again.
 */
fun ViewGroup?.setChildrenAlpha(
    alpha: Float
) {
    if (this == null) return
    for (i in 0 until childCount) {
        val view = getChildAt(i)
        if (view.alpha == alpha) {
            continue
        }
        view.alpha = alpha
    }
}

/**
 * Wraps a stroked rounded rectangle in a ripple of rippleEffectColor. The ripple mask uses the
 * same corner radii, so the ripple stays inside the rounded shape.
 */
fun applyRippleRoundedBackground(
    view: View,
    backgroundColor: Int,
    cornerRadii: FloatArray,
    strokeColor: Int,
    rippleEffectColor: Int,
    strokeWidth: Int
) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(backgroundColor)
    drawable.cornerRadii = cornerRadii
    drawable.setStroke(strokeWidth, strokeColor)
    val rippleDrawable = createRippleDrawable(rippleEffectColor, drawable, cornerRadii, cornerRadii)
    view.background = rippleDrawable
}

/**
 * Maps a color name to an app color resource after trimming and lowercasing with Locale.ROOT, so "
 * Red " matches "red". An empty or null name gives 0. Any unknown name falls back to sushi_black,
 * the same color "dark-blue" maps to.
 */
fun getColorFromName(colorName: String?): Int {
    if (TextUtils.isEmpty(colorName)) {
        return 0
    }
    val normalizedName = colorName?.trim()?.lowercase(Locale.ROOT)
    return when (normalizedName) {
        "dark-blue" -> AppUtils.getColor(R.color.sushi_black)
        "dark-grey" -> AppUtils.getColor(R.color.z_color_divider)
        "orange" -> AppUtils.getColor(R.color.runnr_orange)
        "light-blue" -> AppUtils.getColor(R.color.blue_light_gradient)
        "light-gold" -> AppUtils.getColor(R.color.gold_light)
        "light-grey" -> AppUtils.getColor(R.color.z_color_divider)
        "light-orange" -> AppUtils.getColor(R.color.color_light_orange)
        "red" -> AppUtils.getColor(R.color.z_red)
        "blue" -> AppUtils.getColor(R.color.sushi_color_blue)
        "gold" -> AppUtils.getColor(R.color.z_gold_text_color)
        "grey" -> AppUtils.getColor(R.color.z_color_grey)
        "pink" -> AppUtils.getColor(R.color.color_pink_separator)
        "green" -> AppUtils.getColor(R.color.sushi_color_green)
        "white" -> AppUtils.getColor(R.color.sushi_white)
        "light-red" -> AppUtils.getColor(R.color.color_light_red)
        "dark-red" -> AppUtils.getColor(R.color.sushi_color_dark_red)

        else -> AppUtils.getColor(R.color.sushi_black)
    }
}

/**
 * Applies alpha to every leaf view below viewGroup, descending into nested groups. The groups
 * themselves keep their own alpha, so values do not multiply down the tree.
 */
fun setAlphaRecursive(viewGroup: ViewGroup, alpha: Float) {
    for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)
        if (child is ViewGroup) {
            setAlphaRecursive(child, alpha)
        } else {
            child.alpha = alpha
        }
    }
}

/**
 * Styles shape as a rounded, stroked rectangle and makes it the view's background; shape is a new
 * GradientDrawable unless the caller passes one. A passed-in drawable is changed in place, so any
 * other view using the same instance changes too.
 */
fun applyStrokedBackgroundWithShape(
    view: View,
    backgroundColor: Int,
    cornerRadius: Float,
    strokeColor: Int,
    strokeWidth: Int,
    shape: GradientDrawable = GradientDrawable()
) {
    shape.shape = GradientDrawable.RECTANGLE
    shape.setColor(backgroundColor)
    shape.cornerRadius = cornerRadius
    strokeWidth.let {
        shape.setStroke(it, strokeColor)
    }
    view.background = shape
}

/**
 * Treats this Int as a theme attribute id and resolves it to a color through
 * ViewUtils2.getThemeColor.
 */
fun Int.getThemeColor(context: Context): Int {
    return ViewUtils2.getThemeColor(this, context)
}

/**
 * Applies alpha to leaf views in this subtree while leaving the listed views at their current
 * alpha. With no exclusions it hands off to setAlphaRecursive. Otherwise nested groups are walked
 * recursively with the same exclusions, and only non-group children are checked against the list.
 */
fun ViewGroup?.setAlphaExcept(alpha: Float, vararg alphaNotToBeChangedViews: View) {
    if (this == null) return
    if (alphaNotToBeChangedViews.isEmpty()) {
        setAlphaRecursive(this, alpha)
        return
    }
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is ViewGroup && child != null) {
            child.setAlphaExcept(alpha, *alphaNotToBeChangedViews)
        } else if (child !in alphaNotToBeChangedViews) {
            if (child.alpha == alpha) continue
            child.alpha = alpha
        }
    }
}

/**
 * Resolves a ColorWithAlphaData into a color int through ColorTintBuilder, the same way
 * getColorFromData handles ColorData. Returns null when the data is null or both its tint and type
 * are empty.
 */
fun getColorFromAlphaData(
    activity: Activity,
    colorData: ColorWithAlphaData?
): Int? {
    if (colorData == null || (TextUtils.isEmpty(colorData.tint) && TextUtils.isEmpty(colorData.type))) return null
    val tintBuilder = ColorTintBuilder(activity)
    tintBuilder.colorType = colorData.type.orEmpty()
    try {
        if (colorData.tint != null) {
            // tint is parsed as a decimal integer, so "500" sets the builder's tint. Text that
            // does not parse is silently ignored and the builder keeps its default tint.
            tintBuilder.tint = Integer.parseInt(colorData.tint!!)
        }
    } catch (_: NumberFormatException) {
    }
    return tintBuilder.build()
}

/**
 * Paints a linear gradient from GradientColorData when it has two or more colors. With fewer, it
 * draws a solid rounded rectangle in the first color if that resolves, or in fallbackColor (a
 * color resource) if not. The radius is fallbackCornerRadius in pixels, or the cornerRadius
 * dimension resource when that is absent. A null gradient leaves the background untouched.
 */
fun View.applyGradientBackground(
    gradient: GradientColorData?,
    fallbackColor: Int = R.color.sushi_blue_500,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    cornerRadius: Int = R.dimen.sushi_tag_rounded_corner_radius,
    fallbackCornerRadius: Float? = null
) {
    if (gradient == null) {
        return
    }
    if ((gradient.colors?.size ?: 0) < 2) {
        var colorToUse = ContextCompat.getColor(context, fallbackColor)
        // ListUtils.getSafely guards index 0, so an empty color list keeps the fallback color.
        if (gradient.colors?.let { ListUtils.getSafely(0, it) } != null) {
            colorToUse = getColorFromData(context, gradient.colors?.let { ListUtils.getSafely(0, it) })
                ?: ContextCompat.getColor(context, fallbackColor)
        }
        background = createRoundedBackground(
            fallbackCornerRadius ?: resources.getDimensionPixelOffset(cornerRadius).toFloat(),
            colorToUse, this
        )
    } else {
        background = gradient.getLinearGradientColorDrawable(
            context,
            orientation = orientation
        )
    }
}

/**
 * Builds a stroked rounded rectangle inside a ripple and sets it as the view's background; the
 * ripple mask follows cornerRadii.
 */
fun applyRippleStrokeBackground(
    view: View?,
    backgroundColor: Int,
    cornerRadii: FloatArray?,
    strokeColor: Int,
    rippleEffectColor: Int,
    strokeWidth: Int
) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(backgroundColor)
    drawable.cornerRadii = cornerRadii
    drawable.setStroke(strokeWidth, strokeColor)
    drawable.setColor(strokeColor)

    view?.background = createRippleDrawable(rippleEffectColor, drawable, cornerRadii, cornerRadii)
}

/**
 * Converts ColorData into a color int through ColorTintBuilder, using type as the color family and
 * tint as a decimal shade. Null data, or data with both tint and type empty, gives null so callers
 * can fall back. An unparsable tint is ignored and the builder's default tint is used.
 */
fun getColorFromData(context: Context, colorData: ColorData?): Int? {
    if (colorData == null || (TextUtils.isEmpty(colorData.tint) && TextUtils.isEmpty(colorData.type))) return null
    val tintBuilder = ColorTintBuilder(context)
    tintBuilder.colorType = colorData.type.orEmpty()
    try {
        if (colorData.tint != null) {
            tintBuilder.tint = Integer.parseInt(colorData.tint!!)
        }
    } catch (_: NumberFormatException) {
    }
    return tintBuilder.build()
}

/**
 * colors holds color resource ids, not color ints; each is resolved through resources.getColor.
 * One id sets a plain background color, two or more build a linear gradient in the given
 * orientation, and an empty array leaves the background as it is.
 */
fun View.applyGradientColors(
    colors: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BOTTOM_TOP
) {
    if (colors.isEmpty()) {
        return
    }
    if (colors.size == 1) {
        setBackgroundColor(resources.getColor(colors[0]))
    } else {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = orientation
        gradientDrawable.colors = colors.map { resources.getColor(it) }.toIntArray()
        background = gradientDrawable
    }
}

/**
 * Rounds both top corners by topRadius and both bottom corners by bottomRadius; for example, 16
 * and 0 give a flat-bottomed sheet shape.
 */
fun applyUniformCornerBackground(
    topRadius: Float,
    bottomRadius: Float,
    backgroundColor: Int,
    view: View
) {
    val cornerRadii = floatArrayOf(
        topRadius, topRadius,
        topRadius, topRadius,
        bottomRadius, bottomRadius,
        bottomRadius, bottomRadius
    )
    applyRoundedBackground(backgroundColor, view, cornerRadii)
}

/**
 * Returns the data's color with its alpha replaced. transparency counts down from opaque: 0.3
 * gives alpha 0.7, which becomes 178 of 255. An alpha field other than 1.0 overrides that, and
 * with neither set the color is fully opaque. Returns null when getColorFromData gives null.
 */
fun getColorWithAlpha(context: Context, colorData: ColorData?): Int? {
    val ft = getColorFromData(context, colorData)
    var alpha = if ((colorData?.transparency ?: 0.0) != 0.0) 1.0 - (colorData?.transparency ?: 0.0) else 1.0
    if ((colorData?.alpha ?: 1.0) != 1.0) {
        alpha = colorData?.alpha ?: 1.0
    }
    return ft?.let { ColorUtils.setAlphaComponent(it, (alpha * 255f).toInt()) }
}

/**
 * Branches like applyGradientBackground, but with fewer than two colors it draws a stroked rounded
 * rectangle. The stroke uses the gradient's strokeColor, falling back to the fill color, and its
 * strokeWidth, falling back to the dimen_0 resource.
 */
fun View.applyGradientWithStroke(
    gradient: GradientColorData?,
    fallbackColor: Int = R.color.sushi_blue_500,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    cornerRadius: Int = R.dimen.sushi_tag_rounded_corner_radius
) {
    if (gradient == null) {
        return
    }
    if ((gradient.colors?.size ?: 0) < 2) {
        var colorToUse = ContextCompat.getColor(context, fallbackColor)
        if (gradient.colors?.let { ListUtils.getSafely(0, it) } != null) {
            colorToUse = getColorFromData(context, gradient.colors?.let { ListUtils.getSafely(0, it) })
                ?: ContextCompat.getColor(context, fallbackColor)
        }
        background = createStrokedRoundedDrawable(
            colorToUse,
            resources.getDimensionPixelOffset(cornerRadius).toFloat(),
            gradient.strokeColor?.getColor(context, colorToUse) ?: colorToUse,
            gradient.strokeWidth ?: resources.getDimensionPixelOffset(R.dimen.dimen_0)
        )
    } else {
        background = gradient.getLinearGradientColorDrawable(
            context,
            orientation = orientation
        )
    }
}

/**
 * Fills [view] with [color] in a shape rounded by [cornerRadius] pixels, outlined in the same
 * color (the one-color form of [applyGradientWithStroke]).
 */
fun applyGradientWithStroke(cornerRadius: Int, color: Int, view: View) {
    view.background = createStrokedRoundedDrawable(
        color,
        cornerRadius.toFloat(),
        color,
        view.resources.getDimensionPixelOffset(R.dimen.dimen_0)
    )
}

/**
 * Maps the model ScaleType to ImageView.ScaleType. Null, or any value other than the three handled
 * ones, uses defaultMode. A null view is ignored.
 */
fun ZRoundedImageView?.applyScaleType(
    scaleType: ScaleType?,
    defaultMode: ImageView.ScaleType
) {
    if (this == null) return
    val scaleTypeExt = when (scaleType) {
        ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
        ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
        ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
        else -> defaultMode
    }
    this.scaleType = scaleTypeExt
}

/**
 * Appends " $" after text and hands the result to IconFontSpanUtils.replaceIcons with icon as the
 * only replacement parameter, so the "$" marks where the icon goes. Without a context the text
 * comes back unchanged.
 */
fun appendIconToText(
    context: Context?,
    icon: String,
    text: CharSequence,
    textSize: Float,
    textViewType: Int,
    iconColor: Int?,
    iconSizes: FloatArray?
): CharSequence {
    if (context == null) {
        return text
    }
    val ssb = SpannableStringBuilder()
    val params: MutableList<String> = ArrayList()
    val iconColors = if (iconColor != null) intArrayOf(iconColor) else null
    ssb.append(text)
    ssb.append(" ")
    ssb.append("$")
    params.add(icon)
    return IconFontSpanUtils.replaceIcons(
        context,
        ssb,
        params.toTypedArray(),
        iconColors,
        iconSizes,
        false,
        textSize,
        textViewType
    )
}

/**
 * Shows the separator and styles it from the config, or sets defaultVisibility when the config is
 * null. The type strings map to separator types 0, 4 and 5. An unknown or null type keeps whatever
 * type the separator already had.
 */
fun ZSeparator.applySeparatorConfig(
    snippetConfigSeparator: SnippetConfigSeparator?,
    defaultVisibility: Int = View.GONE,
    defaultColorRes: Int = R.color.sushi_grey_300
) {
    if (snippetConfigSeparator == null) {
        visibility = defaultVisibility
        return
    }
    visibility = View.VISIBLE
    when (snippetConfigSeparator.snippetConfigSeparatorType?.type) {
        "line" -> setZSeparatorType(0)
        "dashed" -> setZSeparatorType(4)
        "thick" -> setZSeparatorType(5)
    }
    // When transparency is set, getColorWithAlpha fades the color; otherwise the plain color is
    // used. If neither resolves, the color falls back to defaultColorRes.
    val color = if (snippetConfigSeparator.colorData?.transparency != null) {
        getColorWithAlpha(context, snippetConfigSeparator.colorData)
    } else {
        getColorFromData(context, snippetConfigSeparator.colorData)
    }
    setSeparatorColor(color ?: ContextCompat.getColor(context, defaultColorRes))
}

/**
 * Builds price text for IconFontSpanUtils.replaceIcons. Each "$" appended pairs with the next
 * entry in params, currency first and priceTag last, so markers and entries stay aligned.
 * isSmallPriceSymbol adds a space between each symbol and the text; e.g. currency "rupee", text
 * "250" and no tag give "$ 250" with params ["rupee"]. A null textSize uses sushi_textsize_300.
 */
fun buildPriceText(
    context: Context,
    text: CharSequence,
    textViewType: Int,
    priceTag: String?,
    currency: String?,
    textSize: Float?,
    isSmallPriceSymbol: Boolean = true,
    linearGradient: IntArray? = null,
    linearGradientPositions: FloatArray? = null,
): CharSequence {
    val ssb = SpannableStringBuilder()
    val params: MutableList<String> = ArrayList()
    if (!currency.isNullOrEmpty()) {
        ssb.append("$")
        if (isSmallPriceSymbol) {
            ssb.append(" ")
        }
        params.add(currency)
    }
    ssb.append(text)
    if (!priceTag.isNullOrEmpty()) {
        if (isSmallPriceSymbol) {
            ssb.append(" ")
        }
        ssb.append("$")
        params.add(priceTag)
    }
    return IconFontSpanUtils.replaceIcons(
        context,
        ssb,
        params.toTypedArray(),
        linearGradient,
        linearGradientPositions,
        false,
        textSize ?: getDimensionPixel(R.dimen.sushi_textsize_300, context).toFloat(),
        textViewType
    )
}

/**
 * Sets an oval background built by createOvalDrawable.
 */
fun applyOvalBackground(
    view: View,
    backgroundColor: Int,
    cornerRadius: Float,
    strokeWidth: Int,
    strokeColor: Int
) {
    view.background = createOvalDrawable(backgroundColor, strokeWidth, strokeColor, cornerRadius)
}

/**
 * On API 28 and above, passes the two arguments to the outline ambient and spot shadow colors; on
 * older versions the call does nothing.
 */
fun View.setViewElevation(elevation: Int, translationZ: Int) {
    if (Build.VERSION.SDK_INT >= 28) {
        outlineAmbientShadowColor = elevation
        outlineSpotShadowColor = translationZ
    }
}

/**
 * Assembles text the same way as buildPriceText, but into a plain StringBuilder, so the input text
 * carries no spans into replaceIcons.
 */
fun buildPriceTextString(
    context: Context,
    text: String,
    textViewType: Int,
    priceTag: String?,
    currency: String?,
    textSize: Float?,
    isSmallPriceSymbol: Boolean = true,
    linearGradient: IntArray? = null,
    linearGradientPositions: FloatArray? = null,
): CharSequence {
    val ssb = StringBuilder()
    val params: MutableList<String> = ArrayList()
    if (!currency.isNullOrEmpty()) {
        ssb.append("$")
        if (isSmallPriceSymbol) {
            ssb.append(" ")
        }
        params.add(currency)
    }
    ssb.append(text)
    if (!priceTag.isNullOrEmpty()) {
        if (isSmallPriceSymbol) {
            ssb.append(" ")
        }
        ssb.append("$")
        params.add(priceTag)
    }
    return IconFontSpanUtils.replaceIcons(
        context,
        ssb,
        params.toTypedArray(),
        linearGradient,
        linearGradientPositions,
        false,
        textSize ?: getDimensionPixel(R.dimen.sushi_textsize_300, context).toFloat(),
        textViewType
    )
}

/**
 * Sets as background a radial gradient of colors (color ints) with the given radius in pixels.
 */
fun applyRadialGradientBackground(
    view: View,
    gradientRadius: Float,
    colors: IntArray
) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
    drawable.gradientRadius = gradientRadius
    drawable.colors = colors
    view.background = drawable
}

/**
 * Binds TextData onto the view. Null data hides it; otherwise the view is shown and gets the text,
 * color, font style and max lines. Int.MIN_VALUE means "not given" for both defaults. A color from
 * the data wins; next defaultColorID is read as a color resource, then defaultColorRes as a theme
 * attribute.
 */
fun ZTextView?.applyTextData(
    textData: TextData?,
    defaultColorRes: Int? = Int.MIN_VALUE,
    defaultColorID: Int? = Int.MIN_VALUE
) {
    if (this == null) return
    if (textData == null) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    text = textData.text
    var colorToUse = textData.color?.let { getColorFromData(context, it) }
    if (colorToUse == null) {
        colorToUse = defaultColorID
            ?.takeIf { it != Int.MIN_VALUE }
            ?.let { ContextCompat.getColor(context, it) }
            ?: defaultColorRes?.takeIf { it != Int.MIN_VALUE }?.getThemeColor(context)
    }
    colorToUse?.let { setTextColor(it) }
    textData.font?.let { setTextViewType(getTextStyleFromSize(it)) }
    // A null ellipsize lets applyMaxLinesAndEllipsize pick the style default or END.
    applyMaxLinesAndEllipsize(textData.maxLines, null)
}

/**
 * Sets an oval background in backgroundColor; a stroke is added only when both strokeColor and
 * strokeWidth are given.
 */
fun applyStrokedOvalBackground(
    view: View?,
    backgroundColor: Int,
    strokeColor: Int?,
    strokeWidth: Int?
) {
    val shape = ViewInflater.createShapeDrawable(GradientDrawable.OVAL, backgroundColor)
    if (strokeColor != null && strokeWidth != null) {
        shape.setStroke(strokeWidth, strokeColor)
    }
    view?.background = shape
}

/**
 * Binds ZTextData onto the view. Null data or empty text sets visibilityToSet and clears the text.
 * Otherwise the data is stored and its visibility, text, colors, gradient shader, type, start and
 * end icons, letter spacing and line limits are applied. A non-empty id replaces the data's text.
 */
fun ZTextView?.applyZTextData(
    textData: ZTextData?,
    visibilityToSet: Int = View.GONE,
    id: CharSequence? = null
) {
    if (this == null) return
    if (textData == null || textData.text.isNullOrEmpty()) {
        visibility = visibilityToSet
        text = ""
    } else {
        setCurrentData(textData)
        visibility = textData.visibility
        if (id.isNullOrEmpty()) {
            val trimLength = textData.trimLength
            var handled = false
            // A trimLength of null or 0 means no trimming. Example: trimLength 5 on "Delicious"
            // shows prefix + "Deli..." + suffix, as truncateWithEllipsis builds it.
            if (trimLength != null && trimLength != 0) {
                val text = textData.text.toString()
                val prefixText = textData.prefixText.toString()
                val suffixText = textData.suffixText.toString()
                val string = truncateWithEllipsis(
                    textData.trimLength.toInt(),
                    text,
                    prefixText,
                    suffixText
                )
                this.text = string
                handled = true
            }
            if (!handled) {
                text = textData.text
            }
        } else {
            text = id
        }
        setTextColor(textData.getTextColor(context))
        // The gradient shader is computed from the final text and the current text size, so it
        // must run after the text is set. Without gradient data the shader is cleared to null.
        paint.shader =
            textData.gradientColorData?.getGradientForText(
                context,
                text.toString(),
                textSize,
                textData
            )

        textData.type?.let {
            setTextViewType(it.toInt())
        }
        setTextDrawableStart(textData.iconStart)
        setTextDrawableEnd(textData.iconEnd)
        setCompoundDrawableColor(textData.getIconColor(context))

        // letterSpacing is divided by 10 before being used as TextView's em-based spacing, so 2
        // becomes 0.2; null resets it to 0.
        letterSpacing = textData.letterSpacing?.div(10) ?: 0f

        applyMaxLinesAndEllipsize(textData.maxLines, textData.ellipsize)
        // Removes the extra font padding for every bound text.
        includeFontPadding = false
    }
}

/**
 * Recolors the progress layer of the bar's LayerDrawable with a gradient. The drawable is mutated
 * first so the change does not spread to other bars sharing its state. The progress layer may be a
 * GradientDrawable itself or a ClipDrawable wrapping one. Any other layer type, or a ClipDrawable
 * below API 23, returns without change.
 */
fun ProgressBar.setProgressGradientColors(colors: List<ColorData>?, defaultColors: List<Int>) {
    val layerDrawable = progressDrawable?.mutate()
    val progressLayer = (layerDrawable as? LayerDrawable)
        ?.findDrawableByLayerId(android.R.id.progress)
        ?.mutate()
    val gradientDrawable: GradientDrawable = if (progressLayer is GradientDrawable) {
        progressLayer
    } else {
        if (progressLayer !is ClipDrawable || Build.VERSION.SDK_INT < 23) {
            return
        }
        (progressLayer.drawable?.mutate() as? GradientDrawable) ?: return
    }
    // ColorData entries that do not resolve are dropped; if none resolve, defaultColors is used.
    val resolvedColors = colors?.mapNotNull { data -> context?.let { getColorFromData(it, data) } }
    val finalColors = (if (!resolvedColors.isNullOrEmpty()) resolvedColors else defaultColors).toMutableList()
    // GradientDrawable needs at least two colors, so a single color is repeated: [red] becomes
    // [red, red] and draws flat.
    if (finalColors.size < 2) {
        finalColors.add(finalColors[0])
    }
    gradientDrawable.colors = finalColors.toIntArray()
    // The updated layer goes back into the LayerDrawable, and the whole drawable is reassigned so
    // the bar redraws with it.
    if (progressLayer is GradientDrawable) {
        (layerDrawable as? LayerDrawable)?.setDrawableByLayerId(android.R.id.progress, gradientDrawable)
    } else if (progressLayer is ClipDrawable) {
        progressLayer.drawable = gradientDrawable
        (layerDrawable as? LayerDrawable)?.setDrawableByLayerId(android.R.id.progress, progressLayer)
    }
    progressDrawable = layerDrawable
}

/**
 * Fills the input field's EditText with the data's text, color and type, and applies its
 * visibility. Null data or blank text only sets defaultVisibility and leaves any existing text in
 * place.
 */
fun ZTextInputField?.applyInputFieldData(textData: ZTextData?, defaultVisibility: Int) {
    if (this == null) return
    if (textData != null && !textData.text.isNullOrBlank()) {
        visibility = textData.visibility
        editText.setText(textData.text.toString())
        editText.setTextColor(textData.getTextColor(context))
        textData.type?.let { setZTextViewType(it.toInt()) }
    } else {
        visibility = defaultVisibility
    }
}

/**
 * Builds the eight-value radius array GradientDrawable expects, as x/y pairs for top-left,
 * top-right, bottom-right and bottom-left. isRounded rounds all four corners; otherwise each
 * corner flag picks cornerRadius or 0. Example: only isTopLeft and isTopRight with 12 give
 * [12,12,12,12,0,0,0,0]. Null data gives all zeros.
 */
fun getCornerRadii(
    cornerRadiusWithDirection: CornerRadiusData?,
    cornerRadius: Float
): FloatArray {
    val cornerRadii: FloatArray = if (cornerRadiusWithDirection?.isRounded == true) {
        floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
    } else {
        val topLeft: Float = if (cornerRadiusWithDirection?.isTopLeft == true) cornerRadius else 0f
        val topRight: Float = if (cornerRadiusWithDirection?.isTopRight == true) cornerRadius else 0f
        val bottomRight: Float = if (cornerRadiusWithDirection?.isBottomRight == true) cornerRadius else 0f
        val bottomLeft: Float = if (cornerRadiusWithDirection?.isBottomLeft == true) cornerRadius else 0f
        floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    }
    return cornerRadii
}

/**
 * Rebuilds the row from list. It clears the row, then for each item adds an optional square prefix
 * image of prefixImageSize pixels followed by a ZTextView with grey_600 text. Each text view gets
 * a sushi_spacing_micro end margin, plus the same start margin when it has a prefix image.
 */
fun populateTextRow(
    context: Context,
    list: List<TextData>,
    horizontalLinearLayout: LinearLayout,
    prefixImageSize: Int
) {
    horizontalLinearLayout.removeAllViews()
    list.forEach { item ->
        if (item.prefixImage != null) {
            val imageView = ImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(prefixImageSize, prefixImageSize)
            imageView.loadImage(ZImageData.Companion.fromImageData(item.prefixImage))
            horizontalLinearLayout.addView(imageView)
        }
        ZTextView(
            context
        ).apply {
            applyZTextData(ZTextData.Companion.create(22, item, textColorRes = R.color.sushi_grey_600))
            horizontalLinearLayout.addView(this)
            // The text view has layoutParams only after addView, which is why the margins are set
            // after adding it.
            val params = this.layoutParams as? LinearLayout.LayoutParams
            params?.apply {
                item.prefixImage?.let {
                    marginStart = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                }
                marginEnd = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            }
            layoutParams = params
        }
    }
}

/**
 * Builds a gradient along this orientation from opaque white to fully transparent.
 */
fun GradientDrawable.Orientation.createWhiteFadeDrawable(): GradientDrawable {
    return GradientDrawable(
        this,
        intArrayOf(
            AppUtils.getColor(R.color.sushi_white),
            AppUtils.getColor(R.color.color_transparent)
        )
    )
}

/**
 * Shows the icon glyph in the data's color. Null data or an empty icon sets defaultVisibility
 * instead.
 */
fun ZIconFontTextView?.applyIconData(iconData: ZIconData?, defaultVisibility: Int = View.GONE) {
    if (this == null) return
    if (iconData == null || iconData.icon.isEmpty()) {
        visibility = defaultVisibility
        return
    }
    text = iconData.icon
    setTextColor(iconData.getColor(context))
    visibility = View.VISIBLE
}

/**
 * Returns the dimension resource in pixels, truncated toward zero by getDimensionPixelOffset.
 */
fun getDimensionPixel(id: Int, context: Context): Int {
    return context.resources.getDimensionPixelOffset(id)
}

/**
 * Shows the icon code in its resolved color, or in defaultColor when that fails; if both are
 * missing the view keeps its current text color. A null icon sets defaultVisibility. A fontSize
 * becomes a text style through getIconFontSize, then a pixel size through
 * ZTextView.textSizeHelper.
 */
fun ZIconFontTextView?.setIconData(
    iconData: IconData?,
    defaultVisibility: Int = View.GONE,
    defaultColor: Int? = null
) {
    if (this == null) return
    if (iconData == null) {
        visibility = defaultVisibility
        return
    }
    text = iconData.code
    val color = getColorFromData(context, iconData.color)
    if (color != null) {
        setTextColor(color)
    } else if (defaultColor != null) {
        setTextColor(defaultColor)
    }
    if (iconData.fontSize != null) {
        val textType = getIconFontSize(iconData)
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(ZTextView.textSizeHelper(textType))
        )
    }
    visibility = View.VISIBLE
}

/**
 * Markdown-flagged data (isMarkdownText == 1) is parsed, then bound through applyZTextData on a
 * copy carrying the parsed text. Any other data is bound as plain text. Empty markdown text hides
 * the view and does not apply the default visibility.
 */
fun ZTextView?.applyMarkdownText(
    textData: ZTextData?,
    defaultVisibilityValue: Int = View.GONE,
    isSkipMarkdown: Boolean = false,
    markdownVersion: Int? = 1,
    markdownClickCallback: MarkdownClickCallback? = null
) {
    if (this == null) return
    if (textData != null && textData.isMarkdownText == 1) {
        val text = textData.text

        if (text.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // The data's own isClickable decides link handling when set; otherwise isSkipMarkdown
        // does. LinkMovementMethod is what lets clickable spans receive taps.
        movementMethod =
            if (textData.isClickable ?: isSkipMarkdown) LinkMovementMethod.getInstance() else null

        val formattedText = parseMarkdown(
            context,
            text.toString(),
            isSkipMarkdown,
            textData.markdownVersion ?: markdownVersion,
            markdownClickCallback
        )

        applyZTextData(
            ZTextData.Companion.copyWithText(formattedText, textData),
            defaultVisibilityValue,
            null
        )
    } else {
        applyZTextData(textData, defaultVisibilityValue, null)
    }
}

/**
 * When trimLength exceeds the text length, returns the whole text between prefix and suffix.
 * Otherwise it keeps the first trimLength - 1 characters and adds "...". Example: 5 and "Burger"
 * give prefix + "Burg..." + suffix. A null text gives "" without prefix or suffix.
 */
fun truncateWithEllipsis(trimLength: Int, text: String?, prefixText: String, suffixText: String): String {
    return if (text == null) {
        ""
    } else if (trimLength > text.length) {
        "$prefixText$text$suffixText"
    } else {
        val truncatedText = text.subSequence(0, trimLength - 1).toString()
        "$prefixText$truncatedText...$suffixText"
    }
}

/**
 * Measures the view at most as wide as the screen with unbounded height and returns the resulting
 * measured height. The view's measured size changes as a side effect.
 */
fun measureHeight(view: View, context: Context): Int {
    val maxWidth = context.getScreenWidthPixels() - 0
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(widthMeasureSpec, heightMeasureSpec)
    return view.measuredHeight
}

/**
 * Loads image into the view through ZImageLoader, first transforming the URL with
 * AppUtils.imageUrlProvider when one is set. It updates a ZRoundedImageView's aspect ratio,
 * applies the image filter, shows a placeholder from createPlaceholderDrawable, then sets
 * background color, alpha and content description. A null image still runs, with a null URL.
 */
fun ImageView?.loadImage(
    image: ZImageData?,
    isCircular: Boolean? = false,
    defaultAspectRatio: Float? = null
) {
    val imageView = this ?: return
    val imageUrl = image?.url
    val transformedUrl =
        AppUtils.imageUrlProvider?.transformUrl(imageUrl, image?.imageDimensionInterface) ?: imageUrl
    val aspectRatio = image?.aspectRatio ?: defaultAspectRatio
    val roundedImageView = imageView as? ZRoundedImageView
    // The ratio is set only when it differs from the current one.
    if (roundedImageView != null && aspectRatio != null && roundedImageView.aspectRatio != aspectRatio) {
        roundedImageView.setAspectRatio(aspectRatio)
    }
    applyImageFilter(imageView, image?.imageFilter)
    ZImageLoader.loadImageWithOption(
        imageView,
        transformedUrl,
        image?.option ?: 0,
        null,
        -0x7fffffff,
        -0x7fffffff,
        createPlaceholderDrawable(image?.placeHolderColor, imageView, isCircular)
    )
    // This replaces the placeholder-colored background that createPlaceholderDrawable already
    // assigned to the view.
    imageView.setBackgroundColor(
        image?.getBgColor(imageView.context)
            ?: ContextCompat.getColor(imageView.context, R.color.color_transparent)
    )
    // transparency counts down from opaque: 0.25 gives alpha 0.75. A null image restores full
    // opacity.
    imageView.alpha = 1 - (image?.transparency ?: 0f)
    imageView.contentDescription = image?.contentDescription?.accessibilityTextToRead
}

/**
 * Hides the view for null, empty or whitespace-only text and shows it otherwise; the text is set
 * in both cases.
 */
fun TextView?.setTextOrHide(text: CharSequence?) {
    this?.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    this?.setText(text)
}

/**
 * Reads a float-typed resource value, resolving references. A null context leaves the TypedValue
 * empty and 0f is returned.
 */
fun getFloatDimen(id: Int, context: Context?): Float {
    val typedValue = TypedValue()
    context?.resources?.getValue(id, typedValue, true)
    return typedValue.float
}

/**
 * Sets the button text to the output of buildPriceTextString, which places currency and price-tag
 * icons around text; typeFace is passed through as the text view type.
 */
fun ZButton.setButtonPriceText(
    text: String,
    typeFace: Int,
    priceTag: String?,
    currency: String?,
    textSize: Float?,
    isSmallPriceSymbol: Boolean = true,
    linearGradient: IntArray? = null,
    linearGradientPositions: FloatArray? = null
) {
    this.text = buildPriceTextString(
        context,
        text,
        typeFace,
        priceTag,
        currency,
        textSize,
        isSmallPriceSymbol,
        linearGradient,
        linearGradientPositions
    )
}

/**
 * Builds a drawable with an intrinsic size of width by height pixels, oval by default. Stroke,
 * fill and corner radius are applied only when given, and the stroke needs both width and color.
 */
fun createSizedDrawable(
    shape: Int = GradientDrawable.OVAL,
    width: Int,
    height: Int,
    strokeColor: Int? = null,
    strokeWidth: Int? = null,
    backgroundColor: Int? = null,
    cornerRadius: Float? = null
): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.shape = shape
    drawable.setSize(width, height)
    if (strokeWidth != null && strokeColor != null) {
        drawable.setStroke(strokeWidth, strokeColor)
    }
    if (backgroundColor != null) {
        drawable.setColor(backgroundColor)
    }
    if (cornerRadius != null) {
        drawable.cornerRadius = cornerRadius
    }
    return drawable
}

/**
 * Finds the GradientDrawable.Orientation whose enum name matches the data's orientation ignoring
 * case, e.g. "left_right" gives LEFT_RIGHT. A null gradient or an unmatched name gives null.
 */
fun getOrientationFromData(gradient: GradientColorData?): GradientDrawable.Orientation? {
    if (gradient == null) return null
    return GradientDrawable.Orientation.values().firstOrNull {
        gradient.orientation.equals(it.name, ignoreCase = true)
    }
}

/**
 * Loads image as a bitmap through a Glide request, with GlideBitmapListener reporting to
 * downloadListener. A null or blank URL hides the view; otherwise the view is shown after the
 * request starts. Aspect ratio, filter and URL transform are handled as in loadImage.
 */
fun ImageView?.loadImageUrl(
    image: ImageData?,
    defaultAspectRatio: Float? = null,
    downloadListener: ZImageLoader.DownloadListener? = null
) {
    val imageView = this ?: return
    if (image?.url.isNullOrBlank()) {
        imageView.visibility = View.GONE
        return
    }
    val aspectRatio: Float? = image?.aspectRatio ?: defaultAspectRatio
    (imageView as? ZRoundedImageView)?.let {
        if (aspectRatio != null && it.aspectRatio != aspectRatio) it.setAspectRatio(aspectRatio)
    }
    applyImageFilter(imageView, image?.imageFilter)
    val imageURL = AppUtils.imageUrlProvider
        ?.transformUrl(image?.url, image?.imageDimensionInterface)
        ?: image?.url
    CoroutineResultUtils.glideWith(imageView.context).asBitmap().load(imageURL)
        .listener(GlideBitmapListener(downloadListener, imageView))
        .into(imageView)
    imageView.contentDescription =
        image?.contentDescription?.accessibilityTextToRead
    imageView.visibility = View.VISIBLE
}

/**
 * Sizes the view from image data. Height is the data's height in dp, or else the dimension
 * resource defaultScreenWidthPercent; twice the border width is then subtracted, and width is that
 * height times the aspect ratio. Example: 40dp at density 3 is 120, border 2 removes 4 to give
 * 116, and ratio 1.5 gives width 174. Nothing changes for a null view or a missing URL.
 */
fun ZRoundedImageView?.applyImageSize(
    image: ImageData?,
    defaultWidthScale: Float,
    defaultScreenWidthPercent: Int
) {
    if (this == null || image?.url.isNullOrEmpty()) return

    val height = image?.height?.let { dpToPxSystemInt(it) }
        ?: resources.getDimensionPixelOffset(defaultScreenWidthPercent)
    val border = image?.border?.width?.let { (it * 2).toInt() } ?: 0
    val borderMargin = height - border
    val widthScale = image?.aspectRatio ?: defaultWidthScale
    val width = (widthScale * borderMargin).toInt()
    // layoutParams must already exist here, so the view needs to have been attached or given
    // params earlier.
    val params = layoutParams
    params.width = width
    params.height = borderMargin
    layoutParams = params
    requestLayout()
}

/**
 * Adds the top and bottom margins to the measured height. Valid only after measure; views without
 * MarginLayoutParams count no margins.
 */
fun View.getMeasuredHeightWithMargins(): Int {
    return measuredHeight + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}

/** Loads [image] with [progressBar] shown until it is in, over a [placeholderColor] background when given. */
fun ImageView?.loadImage(image: ZImageData?, progressBar: ProgressBar?, placeholderColor: Int?) {
    val imageView = this ?: return
    val placeholder = placeholderColor?.let { ColorDrawable(it) }
    ZImageLoader.loadImage(imageView, progressBar, image?.url, image?.option ?: 0, null, -0x7fffffff, -0x7fffffff,
        placeholder, image?.cacheKey)
}

/**
 * Loads through ZImageLoader with load option 0. The placeholder color is the data's
 * placeHolderColor, else the placeHolderColor argument. After starting the load it sets the
 * background from backgroundColorHex through parseColorOrDefault, transparent when absent or
 * unparsable.
 */
fun ImageView?.loadImageWithPlaceholder(
    imageData: ImageData?,
    defaultAspectRatio: Float? = null,
    downloadListener: ZImageLoader.DownloadListener? = null,
    placeHolderColor: ColorData? = null,
    isCircular: Boolean? = null
) {
    val imageView = this ?: return
    val aspectRatio: Float? = imageData?.aspectRatio ?: defaultAspectRatio
    (imageView as? ZRoundedImageView)?.let {
        if (aspectRatio != null && it.aspectRatio != aspectRatio) it.setAspectRatio(aspectRatio)
    }
    applyImageFilter(imageView, imageData?.imageFilter)
    val imageUrl = imageData?.url
    ZImageLoader.loadImage(
        imageView,
        null,
        AppUtils.imageUrlProvider
            ?.transformUrl(imageUrl, imageData?.imageDimensionInterface) ?: imageUrl,
        0,
        downloadListener,
        -0x7fffffff,
        -0x7fffffff,
        createPlaceholderDrawable(
            imageData?.placeHolderColor ?: placeHolderColor,
            imageView,
            isCircular
        ),
        imageData?.cacheKey
    )
    if (imageData?.backgroundColorHex != null) {
        imageView.setBackgroundColor(
            parseColorOrDefault(
                ContextCompat.getColor(imageView.context, R.color.color_transparent),
                imageData.backgroundColorHex
            )
        )
    } else {
        imageView.setBackgroundColor(ContextCompat.getColor(imageView.context, R.color.color_transparent))
    }
    imageView.contentDescription =
        imageData?.contentDescription?.accessibilityTextToRead
}

/**
 * Fills the text view with repeatCount copies of one currency glyph before or after text. For
 * example, 3 copies after "Cost" give "Cost $ $ $" before replacement, and before it "$ $ $ Cost".
 * Each repeat adds the currency to the replacement list, plus the icon color and size when given,
 * so every list lines up with the "$" markers. Start and end drawables are cleared first.
 */
fun ZTextView.setRepeatedText(
    isTextAtEnd: Boolean,
    currency: String?,
    text: String?,
    textSize: Float,
    colors: Int,
    typeFace: Float? = null,
    iconColor: Int? = null,
    repeatCount: Int = 1,
    defaultTextSatyle: Int? = null
) {
    val spannableString = StringBuilder()
    val gps = ArrayList<String?>()
    val prevTextColors = ArrayList<Int>()
    val textSizes = ArrayList<Float>()
    setTextDrawableStart(null)
    setTextDrawableEnd(null)
    defaultTextSatyle?.let {
        setTextViewType(it)
    }
    setTextColor(colors)
    if (isTextAtEnd) {
        for (i in 0 until repeatCount) {
            spannableString.append("$")
            spannableString.append(" ")
        }
        spannableString.append(text)
    } else {
        spannableString.append(text)
        for (i in 0 until repeatCount) {
            spannableString.append(" ")
            spannableString.append("$")
        }
    }
    for (i in 0 until repeatCount) {
        gps.add(currency)
        iconColor?.let {
            prevTextColors.add(it)
        }
        typeFace?.let {
            textSizes.add(it)
        }
    }

    val subText: CharSequence = IconFontSpanUtils.replaceIcons(
        context,
        spannableString,
        gps.toTypedArray(),
        prevTextColors.toIntArray(),
        textSizes.toFloatArray(),
        false,
        textSize,
        colors
    )
    setText(subText)
}

/**
 * Walks ContextWrapper base contexts until it finds an Activity. Returns null for a null context
 * or a chain that ends without one.
 */
fun getActivityFromContext(context: Context?): Activity? {
    return if (context is Activity) {
        context
    } else {
        (context as? ContextWrapper)?.baseContext?.let { getActivityFromContext(it) }
    }
}

/**
 * Builds a text style from the icon's fontSize through TextStyleBuilder. Without a fontSize the
 * builder's default is returned, and a NumberFormatException is logged rather than thrown.
 */
fun getIconFontSize(iconData: IconData?): Int {
    val styleBuilder = TextStyleBuilder()
    try {
        val size = iconData?.fontSize
        if (size != null) {
            styleBuilder.size = size
        }
    } catch (e: NumberFormatException) {
        AppUtils.logException(e)
    }
    return styleBuilder.build()
}

/**
 * Loads imageData.url when the data is present; otherwise shows the placeholder directly. The
 * default placeholder is built at each call by createPlaceholderDrawable, which also sets it as
 * the image view's background.
 */
fun loadImageOrPlaceholder(
    imageView: AppCompatImageView?,
    imageData: ImageData?,
    placeHolderId: Int = 0,
    downloadListener: ZImageLoader.DownloadListener? = null,
    width: Int = -0x7fffffff,
    height: Int = -0x7fffffff,
    placeholder: Drawable? = createPlaceholderDrawable(null, imageView)
) {
    if (imageData != null) {
        ZImageLoader.loadImage(
            imageView,
            null,
            imageData.url,
            placeHolderId,
            downloadListener,
            width,
            height,
            placeholder,
            null
        )
    } else {
        imageView?.setImageDrawable(placeholder)
    }
}

/**
 * Formats the decimal, returning "" for null or zero. Two equality checks are needed because
 * BigDecimal.equals also compares scale: ZERO has scale 0, while valueOf(0.0) is 0.0 with scale 1.
 * A zero with any other scale, such as 0.00, is still formatted.
 */
fun formatDecimal(decimal: BigDecimal?, decimalFormat: DecimalFormat): String {
    if (decimal == null) {
        return ""
    }
    if (decimal == BigDecimal.ZERO) {
        return ""
    }
    if (decimal == BigDecimal.valueOf(0.0)) {
        return ""
    }
    return decimalFormat.format(decimal)
}

/**
 * Parses a color with or without a leading "#", so "ff5722" is read as "#ff5722". Null or
 * unparsable input gives defaultColor.
 */
fun parseColorOrDefault(defaultColor: Int, colorHex: String?): Int {
    if (colorHex == null) {
        return defaultColor
    }
    return try {
        Color.parseColor(if (!colorHex.startsWith("#")) "#$colorHex" else colorHex)
    } catch (e: Exception) {
        defaultColor
    }
}

/**
 * Works like loadImageOrPlaceholder for a rounded image view, with an optional progress bar. The
 * default placeholder also becomes the view's background when it is built.
 */
fun ZRoundedImageView?.loadRoundedImage(
    imageData: ZImageData?,
    progressBar: ProgressBar? = null,
    width: Int = -0x7fffffff,
    height: Int = -0x7fffffff,
    placeholder: GradientDrawable? = createPlaceholderDrawable(null, this)
) {
    if (imageData != null) {
        ZImageLoader.loadImage(this, progressBar, imageData.url, 0, null, width, height, placeholder, null)
    } else {
        this?.setImageDrawable(placeholder)
    }
}

/**
 * Sets the width in pixels, truncating widthValue. A view without layout params gets new ones that
 * use its current laid-out height, which is 0 before layout.
 */
fun setWidth(view: View, widthValue: Float) {
    val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
        widthValue.toInt(),
        view.height
    )

    layoutParams.width = widthValue.toInt()
    view.layoutParams = layoutParams
}

/**
 * Animates the background from its current solid color to finalColor over 700 ms. When the
 * background is not a ColorDrawable there is no start color, so the end color is set at once.
 */
fun animateBackgroundColor(layout: LinearLayout, finalColor: ZColorData) {
    val startColor = (layout.background as? ColorDrawable)?.color
    val endColor = finalColor.getColor(layout.context)

    if (startColor == null) {
        layout.setBackgroundColor(endColor)
    } else {
        val colorAnimator = ValueAnimator.ofArgb(startColor, endColor)
        colorAnimator.addUpdateListener { animator ->
            layout.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimator.duration = 700
        colorAnimator.start()
    }
}

/**
 * Resolves the theme's primary text color for this context.
 */
fun Context.getTextPrimaryColor() = ViewUtils2.getThemeColor(android.R.attr.textColorPrimary, this)

/**
 * Loads imageData.url with the placeholder, reporting through imageLoadCallback when one is given.
 * Null data shows only the placeholder.
 */
fun ImageView?.loadImageWithCallback(
    imageData: ImageData?,
    placeHolderColor: GradientDrawable?,
    imageLoadCallback: ZImageLoader.ImageLoadCallback?
) {
    if (imageData != null) {
        if (imageLoadCallback == null) {
            ZImageLoader.loadImage(
                this,
                null,
                imageData.url,
                0,
                null,
                -0x7fffffff,
                -0x7fffffff,
                placeHolderColor,
                null
            )
        } else {
            ZImageLoader.loadImageWithCallback(
                this,
                null,
                imageData.url,
                0,
                null,
                -0x7fffffff,
                -0x7fffffff,
                placeHolderColor,
                null,
                imageLoadCallback
            )
        }
    } else {
        this?.setImageDrawable(placeHolderColor)
    }
}

/**
 * Replaces the blur view's controller with a PreDrawBlurController over rootView, keeping the
 * current overlay color. It uses RenderEffectBlur on API 31 and above and RenderScriptBlur below
 * that. The old controller is destroyed before the new one is built, so it stops its pre-draw
 * work. Returns the new controller.
 */
fun BlurView.setupBlurView(
    rootView: ViewGroup
): PreDrawBlurController {
    val blurController: PreDrawBlurController = if (Build.VERSION.SDK_INT >= 31) {
        val algo = RenderEffectBlur()
        this.blurController.destroy()
        PreDrawBlurController(
            this,
            rootView,
            this.overlayColor,
            algo
        ).also { this.blurController = it }
    } else {
        val algo = RenderScriptBlur(rootView.context.applicationContext)
        this.blurController.destroy()
        PreDrawBlurController(
            this,
            rootView,
            this.overlayColor,
            algo
        ).also { this.blurController = it }
    }
    return blurController
}

/**
 * Slides the button in from, or out to, nitro_dummy_bottom_space pixels below its place over 200
 * ms, and ButtonVisibilityAnimationListener receives the target state. A call that matches the
 * current GONE or VISIBLE state does nothing; an INVISIBLE button animates either way.
 */
fun animateButtonVisibility(view: ZButton, isVisible: Boolean) {
    if (view.visibility == View.GONE && !isVisible) return
    if (view.visibility == View.VISIBLE && isVisible) return
    val heightOffset = AppUtils.getDimensionPixelSize(R.dimen.nitro_dummy_bottom_space)
    val fromYDelta = if (isVisible) heightOffset.toFloat() else 0f
    val toYDelta = if (isVisible) 0f else heightOffset.toFloat()
    val buttonAnimation: Animation = TranslateAnimation(0f, 0f, fromYDelta, toYDelta)
    buttonAnimation.duration = 200
    buttonAnimation.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
    buttonAnimation.setAnimationListener(ButtonVisibilityAnimationListener(view, isVisible))
    view.startAnimation(buttonAnimation)
}

/**
 * Makes a placeholder rectangle in the data's color, or sushi_grey_100 when that does not resolve.
 * It is rounded by size_100 when circular and square otherwise. Through createRoundedBackground it
 * also becomes the image view's background. A null view returns null.
 */
fun createPlaceholderDrawable(
    placeHolderColor: ColorData?,
    imageView: ImageView?,
    isCircular: Boolean? = false
): GradientDrawable? {
    val view = imageView ?: return null
    val colorSource =
        getColorFromData(view.context, placeHolderColor)
            ?: ContextCompat.getColor(view.context, R.color.sushi_grey_100)

    val cornerRadius =
        if (isCircular == true) getDimensionPixel(R.dimen.size_100, view.context).toFloat() else 0f

    return createRoundedBackground(cornerRadius, colorSource, view)
}

/**
 * Hides the view when the URL is null or blank; otherwise loads through loadImageWithPlaceholder
 * and shows it.
 */
fun ImageView?.loadImageOrHide(
    image: ImageData?,
    defaultAspectRatio: Float?
) {
    if (this == null) return
    if (image?.url.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        loadImageWithPlaceholder(image, defaultAspectRatio)
        visibility = View.VISIBLE
    }
}

/**
 * Returns false whenever the system AccessibilityManager reports accessibility enabled, so content
 * does not move on its own under assistive tools. Otherwise uses the data's shouldAutoScroll,
 * which defaults to true when the data is null.
 */
fun isAutoScrollEnabled(autoScrollData: AutoScrollable?): Boolean {
    val am = AppUtils.context.getSystemService(
        Context.ACCESSIBILITY_SERVICE
    ) as? AccessibilityManager
    if (am != null && am.isEnabled) {
        return false
    }
    return autoScrollData?.shouldAutoScroll ?: true
}

/**
 * A filter of type "grayscale" desaturates the image, and any other filter type leaves the current
 * color filter. With no filter, an existing color filter is cleared, removing grayscale left from
 * an earlier bind.
 */
fun applyImageFilter(imageView: ImageView?, imageFilter: ImageFilter?) {
    if (imageView == null) return
    when {
        imageFilter != null -> {
            if (imageFilter.type == "grayscale") {
                imageView.setSaturation(0F)
            }
        }

        imageView.colorFilter == null -> {}
        else -> imageView.clearColorFilter()
    }
}

/**
 * Same as loadImageOrHide, for ZImageData loaded through loadImage.
 */
fun ImageView?.loadImageOrHideWithDefault(
    image: ZImageData?,
    defaultAspectRatio: Float?
) {
    if (this == null) return
    if (image?.url.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        loadImage(image = image, defaultAspectRatio = defaultAspectRatio)
        visibility = View.VISIBLE
    }
}

/**
 * True only when underline data is present and the type is "underlined" or "underline".
 */
fun hasUnderline(data: ButtonData?): Boolean =
    data?.underlineData != null && (
            data.type == "underlined" ||
                    data.type == "underline"
            )

/**
 * Sets width, height and margins. Width comes from getWidthResolution: noOfCardsInList is the
 * card-count argument, so 1 gives MATCH_PARENT, and minWidth is the divisor. Views without params
 * get new MarginLayoutParams. Existing params keep their class and take margins only if they
 * support them.
 */
fun View.setLayoutSize(
    minWidth: Float,
    noOfCardsInList: Int,
    marginStart: Int = 0,
    marginTop: Int = 0,
    marginEnd: Int = 0,
    marginBottom: Int = 0,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) {
    val widthResolution =
        getWidthResolution(context, noOfCardsInList, minWidth)
    if (layoutParams == null) {
        val layoutParams = ViewGroup.MarginLayoutParams(
            widthResolution,
            height
        ).apply {
            setMargins(marginStart, marginTop, marginEnd, marginBottom)
        }
        this.layoutParams = layoutParams
    } else {
        // Existing params are changed in place without reassignment, so no layout is requested
        // here.
        layoutParams.width = widthResolution
        layoutParams.height = height
        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            marginStart,
            marginTop,
            marginEnd,
            marginBottom
        )
    }
}

/**
 * Builds a ripple of rippleEffectColor over backgroundOrForegroundDrawable, masked by a round
 * rectangle whose outer radii come from foreground. RoundRectShape uses inner radii only together
 * with an inset, so with a null inset the background array has no effect.
 */
fun createRippleDrawable(
    rippleEffectColor: Int,
    backgroundOrForegroundDrawable: GradientDrawable,
    background: FloatArray?,
    foreground: FloatArray?
): RippleDrawable {
    val colorStateList = ColorStateList.valueOf(rippleEffectColor)
    val maskDrawable = ShapeDrawable(RoundRectShape(foreground, null, background))
    return RippleDrawable(colorStateList, backgroundOrForegroundDrawable, maskDrawable)
}

/**
 * Sets the corner radius by image type: rounded, circle and rectangle each take their own radius,
 * and any other type takes the default. A null image leaves the view unchanged.
 */
fun applyImageCornerRadius(
    image: ImageData?,
    zRoundedImageView: ZRoundedImageView,
    defaultCornerRadius: Float,
    roundedCornerRadius: Float,
    circularCornerRadius: Float,
    rectangularCornerRadius: Float
) {
    if (image == null) return
    when (image.type) {
        ImageType.ROUNDED -> zRoundedImageView.setCornerRadius(roundedCornerRadius)
        ImageType.CIRCLE -> zRoundedImageView.setCornerRadius(circularCornerRadius)
        ImageType.RECTANGLE -> zRoundedImageView.setCornerRadius(rectangularCornerRadius)
        else -> zRoundedImageView.setCornerRadius(defaultCornerRadius)
    }
}

/**
 * Builds a solid rectangle, assigns it to view.background and returns it; the radius applies only
 * when above zero. Every caller, even one that only wants the drawable, replaces the view's
 * background.
 */
fun createRoundedBackground(cornerRadius: Float, backgroundColor: Int, view: View): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(backgroundColor)
    view.background = drawable
    if (cornerRadius > 0f) {
        drawable.cornerRadius = cornerRadius
    }
    return drawable
}

/**
 * Applies a saturation color matrix: 0 gives grayscale and 1 the original colors.
 */
fun ImageView.setSaturation(level: Float) {
    val cm = ColorMatrix()
    cm.setSaturation(level)
    this.colorFilter = ColorMatrixColorFilter(cm)
}

/**
 * Reads the width divisor from a float resource through getFloatDimen and forwards everything to
 * setLayoutSize.
 */
fun View.setLayoutSizeFromResource(
    minWidthId: Int,
    noOfCardsInList: Int,
    marginStart: Int = 0,
    marginTop: Int = 0,
    marginEnd: Int = 0,
    marginBottom: Int = 0,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) {
    val minWidth = getFloatDimen(minWidthId, this.context)
    setLayoutSize(
        minWidth = minWidth,
        noOfCardsInList = noOfCardsInList,
        marginStart = marginStart,
        marginTop = marginTop,
        marginEnd = marginEnd,
        marginBottom = marginBottom,
        height = height
    )
}

/**
 * Screen height in pixels, read through the application context held by AppUtils.
 */
fun getDefaultScreenHeight(): Int {
    return AppUtils.context.getScreenHeightPixels()
}

/**
 * Maps a field kind name to an InputType; unknown or null names leave the current type. "date"
 * uses the phone keyboard class and "phone" the number class.
 */
fun ZTextInputField?.setInputTypeFromName(inputTypeName: String?) {
    if (this == null) return
    when (inputTypeName) {
        "numeric" -> inputType = InputType.TYPE_CLASS_NUMBER
        "alphanumeric" -> inputType = InputType.TYPE_CLASS_TEXT
        "capitals" -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        "date" -> inputType = InputType.TYPE_CLASS_PHONE
        "text" -> inputType = InputType.TYPE_CLASS_TEXT
        "phone" -> inputType = InputType.TYPE_CLASS_NUMBER
        "word_caps" -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        "decimal" -> inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        "alphabet" -> inputType = InputType.TYPE_CLASS_TEXT
    }
}

/**
 * Scrolls the list to position. For a LinearLayoutManager far from the target, it first jumps
 * without animation so the smooth scroll covers only about 10 items. Example: first visible 50 and
 * target 5 give desired 45, a jump to 15, then a smooth scroll to 5. Any exception is caught by
 * runCatching and dropped.
 */
fun scrollRecyclerBy(position: Int, recyclerView: RecyclerView?) {
    runCatching {
        val layoutManager = recyclerView?.layoutManager
        if (recyclerView != null && layoutManager != null) {
            if (layoutManager is LinearLayoutManager) {
                val original = layoutManager.findFirstVisibleItemPosition()
                val desired = original - position
                // jump to within 10 items of the target position
                val target = when {
                    desired > 10 -> position + 10
                    desired < -10 -> position - 10
                    else -> original
                }

                if (target != original) {
                    layoutManager.scrollToPosition(target)
                }

                // Posting lets the jump lay out first, so the smooth scroll starts from the new
                // position.
                recyclerView.post { recyclerView.smoothScrollToPosition(position) }
            } else {
                recyclerView.smoothScrollToPosition(position)
            }
        }
        layoutManager
    }
}

/**
 * Display height in pixels, from this context's resources.
 */
fun Context.getScreenHeightPixels() = resources.displayMetrics.heightPixels

/**
 * Sets layout gravity only for LinearLayout or FrameLayout params, then reassigns the params to
 * request layout. Other params pass through unchanged.
 */
fun setLayoutGravity(
    gravity: Int,
    view: View
) {
    val params = view.layoutParams
    if (params is LinearLayout.LayoutParams) {
        params.gravity = gravity
    } else if (params is FrameLayout.LayoutParams) {
        params.gravity = gravity
    }
    view.layoutParams = params
}

/**
 * Rounds the view's outline and clips to it. Every case starts the outline radius pixels above the
 * view, so the top corners fall outside and only bottom corners round. LEFT also pushes the right
 * edge out, rounding only bottom-left; RIGHT pushes the left edge out, rounding only bottom-right;
 * BOTH or null round both bottom corners.
 */
fun applyOutlineClip(view: View, radius: Float, sideConfig: SideConfig?) {
    when (sideConfig) {
        SideConfig.LEFT -> view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, -radius.toInt(), view.width + radius.toInt(), view.height, radius)
            }
        }

        SideConfig.RIGHT -> view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(-radius.toInt(), -radius.toInt(), view.width, view.height, radius)
            }
        }

        SideConfig.BOTH -> view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, -radius.toInt(), view.width, view.height, radius)
            }
        }

        else -> view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, -radius.toInt(), view.width, view.height, radius)
            }
        }
    }
    view.clipToOutline = true
}

/**
 * Screen width in pixels, read through the application context held by AppUtils.
 */
fun getDefaultScreenWidth(): Int {
    return AppUtils.context.getScreenWidthPixels()
}

/**
 * Sets width and height in pixels and reassigns the params so layout is requested. The view must
 * already have layout params.
 */
fun setSize(view: View?, newWidth: Int, newHeight: Int) {
    if (view == null) return
    view.layoutParams.width = newWidth
    view.layoutParams.height = newHeight
    view.layoutParams = view.layoutParams
}

/**
 * Rounds both bottom corners by radius through applyOutlineClip.
 */
fun applyLeftOutlineClipBoth(view: View, radius: Float) = applyOutlineClip(view, radius, SideConfig.BOTH)

/**
 * Display width in pixels, from this context's resources.
 */
fun Context.getScreenWidthPixels() = resources.displayMetrics.widthPixels

/**
 * Sets the weight only for LinearLayout params. The params are changed in place, with no layout
 * request.
 */
fun View?.setLayoutWeight(weight: Float?) {
    val layoutParams = this?.layoutParams as? LinearLayout.LayoutParams
    if (layoutParams != null && weight != null) {
        layoutParams.weight = weight
    }
}

/**
 * Pushes the outline's right edge radius pixels past the view, so only the two left corners round
 * and the right side stays square.
 */
fun applyRightOutlineClip(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width + radius.toInt(), view.height, radius)
        }
    }
    view.clipToOutline = true
}

fun Context.getTextSecondaryColor() = ViewUtils2.getThemeColor(android.R.attr.textColorSecondary, this)

/**
 * Each non-null argument is a dimension resource id resolved to pixels; null arguments keep their
 * current margin through setMargins.
 */
fun View?.setMarginsFromResources(
    marginStart: Int? = null,
    marginTop: Int? = null,
    marginEnd: Int? = null,
    marginBottom: Int? = null
) {
    val start = marginStart?.let { this?.resources?.getDimensionPixelOffset(it) }
    val top = marginTop?.let { this?.resources?.getDimensionPixelOffset(it) }
    val end = marginEnd?.let { this?.resources?.getDimensionPixelOffset(it) }
    val bottom = marginBottom?.let { this?.resources?.getDimensionPixelOffset(it) }
    setMargins(start, top, end, bottom)
}

/**
 * Pushes the outline's left edge radius pixels before the view, so only the two right corners
 * round and the left side stays square.
 */
fun applyLeftOutlineClip(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(-radius.toInt(), 0, view.width, view.height, radius)
        }
    }
    view.clipToOutline = true
}

// Line and word wrap the text against the specified width.
fun wrapText(text: String, width: Float, textPaint: Paint): ArrayList<String> {
    val result = ArrayList<String>()
    val line = ArrayList<String>()
    if (TextUtils.isEmpty(text)) {
        return result
    }

    // Blank lines split into no words, so they add no output line.
    val lines = text.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    for (currentLine in lines) {
        val words = currentLine.split("\\s".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        for (word in words) {

            // check if current word is too wide
            if (textPaint.measureText(word) < width) {
                appendWordWrapped(width, textPaint, result, line, word)
            } else {
                // word is so long that it doesn't fit. It should be split into parts.
                val list =
                    if (TextUtils.isEmpty(word) || textPaint.measureText(word) <= width)
                        listOf(word)
                    else {
                        val temp: MutableList<String> = ArrayList()
                        var lastPos = 0
                        // Grows the piece one character at a time. When it stops fitting, the
                        // piece minus its last character is saved and the next piece starts at
                        // that character. If exactly four characters fit, "abcdefghij" becomes
                        // "abcd", "efgh", "ij".
                        for (i in 1..word.length) {
                            val doesFit = textPaint.measureText(word.substring(lastPos, i)) < width
                            // if the word part doesn't fit, add it to the list
                            if (!doesFit) {
                                val subWord = word.substring(lastPos, i - 1)
                                temp.add(subWord)
                                lastPos = i - 1
                            }
                            // add the last word to the list too
                            if (i == word.length) {
                                val subWord = word.substring(lastPos, i)
                                temp.add(subWord)
                            }
                        }
                        temp
                    }
                for (wordPart in list) {
                    appendWordWrapped(width, textPaint, result, line, wordPart)
                }
            }
        }
        // The last partial line of each source line is flushed here, since appendWordWrapped only
        // flushes when a line overflows.
        if (line.isNotEmpty()) {
            result.add(TextUtils.join(" ", line))
        }
        line.clear()
    }
    return result
}

/**
 * Picks an outline from the provider's radii. Both set uses TopBottomRoundOutlineProvider with
 * topRadius and a bottom radius of 0. Top only rounds the top corners through
 * applyBottomOutlineClip; bottom only rounds the bottom corners through applyOutlineClip.
 */
fun applyCornerRadiusFromData(view: View, borderRadiusData: RadiusProvider?) {
    val topRadius = borderRadiusData?.topRadius
    val bottomRadius = borderRadiusData?.bottomRadius

    when {
        topRadius != null && bottomRadius != null -> {
            applyOutlineRoundRect(topRadius, 0, view)
        }

        topRadius != null && bottomRadius == null -> view.applyBottomOutlineClip(topRadius)
        topRadius == null && bottomRadius != null -> applyOutlineClip(view, bottomRadius, SideConfig.BOTH)

        // when both are null the outline round rect is disabled
        else ->  {
            view.outlineProvider = null
            view.clipToOutline = false
        }
    }
}

/**
 * Maps the ALIGNMENT names "left", "right" and "center" to START, END and CENTER gravity; anything
 * else, null included, gives START.
 */
fun getTextGravity(textAlign: String?): Int {
    return when (textAlign) {
        TextData.ALIGNMENT.left.name -> Gravity.START
        TextData.ALIGNMENT.right.name -> Gravity.END
        TextData.ALIGNMENT.center.name -> Gravity.CENTER
        else -> Gravity.START
    }
}

/**
 * Applies the config's margin resource ids. A null config changes nothing, and null entries keep
 * the current margins.
 */
fun View?.applyMarginsFromConfig(config: LayoutConfigData?) {
    if (config == null) return
    setMarginsFromResources(
        marginStart = config.marginStart,
        marginTop = config.marginTop,
        marginEnd = config.marginEnd,
        marginBottom = config.marginBottom
    )
}

/**
 * Extends the outline radius pixels below the view, so only the top corners appear rounded, then
 * clips to it.
 */
fun View?.applyBottomOutlineClip(radius: Float) {
    if (this == null) return
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                (view.height + radius).toInt(),
                radius
            )
        }
    }
    clipToOutline = true
}

/**
 * Measures the tight pixel bounds of text with an anti-aliased paint at textSize and the given
 * typeface, or the default typeface when null.
 */
fun getTextBounds(text: String, textSize: Float, typeface: Typeface?): Rect {
    val paint: Paint = TextPaint()
    paint.isAntiAlias = true
    paint.textSize = textSize
    if (typeface != null) {
        paint.typeface = typeface
    }
    val rect = Rect()
    paint.getTextBounds(text, 0, text.length, rect)
    return rect
}

/**
 * Overwrites margins only if at least one given value differs from the current one; null values
 * mean "keep current". Params are changed in place, and views without MarginLayoutParams are
 * skipped.
 */
fun View?.setMarginsIfChanged(
    overrideMarginStart: Int? = null,
    overrideMarginTop: Int? = null,
    overrideMarginEnd: Int? = null,
    overrideMarginBottom: Int? = null
) {
    val marginLayoutParams = this?.layoutParams as? ViewGroup.MarginLayoutParams
    if (marginLayoutParams != null &&
        (
                !isMarginEqual(
                    marginLayoutParams.marginStart,
                    overrideMarginStart
                ) ||
                        !isMarginEqual(
                            marginLayoutParams.topMargin,
                            overrideMarginTop
                        ) ||
                        !isMarginEqual(
                            marginLayoutParams.bottomMargin,
                            overrideMarginBottom
                        ) ||
                        !isMarginEqual(
                            marginLayoutParams.marginEnd,
                            overrideMarginEnd
                        )
                )
    ) {
        val marginStart = overrideMarginStart ?: marginLayoutParams.marginStart
        val marginTop = overrideMarginTop ?: marginLayoutParams.topMargin
        val marginEnd = overrideMarginEnd ?: marginLayoutParams.marginEnd
        val marginBottom = overrideMarginBottom ?: marginLayoutParams.bottomMargin
        marginLayoutParams.setMargins(
            marginStart,
            marginTop,
            marginEnd,
            marginBottom
        )
    }
}

fun applyOutlineRoundRect(
    topRadius: Float,
    bottomRadius: Int,
    view: View?
) {
    if (view == null) return
    // TopBottomRoundOutlineProvider takes (bottomRadius, topRadius), the reverse of this function's
    // parameter order.
    view.outlineProvider = TopBottomRoundOutlineProvider(bottomRadius, topRadius)
    view.clipToOutline = true
}

/**
 * Builds a rectangle in backgroundColor with a solid stroke, rounded only when cornerRadius is
 * above zero.
 */
fun createStrokedRoundedDrawable(
    backgroundColor: Int,
    cornerRadius: Float,
    strokeColor: Int,
    strokeWidth: Int
): GradientDrawable {
    val drawable = ViewInflater.createShapeDrawable(GradientDrawable.RECTANGLE, backgroundColor)
    if (cornerRadius > 0f) {
        drawable.cornerRadius = cornerRadius
    }
    drawable.setStroke(strokeWidth, strokeColor)
    return drawable
}

/**
 * Sets compound drawable padding for size index 0, 1 or 2 (large, medium and small, as
 * getSizeIndex produces them) and returns the matching text size in pixels. Any other value leaves
 * the padding alone and returns the medium size.
 */
fun ZButton.applyButtonSizePadding(buttonSize: Int): Float {
    return when (buttonSize) {
        0 -> {
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            resources.getDimension(R.dimen.sushi_textsize_500)
        }
        1 -> {
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            resources.getDimension(R.dimen.sushi_textsize_300)
        }
        2 -> {
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            resources.getDimension(R.dimen.sushi_textsize_200)
        }
        else -> {
            resources.getDimension(R.dimen.sushi_textsize_300)
        }
    }
}

/**
 * True when no override is given or the override equals the current value.
 */
fun isMarginEqual(layoutParamVal: Int, overrideVal: Int?) =
    (overrideVal == null) || (overrideVal == layoutParamVal)

/**
 * Scales the HSV value by brightness and sets alpha from a 0..1 fraction, discarding the color's
 * own alpha. Example: brightness 0.8 turns a value of 1.0 into 0.8, and alpha 0.5 gives 127.
 */
fun adjustColorBrightness(brightness: Float, alpha: Float, color: Int): Int {
    val hsv = FloatArray(3)

    // convert to hsv
    Color.colorToHSV(color, hsv)

    hsv[2] *= brightness

    val adjustedcolor: Int = Color.HSVToColor((255 * alpha).toInt(), hsv)
    return adjustedcolor
}

/**
 * Builds a text style id from weight and size through TextStyleBuilder. An unparsable size is
 * logged and left at the builder's default.
 */
fun getTextStyleFromSize(data: TextSizeData): Int {
    val rt = TextStyleBuilder()
    data.weight?.let { rt.weight = it }
    try {
        if (data.size != null) {
            rt.size = data.size!!.toInt()
        }
    } catch (e: NumberFormatException) {
        AppUtils.logException(e)
    }

    return rt.build()
}

/**
 * Sets margins in pixels, keeping the current value for each null argument. Views without
 * MarginLayoutParams are skipped, and no layout is requested here.
 */
fun View?.setMargins(
    marginStart: Int? = null,
    marginTop: Int? = null,
    marginEnd: Int? = null,
    marginBottom: Int? = null
) {
    val params = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        marginStart ?: params.marginStart,
        marginTop ?: params.topMargin,
        marginEnd ?: params.marginEnd,
        marginBottom ?: params.bottomMargin
    )
}

/**
 * Sets the [left] and [right] margins of this view in pixels (as given, not mirrored for
 * right-to-left layouts); the top and bottom margins stay. Views without MarginLayoutParams are left alone.
 */
@JvmName("setLeftRightMargins")
fun View?.setMargins(left: Int, right: Int) {
    val params = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.leftMargin = left
    params.rightMargin = right
    layoutParams = params
}

/**
 * Turns off clipChildren on this view if it is a group, then on each ancestor View. A view with no
 * parent is left unchanged and ends the walk. Unlike disableClipping, clipToPadding is left alone.
 */
fun View.clipChildrenRecursively(
) {
    this.parent ?: return
    if (this is ViewGroup) {
        this.clipChildren = false
    }
    if (this.parent is View) {
        (this.parent as View).clipChildrenRecursively()
    }
}

/**
 * Counts lines by the same rules as wrapText.
 */
fun countWrappedLines(text: String, width: Float, textPaint: Paint): Int {
    return wrapText(text, width, textPaint).size
}

/**
 * Converts dp to pixels with the display density and adds 0.5 so a later truncating cast rounds to
 * nearest: 10dp at density 2.75 gives 28.0, which casts to 28.
 */
fun dpToPx(context: Context, dp: Float): Float {
    val displayMetrics = context.resources.displayMetrics
    return dp * displayMetrics.density + 0.5f
}

/**
 * Wraps text in okra_medium at textSize pixels and joins the first numOfLines lines with spaces.
 * If there are two or more lines and the first is shorter than the second's length plus
 * maxLenBeforePrefix, the result is cut to maxLenBeforePrefix characters. context must be
 * non-null.
 */
fun getEllipsizedText(
    context: Context?,
    text: String,
    width: Float,
    numOfLines: Int,
    textSize: Int,
    maxLenBeforePrefix: Int
): String {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    textPaint.typeface = androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.okra_medium)
    textPaint.textSize = textSize.toFloat()

    val lines = wrapText(text, width, textPaint)
    val trimmedLines = lines.subList(0, minOf(numOfLines, lines.size))
    val trimmedText = trimmedLines.joinToString(" ")
    return if (lines.size > 1 && lines[0].length < (lines[1].length + maxLenBeforePrefix)) {
        trimmedText.take(maxLenBeforePrefix)
    } else
        trimmedText
}

/**
 * Uses maxLines when positive, else the styled attribute value, else unlimited. Ellipsize is set
 * only when lines are limited: the given value, else the styled one, else END if maxLines came
 * from the caller. Example: maxLines 2 with no ellipsize anywhere gives END; 0 with no styled
 * limit gives unlimited lines and no ellipsize.
 */
fun ZTextView.applyMaxLinesAndEllipsize(
    maxLines: Int?,
    ellipsize: TextUtils.TruncateAt?
) {
    val validMaxLines = maxLines?.takeIf { it > 0 }
    this.maxLines = validMaxLines ?: getMaxLinesFromStyledAttrs() ?: Int.MAX_VALUE

    this.ellipsize = if (this.maxLines != Int.MAX_VALUE) {
        ellipsize ?: getEllipsizeFromStyledAttrs()
        ?: if (validMaxLines != null) TextUtils.TruncateAt.END else null
    } else {
        null
    }
}

/**
 * Converts dp to pixels with the system display density, truncating. It does not depend on any
 * context's configuration.
 */
fun dpToPxSystem(dp: Float): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Returns the typeface for the data's font weight, via getTypefaceForWeight.
 */
fun getTypefaceFromTextData(textData: TextData, context: Context?): Typeface? {
    return getTypefaceForWeight(textData.font, context)
}

/**
 * Resizes the holder's item view when its width differs from what getWidthResolution gives for
 * visibleCards. orientation is passed as the card-count argument, so a value of 1 gives
 * MATCH_PARENT. A missing, WRAP_CONTENT or MATCH_PARENT width is compared as the laid-out width
 * instead. Without visibleCards nothing changes.
 */
fun updateVisibleCardWidth(data: VisibleCardsProvider, holder: RecyclerView.ViewHolder?, orientation: Int) {
    val visibleCards = data.visibleCards?.toFloat() ?: return
    var currentWidth: Int? = holder?.itemView?.layoutParams?.width
    if (currentWidth == null ||
        currentWidth == ViewGroup.LayoutParams.WRAP_CONTENT ||
        currentWidth == ViewGroup.LayoutParams.MATCH_PARENT
    ) {
        currentWidth = holder?.itemView?.width
    }

    val desiredWidth = holder?.itemView?.context?.let {
        getWidthResolution(it, orientation, visibleCards)
    }
    if (desiredWidth != currentWidth && holder != null) {
        holder.itemView?.setLayoutSize(
            visibleCards,
            orientation
        )
    }
}

fun dpToPxSystemInt(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Maps a weight name, ignoring case, to an okra font. "light" gives okra_light; "medium" and
 * "regular" give okra_regular; "semibold" gives okra_medium; "bold" gives okra_semibold;
 * "extrabold" gives okra_bold. Anything else gives okra_regular. Needs a non-null context.
 */
fun getTypefaceForWeight(data: TextSizeData?, context: Context?): Typeface? {
    return when {
        "light".equals(data?.weight, true) ->
            androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.okra_light)

        "medium".equals(data?.weight, true) ->
            androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.okra_regular)

        "regular".equals(data?.weight, true) ->
            androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.okra_regular)

        "bold".equals(data?.weight, true) ->
            androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.okra_semibold)

        "extrabold".equals(data?.weight, true) ->
            androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.okra_bold)

        "semibold".equals(data?.weight, true) ->
            androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.okra_medium)

        else -> androidx.core.content.res.ResourcesCompat.getFont(context!!, R.font.okra_regular)
    }
}

/**
 * Installs a ButtonClickListener that wraps originalListener with trackingFunction, replacing any
 * earlier click listener on this view.
 */
fun View.setOnClickWithTracking(
    trackingFunction: (() -> TrackingData2?)?,
    originalListener: View.OnClickListener?
) {
    setOnClickListener(ButtonClickListener(trackingFunction, 9, originalListener, this))
}

/**
 * Converts dp using the screen's physical horizontal dpi rather than the density bucket, rounding
 * the result. At xdpi 320 each dp is 2 pixels, so 10 becomes 20. Results can differ from dpToPx on
 * the same device.
 */
fun convertDpToPixel(dp: Int, context: Context): Int {
    return Math.round(context.resources.displayMetrics.xdpi / 160 * dp)
}

/**
 * Returns the sushi_spacing_between_small dimension in pixels for "dashed" underline data, else 0.
 * Also 0 when context is null.
 */
fun getDashedUnderlineSpacing(context: Context?, data: UnderlineButtonData?): Float {
    return if (data?.type == "dashed") {
        context?.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f
    } else 0f
}

/**
 * Each non-null argument is a dimension resource id resolved to pixels; null keeps the current
 * padding on that side.
 */
fun View?.setPaddingFromResources(
    paddingStart: Int? = null,
    paddingTop: Int? = null,
    paddingEnd: Int? = null,
    paddingBottom: Int? = null
) {
    if (this == null) return
    val resolvedStart = paddingStart?.let { resources?.getDimensionPixelOffset(it) } ?: getPaddingStart()
    val resolvedTop = paddingTop?.let { resources?.getDimensionPixelOffset(it) } ?: getPaddingTop()
    val resolvedEnd = paddingEnd?.let { resources?.getDimensionPixelOffset(it) } ?: getPaddingEnd()
    val resolvedBottom = paddingBottom?.let { resources?.getDimensionPixelOffset(it) } ?: getPaddingBottom()
    setPadding(
        resolvedStart,
        resolvedTop,
        resolvedEnd,
        resolvedBottom
    )
}

/**
 * Same physical-dpi conversion as convertDpToPixel, for fractional dp.
 */
fun convertFloatDpToPixel(context: Context, dp: Float): Int {
    return Math.round(context.resources.displayMetrics.xdpi / 160 * dp)
}

/**
 * Resolves the theme's windowBackground attribute for this context through
 * ViewUtils2.getThemeColor.
 */
fun Context.getWindowBackgroundColor() = ViewUtils2.getThemeColor(android.R.attr.windowBackground, this)

/**
 * Strokes a rounded border onto canvas with a linear gradient built from the border's colors. It
 * returns the gradient so the caller can pass it back on the next draw instead of building a new
 * one. With no colors it draws nothing and returns linearGradient. With default arguments the
 * bounds span the view's measured size; the stroke width is border.width in dp, else
 * defaultStrokeWidth pixels.
 */
fun drawBorderGradient(
    view: View,
    canvas: Canvas?,
    border: Border,
    paint: Paint,
    path: Path,
    bounds: Rect,
    linearGradient: LinearGradient?,
    defaultStrokeWidth: Int,
    corners: FloatArray,
    borderGradientStartX: Int = 0,
    borderGradientStartY: Int = 0,
    borderGradientEndX: Int = view.measuredHeight,
    borderGradientEndY: Int = view.measuredWidth
): LinearGradient? {
    val colorsCount = border.colors?.size ?: 0
    if (colorsCount < 1) return linearGradient
    // A lone color is duplicated inside border.colors itself, since LinearGradient needs at least
    // two colors. The model keeps the added entry afterwards.
    if (colorsCount < 2) {
        border.colors?.let { it.add(it[0]) }
    }
    path.reset()
    // right takes borderGradientEndY, and bottom takes borderGradientEndX plus the start Y. With
    // default arguments this gives the measured width and height.
    bounds.set(borderGradientStartX, borderGradientStartY, borderGradientEndY, borderGradientEndX + borderGradientStartY)
    // A passed-in gradient is reused as is, so its coordinates stay at the bounds it was built
    // with, even if the view size has changed.
    val gradient: LinearGradient = linearGradient ?: LinearGradient(
        bounds.left.toFloat(),
        bounds.top.toFloat(),
        bounds.right.toFloat(),
        bounds.bottom.toFloat(),
        border.colors?.mapNotNull {
            getColorFromData(view.context, it)
        }?.toIntArray() ?: IntArray(0),
        null,
        Shader.TileMode.CLAMP
    )
    paint.isAntiAlias = true
    paint.strokeWidth = border.width?.let { dpToPxSystem(it).toFloat() } ?: defaultStrokeWidth.toFloat()
    paint.shader = gradient
    // path.reset above keeps earlier calls' shapes out of this path; corners is the eight-value
    // radius array.
    path.addRoundRect(
        RectF(bounds), corners, Path.Direction.CW)
    canvas?.drawPath(path, paint)
    return gradient
}

/**
 * Dims what lies behind the window, lets the window extend past screen limits, and uses
 * systemUiVisibility flags to hide the status and navigation bars in sticky immersive mode.
 */
fun setTransparentWindowFlags(window: Window) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    window.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

/**
 * Applies the config's padding resource ids. A null config does nothing, and null entries keep the
 * current padding.
 */
fun View?.applyPaddingFromConfig(config: LayoutConfigData?) {
    if (config == null) return
    setPaddingFromResources(
        paddingStart = config.paddingStart,
        paddingTop = config.paddingTop,
        paddingEnd = config.paddingEnd,
        paddingBottom = config.paddingBottom
    )
}

/**
 * Calls callback with this list once RecyclerViewReadyObserver reports it ready through onReady.
 */
fun RecyclerView.attachScrollCallback(callback: (RecyclerView) -> Unit) {
    val setupper = RecyclerViewReadyObserver(this)
    setupper.listener = object : RecyclerViewReadyObserver.Listener {
        override fun onReady() {
            callback.invoke(this@attachScrollCallback)
        }
    }
    setupper.observe()
}

/**
 * True when the whole string parses as an Int: "42" and "-7" pass, while "4.2", " " and values
 * outside Int range fail. Null or empty is false.
 */
fun isIntegerString(str: String?): Boolean {
    return if (TextUtils.isEmpty(str)) {
        false
    } else {
        try {
            str?.toInt()
        } catch (e: Exception) {
            return false
        }
        true
    }
}

/**
 * Unlike applyPaddingFromConfig, all four padding ids must be set, since each is read with !!. The
 * values apply as relative start and end padding.
 */
fun View?.applyPaddingRelative(layoutConfig: LayoutConfigData?) {
    if (this == null) {
        return
    }
    layoutConfig ?: return
    val startPadding: Int = getDimensionPixel(layoutConfig.paddingStart!!, context)
    val topPadding: Int = getDimensionPixel(layoutConfig.paddingTop!!, context)
    val endPadding: Int = getDimensionPixel(layoutConfig.paddingEnd!!, context)
    val bottomPadding: Int = getDimensionPixel(layoutConfig.paddingBottom!!, context)
    setPaddingRelative(startPadding, topPadding, endPadding, bottomPadding)
}

/**
 * Maps a numeric font weight from 100 to 800 to the matching Sushi text appearance style; any
 * other value uses Regular.
 */
fun getTextAppearanceRes(textStyle: Int): Int =
    when (textStyle) {
        100 -> R.style.TextAppearance_Sushi_Thin
        200 -> R.style.TextAppearance_Sushi_ExtraLight
        300 -> R.style.TextAppearance_Sushi_Light
        400 -> R.style.TextAppearance_Sushi_Regular
        500 -> R.style.TextAppearance_Sushi_Medium
        600 -> R.style.TextAppearance_Sushi_SemiBold
        700 -> R.style.TextAppearance_Sushi_Bold
        800 -> R.style.TextAppearance_Sushi_ExtraBold
        else -> R.style.TextAppearance_Sushi_Regular
    }
