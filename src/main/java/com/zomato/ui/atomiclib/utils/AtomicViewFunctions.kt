package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.PreDrawBlurController
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

// ---- backgrounds ----

/** A drawable filled with [color], rounded by [radius] (or by the eight [radii]), with an optional stroke. */
private fun roundedDrawable(color: Int?, radius: Float?, radii: FloatArray?, strokeColor: Int?, strokeWidth: Number?): GradientDrawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        color?.let { setColor(it) }
        if (radii != null) cornerRadii = radii else cornerRadius = radius ?: 0f
        val width = strokeWidth?.toFloat()?.toInt() ?: 0
        if (width > 0 && strokeColor != null) setStroke(width, strokeColor)
    }

/** Fills [view] with [color], its corners rounded by the eight [radii] (x/y per corner). */
fun setRoundedBackground(color: Int, view: View?, radii: FloatArray) {
    view?.background = roundedDrawable(color, null, radii, null, null)
}

/**
 * Fills this view with [bgColor] rounded by [radius] pixels (or by the eight [cornerRadii]) and
 * strokes it [strokeWidth] pixels wide in [strokeColor].
 */
fun View.setRoundedBackground(bgColor: Int, radius: Float, strokeColor: Int, strokeWidth: Number, cornerRadii: FloatArray? = null) {
    background = roundedDrawable(bgColor, radius, cornerRadii, strokeColor, strokeWidth)
}

/** Fills [view] with [bgColor], rounded by the eight [radii], with a stroke of [strokeWidth] in [strokeColor]. */
fun setRoundedBackgroundWithStroke(view: View?, bgColor: Int, radii: FloatArray, strokeColor: Int? = null, strokeWidth: Number? = null) {
    view?.background = roundedDrawable(bgColor, null, radii, strokeColor, strokeWidth)
}

/** Fills [view] with [bgColor], rounded by the eight [radii] (square when null), stroked [strokeWidth] wide in [strokeColor]. */
fun setBackgroundWithStroke(view: View?, bgColor: Int, radii: FloatArray?, strokeColor: Int, strokeWidth: Number) {
    view?.background = roundedDrawable(bgColor, 0f, radii, strokeColor, strokeWidth)
}

/** Fills [view] with [color], its corners rounded by the eight [radii]. */
fun setRoundedCornerBackground(color: Int, view: View?, radii: FloatArray) {
    view?.background = roundedDrawable(color, null, radii, null, null)
}

/** Gives [view] a background of its current colour rounded by [radius] pixels; [strokeWidth] > 0 adds a stroke of that colour. */
fun setCornerRadius(radius: Float?, strokeWidth: Int, view: View?) {
    view ?: return
    val color = (view.background as? android.graphics.drawable.ColorDrawable)?.color
        ?: view.backgroundTintList?.defaultColor
        ?: Color.TRANSPARENT
    view.background = roundedDrawable(color, radius ?: 0f, null, color, strokeWidth)
    view.clipToOutline = true
}

/** Fills this view with [bgColor] rounded by [radius] pixels (or the eight [radii]) with a stroke of [strokeWidth] in [strokeColor]. */
fun View.setRoundedRectBackground(bgColor: Int, radius: Number, strokeColor: Int, strokeWidth: Number, radii: FloatArray? = null) {
    background = roundedDrawable(bgColor, radius.toFloat(), radii, strokeColor, strokeWidth)
}

/** As [setRoundedRectBackground]; the last two arguments are the eight corner radii and a dash length (unused when null). */
fun View.setBackgroundAndStroke(bgColor: Int, radius: Number, strokeColor: Int, strokeWidth: Number, radii: FloatArray?, dashWidth: Float?) {
    background = roundedDrawable(bgColor, radius.toFloat(), radii, strokeColor, strokeWidth).apply {
        if (dashWidth != null && strokeWidth.toInt() > 0) setStroke(strokeWidth.toInt(), strokeColor, dashWidth, dashWidth)
    }
}

/** As [setRoundedRectBackground]. */
fun View.setRoundedBackgroundAndBorder(bgColor: Int, radius: Float, borderColor: Int, borderWidth: Number, radii: FloatArray? = null) {
    background = roundedDrawable(bgColor, radius, radii, borderColor, borderWidth)
}

/** Fills this view with [color], rounded by the eight [cornerRadius], bordered [borderWidth] wide in [borderColor]. */
fun View.addRoundedBackgroundAndBorder(cornerRadius: FloatArray, color: Int, borderColor: Int, borderWidth: Number) {
    background = roundedDrawable(color, null, cornerRadius, borderColor, borderWidth)
}

/**
 * Fills this view with [bgColor] rounded by the eight [radii], stroked [strokeWidth] wide in
 * [strokeColor]; -1 for a colour keeps the view's own.
 */
fun View.roundCornerWithStroke(bgColor: Int, radii: FloatArray, strokeColor: Int, strokeWidth: Float) {
    val own = (background as? android.graphics.drawable.ColorDrawable)?.color ?: Color.TRANSPARENT
    val fill = if (bgColor == -1) own else bgColor
    background = roundedDrawable(fill, null, radii, if (strokeColor == -1) fill else strokeColor, strokeWidth)
    clipToOutline = true
}

/** Fills this view with [bgColor] rounded by [cornerRadius], stroked [strokeWidth] wide in [strokeColor]; the last argument gives the eight radii instead. */
fun View.applyStrokedBackgroundDefaults(bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, radii: FloatArray?) {
    background = roundedDrawable(bgColor, cornerRadius.toFloat(), radii, strokeColor, strokeWidth)
}

/** Fills [container] with [bgColor] rounded by [cornerRadius], bordered [borderSize] wide in [borderColor]. */
fun applyStrokedBackgroundDefaults(container: View?, bgColor: Int, cornerRadius: Float, borderColor: Int, borderSize: Number) {
    container?.background = roundedDrawable(bgColor, cornerRadius, null, borderColor, borderSize)
}

/** Makes this view a circle filled with [color], stroked [strokeWidth] wide in [strokeColor]. */
fun View.setCircularBackgroundColorWithStroke(color: Int, strokeColor: Int, strokeWidth: Int) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
    }
}

/** Fills this view with a vertical gradient from [startColor] to [endColor]. */
fun View.setGradientBackground(startColor: Int, endColor: Int) {
    background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
}

/**
 * Fills this view with [gradient] laid along [orientation]; without a gradient it is filled with
 * the colour resource [defaultColorRes].
 */
fun View.setGradientBackground(
    gradient: GradientColorData?,
    defaultColorRes: Int,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) {
    val fallback = ContextCompat.getColor(context, defaultColorRes)
    val colors = gradient?.colors?.map { ColorUtils.resolve(context, it) ?: fallback }.orEmpty()
    background = when {
        colors.size >= 2 -> GradientDrawable(orientation, colors.toIntArray())
        colors.size == 1 -> GradientDrawable(orientation, intArrayOf(colors[0], colors[0]))
        else -> GradientDrawable(orientation, intArrayOf(fallback, fallback))
    }
}

/** Colours the outline shadows of this view (API 28+): [ambientColor] and [spotColor]. */
fun View.setOutlineShadowColors(ambientColor: Int, spotColor: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        outlineAmbientShadowColor = ambientColor
        outlineSpotShadowColor = spotColor
    }
}

/** The colour [colorData] names (its colour resource and tint), or null when it names none. */
fun Context.getColorFromColorRes(colorData: ColorData?): Int? = ColorUtils.resolve(this, colorData)

/** The colour of [placeHolderColor] in [view]'s context, or null. */
fun getPlaceholderColor(placeHolderColor: ColorData?, view: View?): Int? {
    val context = view?.context ?: return null
    return ColorUtils.resolve(context, placeHolderColor)
}

// ---- padding and margins ----

/** Pads this view by the dimension resources given (0 for none). */
fun View.setPaddingRes(startRes: Int, topRes: Int, endRes: Int, bottomRes: Int) {
    fun px(id: Int) = if (id == 0) 0 else resources.getDimensionPixelOffset(id)
    setPaddingRelative(px(startRes), px(topRes), px(endRes), px(bottomRes))
}

/** Pads this view (when there is one) by the pixel values given; null keeps that side's padding. */
fun View?.setViewPadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    this ?: return
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
}

/** Pads this view (when there is one) by the pixel values given; null keeps that side's padding. */
fun View?.updateViewPadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setViewPadding(left, top, right, bottom)

/** Pads this list at the sides by [leftPaddingConfig] and [rightPaddingConfig] pixels; null keeps that side's padding. */
fun RecyclerView.applyPaddingConfig(leftPaddingConfig: Int? = null, rightPaddingConfig: Int? = null) {
    setPadding(leftPaddingConfig ?: paddingLeft, paddingTop, rightPaddingConfig ?: paddingRight, paddingBottom)
    clipToPadding = false
}

/** Sets the margins of this view to the dimension resources given; null keeps that side's margin. */
fun View.setMarginByDimensions(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = resources.getDimensionPixelOffset(it) }
    top?.let { params.topMargin = resources.getDimensionPixelOffset(it) }
    end?.let { params.marginEnd = resources.getDimensionPixelOffset(it) }
    bottom?.let { params.bottomMargin = resources.getDimensionPixelOffset(it) }
    layoutParams = params
}

/** Sets the margins of this view to the dimension resources given: start, end, top and bottom; null keeps that side's margin. */
fun View.setRightMargin(start: Int? = null, end: Int? = null, top: Int? = null, bottom: Int? = null) =
    setMarginByDimensions(start = start, top = top, end = end, bottom = bottom)

/** Sets the margins of [view] from [config]. */
fun setMarginLayoutConfig(view: View?, config: LayoutConfigData?) = ViewUtils.applyMarginsFromConfig(view, config)

// ---- text ----

/** Shows [data] in this view: text, colour, size, font and visibility. */
fun TextView.setTextViewAttributes(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in this view as markdown. */
fun TextView.setMarkDownTextToTextView(data: ZTextData?) = ViewUtils.applyMarkdownTextDefaults(this, data)

/** Shows [data] in this view with the text style its type asks for. */
fun ZTextView.setZTextAsPerTypeV2(data: ZTextData?) {
    data?.type?.let { setTextViewType(it) }
    setTextData(data)
}

/** The dimension resource of the text size of [font] (its size step, "050" ... "900"). */
fun getTextSizeDimen(font: TextSizeData?): Int = ZTextView.getTextSizeDimen(font?.getTextStyleFromFont() ?: ZTextView.DEFAULT_TYPE)

/** The text type (as ZTextView types go: tens are weight, units are size) of this font, or null when it gives no size. */
fun TextSizeData.getTextStyleFromFont(): Int? {
    val sizeIndex = when (textSize) {
        "050" -> 0; "100" -> 1; "200" -> 2; "300" -> 3; "400" -> 4; "500" -> 5
        "600" -> 6; "700" -> 7; "800" -> 8; "900" -> 9
        else -> return null
    }
    val weight = when (type?.lowercase()) {
        "light", "thin", "extralight" -> 1
        "medium" -> 3
        "semibold" -> 4
        "bold", "extrabold", "black" -> 5
        else -> 2
    }
    return weight * 10 + sizeIndex
}

/** The text appearance style of font weight [weight] (100 thin ... 800 extra bold). */
fun getTextAppearanceResId(weight: Int): Int = when {
    weight <= 100 -> R.style.TextAppearance_Sushi_Thin
    weight <= 200 -> R.style.TextAppearance_Sushi_ExtraLight
    weight <= 300 -> R.style.TextAppearance_Sushi_Light
    weight <= 400 -> R.style.TextAppearance_Sushi_Regular
    weight <= 500 -> R.style.TextAppearance_Sushi_Medium
    weight <= 600 -> R.style.TextAppearance_Sushi_SemiBold
    weight <= 700 -> R.style.TextAppearance_Sushi_Bold
    else -> R.style.TextAppearance_Sushi_ExtraBold
}

/** Whether text alignment [this] ("right", "end", ...) puts the text on the right. */
fun String?.isTextAlignmentRtl(): Boolean = when (this?.lowercase()) {
    "right", "end" -> true
    else -> false
}

/** Lays [textView] out right-to-left when [isRTL], else left-to-right. */
fun setRTLBasedOnRendererRTL(isRTL: Boolean, textView: TextView?) {
    textView ?: return
    textView.layoutDirection = if (isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    textView.textDirection = if (isRTL) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
    textView.gravity = (if (isRTL) Gravity.END else Gravity.START) or Gravity.CENTER_VERTICAL
}

/**
 * Shows [spannableString] in [textColor] with [iconCount] copies of the icon glyph [iconString]
 * (in [iconColorInt], at [iconTextSize] pixels) before the text when [shouldDrawableStart], else
 * after it, [drawablePadding] pixels apart; [textViewType] sets the text style.
 */
fun TextView.setTextViewToRTLBasedOnRendererRTL(
    shouldDrawableStart: Boolean,
    iconString: String,
    iconTextSize: Float,
    spannableString: String,
    textColor: Int,
    drawablePadding: Number? = null,
    iconColorInt: Int? = null,
    iconCount: Int = 1,
    textViewType: Int? = null
) {
    textViewType?.let { (this as? ZTextView)?.setTextViewType(it) }
    val glyph = ZIconFontTextView.glyphFor(iconString).orEmpty()
    val icons = SpannableStringBuilder()
    repeat(iconCount.coerceAtLeast(0)) { icons.append(glyph) }
    if (icons.isNotEmpty()) {
        icons.setSpan(AbsoluteSizeSpan(iconTextSize.toInt()), 0, icons.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        icons.setSpan(ForegroundColorSpan(iconColorInt ?: textColor), 0, icons.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        icons.setSpan(IconFontTypefaceSpan(), 0, icons.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val gap = if (icons.isNotEmpty()) " " else ""
    val builder = SpannableStringBuilder()
    if (shouldDrawableStart) builder.append(icons).append(gap).append(spannableString)
    else builder.append(spannableString).append(gap).append(icons)
    drawablePadding?.let { compoundDrawablePadding = it.toInt() }
    setTextColor(textColor)
    text = builder
    visibility = View.VISIBLE
}

/** Draws its text in the icon font. */
private class IconFontTypefaceSpan : android.text.style.MetricAffectingSpan() {
    override fun updateDrawState(tp: android.text.TextPaint) = apply(tp)
    override fun updateMeasureState(tp: android.text.TextPaint) = apply(tp)
    private fun apply(tp: android.text.TextPaint) {
        tp.typeface = FontWrapper.getTypeface(FontWrapper.Fonts.IconFont)
    }
}

/**
 * [text] in [textColor] with the glyph [iconStart] before it and [iconEnd] after it, the glyphs
 * in [textIconColors] (start, end; else the text colour) at [iconSizes] pixels (else [textSize]).
 */
fun buildTextWithIcons(
    context: Context?,
    text: CharSequence?,
    textColor: Int,
    iconEnd: String?,
    iconStart: String?,
    textSize: Float,
    textIconColors: IntArray? = null,
    iconSizes: FloatArray? = null
): CharSequence {
    val builder = SpannableStringBuilder()
    val icons = ArrayList<String?>()
    val colors = ArrayList<Int>()
    val sizes = ArrayList<Float>()
    fun addIcon(code: String, index: Int) {
        icons.add(code)
        colors.add(textIconColors?.getOrNull(index) ?: textIconColors?.firstOrNull() ?: textColor)
        sizes.add(iconSizes?.getOrNull(index) ?: textSize)
    }
    if (!iconStart.isNullOrEmpty()) {
        builder.append("$ ")
        addIcon(iconStart, 0)
    }
    builder.append(text ?: "")
    if (!iconEnd.isNullOrEmpty()) {
        builder.append(" $")
        addIcon(iconEnd, if (iconStart.isNullOrEmpty()) 0 else 1)
    }
    if (icons.isEmpty()) return builder
    return IconFontSpanUtils.replaceIcons(context, builder, icons.toTypedArray(), colors.toIntArray(), sizes.toFloatArray(), false, textSize, 0)
}

/** The glyph of icon code [code] in the icon font ("" when there is none). */
fun getIconText(code: String?): String = ZIconFontTextView.glyphFor(code).orEmpty()

/**
 * Shows [text] in [textColor] on this button with the glyphs [prefixIcon] before and [suffixIcon]
 * after it at [iconSize] pixels; [isBold] bolds the glyphs.
 */
fun TextView.setIconTextButton(text: String?, textColor: Int, suffixIcon: String?, prefixIcon: String?, iconSize: Float, isBold: Boolean) {
    val builder = SpannableStringBuilder()
    val icons = ArrayList<String?>()
    if (!prefixIcon.isNullOrEmpty()) {
        builder.append("$ ")
        icons.add(prefixIcon)
    }
    builder.append(text ?: "")
    if (!suffixIcon.isNullOrEmpty()) {
        builder.append(" $")
        icons.add(suffixIcon)
    }
    setTextColor(textColor)
    this.text = if (icons.isEmpty()) builder else
        IconFontSpanUtils.replaceIcons(context, builder, icons.toTypedArray(), IntArray(icons.size) { textColor }, FloatArray(icons.size) { iconSize }, isBold, iconSize, 0)
}

/**
 * Shows [title] in [titleColor] on this button with the glyph [prefixIconCode] before it and
 * [suffixIconCode] after it; [colorSpansColors] and [colorSpansFontSizes] colour and size the
 * glyphs, [pricePaddingEnd] pixels of padding follow the text.
 */
fun TextView.setButtonPriceTextDefaults(
    title: String,
    titleColor: Int,
    suffixIconCode: String? = null,
    prefixIconCode: String? = null,
    pricePaddingEnd: Float = 0f,
    colorSpansColors: IntArray? = null,
    colorSpansFontSizes: FloatArray? = null
) {
    val builder = SpannableStringBuilder()
    val icons = ArrayList<String?>()
    if (!prefixIconCode.isNullOrEmpty()) {
        builder.append("$ ")
        icons.add(prefixIconCode)
    }
    builder.append(title)
    if (!suffixIconCode.isNullOrEmpty()) {
        builder.append(" $")
        icons.add(suffixIconCode)
    }
    setTextColor(titleColor)
    setPaddingRelative(paddingStart, paddingTop, pricePaddingEnd.toInt().coerceAtLeast(paddingEnd), paddingBottom)
    text = if (icons.isEmpty()) builder else
        IconFontSpanUtils.replaceIcons(context, builder, icons.toTypedArray(), colorSpansColors, colorSpansFontSizes, false, textSize, 0)
}

/** Gives the compound drawables of [textView] colour [color] and size [size] pixels. */
fun setDrawableToTextView(size: Int, color: Int, textView: TextView?) {
    textView ?: return
    val drawables = textView.compoundDrawablesRelative.map { d ->
        d?.mutate()?.also {
            it.setBounds(0, 0, size, size)
            it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
    textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    textView.setTextColor(color)
}

// ---- icons ----

/** Shows the glyph of [iconData] in this view in its colour; hides the view when there is no icon. */
fun ZIconFontTextView.setIconFont(iconData: IconData?) = setIconData(iconData)

/** Shows the glyph of [iconData] in this view, in its colour and size; hides the view when there is no icon. */
fun ZIconFontTextView.setCustomIconViewData(iconData: IconData?) {
    setIconData(iconData)
    val size = iconData?.fontSize ?: return
    if (size > 0) setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
}

/** Draws [data] in this separator: its kind of line and its colour. */
fun ZSeparator.setSeparatorConfig(data: SnippetConfigSeparator?) {
    if (data == null) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    when (data.snippetConfigSeparatorType?.type?.lowercase()) {
        "dashed" -> setZSeparatorType(ZSeparator.TYPE_DASHED)
        "thick" -> setZSeparatorType(ZSeparator.TYPE_THICK)
        else -> setZSeparatorType(ZSeparator.TYPE_LINE)
    }
    (ColorUtils.resolve(context, data.colorData ?: data.snippetConfigSeparatorType?.color))?.let { setSeparatorColor(it) }
}

// ---- images ----

/** Loads [imageData] into this view, showing it. */
fun ImageView.load(imageData: ImageData?) {
    val url = imageData?.url
    if (url.isNullOrEmpty()) return
    visibility = View.VISIBLE
    Glide.with(this).load(url).into(this)
}

/** Loads [imageData] into this view at width/height [aspectRatio] (the data's own ratio wins); hides it when there is no image. */
fun ImageView.setImageDataWithAspectRatio(imageData: ZImageData?, aspectRatio: Float) {
    val ratio = imageData?.aspectRatio?.takeIf { it > 0f } ?: aspectRatio
    (this as? ZRoundedImageView)?.setAspectRatio(ratio)
    ViewUtils.loadImageOrHide(this, imageData)
}

/**
 * Sizes this view from [imageData] (its width and height in dp), falling back to the width
 * resource [defaultSizeRes] and width/height [defaultAspectRatio], then loads the image.
 */
fun ImageView.setImageDimensions(imageData: ImageData?, defaultAspectRatio: Float, defaultSizeRes: Int) {
    val density = resources.displayMetrics.density
    val width = imageData?.width?.let { (it * density).toInt() } ?: resources.getDimensionPixelSize(defaultSizeRes)
    val ratio = imageData?.aspectRatio?.takeIf { it > 0f } ?: defaultAspectRatio
    val height = imageData?.height?.let { (it * density).toInt() } ?: (width / ratio).toInt()
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
        it.width = width
        it.height = height
    }
    ViewUtils.loadImageOrHide(this, imageData)
}

// ---- other ----

/** [value], kept as it is (a null stays null). */
fun resolveIntValue(value: Int?): Int? = value

/** The ZButton type index of button type [this]: 0 solid, 1 outline, 2 text, -1 unknown. */
fun String?.toZButtonType(): Int = when (this?.lowercase()) {
    "solid" -> 0
    "outline" -> 1
    "text" -> 2
    else -> -1
}

/** The blur of a [BlurView]: [blurRadius] sets how strong it is. */
class BlurSetup(val controller: PreDrawBlurController) {
    var blurRadius: Float
        get() = controller.blurRadius
        set(value) {
            controller.setBlurRadius(value)
        }
}

/** Makes [blurView] blur what of [rootView] lies behind it. */
fun setupBlur(blurView: BlurView, rootView: ViewGroup): BlurSetup {
    val algorithm = if (Build.VERSION.SDK_INT >= 31) RenderEffectBlur() else RenderScriptBlur(rootView.context.applicationContext)
    blurView.blurController.destroy()
    val controller = PreDrawBlurController(blurView, rootView, blurView.overlayColor, algorithm)
    blurView.blurController = controller
    return BlurSetup(controller)
}
