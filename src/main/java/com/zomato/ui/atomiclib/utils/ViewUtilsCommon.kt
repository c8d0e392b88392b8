package com.zomato.ui.atomiclib.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The view helpers of the design system: colours from ColorData, sizes from dimension
 * resources, texts, icons and images onto views, backgrounds, outlines, margins and paddings.
 * ViewUtils and ViewUtils2 both offer them.
 *
 * Margin and padding helpers take either pixel values or dimension resource ids; a value at or
 * above 0x01000000 (the smallest resource id) is read as a dimension resource.
 */
abstract class ViewUtilsCommon {

    // ---- colours ----

    /** The colour [colorData] names, or null when it names none. */
    fun getColor(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    fun resolveColor(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    fun parseColor(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    /** The colour of [colorData] with its transparency applied. */
    fun getColorWithAlpha(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    /** The colour of the hex string [colorHex] ("#RRGGBB"), or [defaultColor] when it does not parse. */
    fun parseColorOrDefault(defaultColor: Int, colorHex: String?): Int {
        if (colorHex.isNullOrBlank()) return defaultColor
        return try {
            Color.parseColor(if (colorHex.startsWith("#")) colorHex else "#$colorHex")
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    /** The colour the theme attribute [attr] holds in [context]. */
    protected fun themeColor(attr: Int, context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return Color.BLACK
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    // ---- sizes ----

    fun getDimensionPixel(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    fun getDimensionPixelSize(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    fun getDimensionPixelOffset(id: Int, context: Context?): Int = resources(context).getDimensionPixelOffset(id)

    fun getDimensionSize(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    fun getDimenPx(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    fun dimen(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    fun resolveDimen(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    fun getDimension(id: Int, context: Context?): Float = resources(context).getDimension(id)

    /** A float value resource (e.g. items per screen) or dimension. */
    fun getFloatDimen(id: Int, context: Context?): Float {
        val value = TypedValue()
        resources(context).getValue(id, value, true)
        return if (value.type == TypedValue.TYPE_FLOAT) value.float else resources(context).getDimension(id)
    }

    fun dpToPxSystemInt(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density).roundToInt()

    fun dpToPxSystem(dp: Number): Int = dpToPxSystemInt(dp)

    /** The same as [dpToPxSystem] written on the value, e.g. `border.width?.dpToPxSystem()`. */
    @JvmName("dpToPxSystemOf")
    fun Number.dpToPxSystem(): Int = dpToPxSystemInt(this)

    fun dpToPx(dp: Number): Int = dpToPxSystemInt(dp)

    fun toPixels(dp: Number): Int = dpToPxSystemInt(dp)

    fun floatDpToPx(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density).roundToInt()

    fun getScreenHeight(context: Context? = null): Int = resources(context).displayMetrics.heightPixels

    fun getScreenWidth(context: Context? = null): Int = resources(context).displayMetrics.widthPixels

    fun getScreenWidthPixels(context: Context?): Int = resources(context).displayMetrics.widthPixels

    fun getDefaultScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getDefaultScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun getDeviceWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** Height of the status bar in pixels, or 0 when the system does not say. */
    fun getStatusBarHeight(context: Context? = null): Int {
        val res = resources(context)
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun getViewHeight(view: View?): Int {
        view ?: return 0
        if (view.height > 0) return view.height
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    // ---- activities and windows ----

    /** The activity [context] belongs to, looking through context wrappers. */
    fun getActivityFromContext(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    fun getActivity(context: Context?): Activity? = getActivityFromContext(context)

    /** Colours the status bar of [activity] with the colour resource [colorRes]. */
    fun setStatusBarColor(activity: Activity?, colorRes: Int) {
        activity ?: return
        activity.window?.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    // ---- texts ----

    /**
     * Shows [textData] on [textView], or sets [visibilityIfNull] when there is no text. The view
     * and data may also be passed as zTextView/view and zTextData.
     */
    @JvmOverloads
    fun applyZTextDataDefaults(
        textView: TextView? = null,
        textData: ZTextData? = null,
        visibilityIfNull: Int = View.GONE,
        zTextData: ZTextData? = null,
        zTextView: TextView? = null,
        view: TextView? = null
    ) {
        val target = textView ?: zTextView ?: view ?: return
        val data = textData ?: zTextData
        if (data == null || data.text.isNullOrEmpty()) {
            target.visibility = visibilityIfNull
            return
        }
        if (target is ZTextView) {
            target.setTextData(data, visibilityIfNull)
            return
        }
        target.visibility = View.VISIBLE
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getTextSizeSp())
        target.setTextColor(data.getTextColor(target.context))
        target.text = if (data.isMarkdownText == 1) Html.fromHtml(data.text.toString(), Html.FROM_HTML_MODE_LEGACY) else data.text
        if (data.maxLines > 0) {
            target.maxLines = data.maxLines
            target.ellipsize = data.ellipsize
        }
        getGravityOrNull(data.alignment)?.let { target.gravity = it }
    }

    fun applyZTextData(textView: TextView?, data: ZTextData?, visibilityIfNull: Int = View.GONE) =
        applyZTextDataDefaults(textView, data, visibilityIfNull)

    fun setTextData(
        textView: TextView? = null,
        data: ZTextData? = null,
        visibilityIfNull: Int = View.GONE,
        isMarkdown: Boolean = false,
        zTextData: ZTextData? = null
    ) {
        val shown = data ?: zTextData
        if (isMarkdown) applyMarkdownTextDefaults(textView, shown, visibilityIfNull) else applyZTextDataDefaults(textView, shown, visibilityIfNull)
    }

    /** Shows the server text [textData] on [textView] in the default style; hides the view without it. */
    fun setTextData(textView: TextView?, textData: TextData?) = applyTextDataDefaults(textView, textData)

    /** Shows the server text [textData] on [textView] as [applyTextDataDefaults] does; hides the view without it. */
    fun applyZTextDataDefaults(textView: TextView?, textData: TextData?) = applyTextDataDefaults(textView, textData)

    fun setZTextData(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    fun setZTextDataDefaults(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    fun setMarkdownText(textView: TextView?, data: ZTextData?) = applyMarkdownTextDefaults(textView, data)

    /**
     * Shows [textData] on [textView] with its text read as markdown (HTML tags), links clickable
     * when [isClickable]. The view and data may also be passed as view and zTextData. With
     * [isMarkdown] false the text is shown as it is, not read as markdown.
     */
    @JvmOverloads
    fun applyMarkdownTextDefaults(
        textView: TextView? = null,
        textData: ZTextData? = null,
        visibilityIfNull: Int = View.GONE,
        isClickable: Boolean = false,
        zTextData: ZTextData? = null,
        view: TextView? = null,
        markdownVersion: Int? = null,
        isMarkdown: Boolean = true
    ) {
        val target = textView ?: view ?: return
        val data = textData ?: zTextData
        applyZTextDataDefaults(target, data, visibilityIfNull)
        if (!isMarkdown) return
        val text = data?.text ?: return
        target.text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
        if (isClickable || data.isClickable) target.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Shows the server text [textData] on [textView] in the view's current style. */
    @JvmOverloads
    fun applyTextDataDefaults(textView: TextView?, textData: TextData?, visibilityIfNull: Int? = View.GONE) {
        val type = (textView as? ZTextView)?.textViewType ?: ZTextView.DEFAULT_TYPE
        applyZTextDataDefaults(textView, ZTextData.create(type = type, textData = textData), visibilityIfNull ?: View.GONE)
    }

    /** Shows [text] (a CharSequence or a TextData), or hides [textView] when there is none. */
    fun setTextOrHide(textView: TextView?, text: Any?) {
        textView ?: return
        val shown: CharSequence? = when (text) {
            is TextData -> text.text
            is CharSequence -> text
            else -> text?.toString()
        }
        if (shown.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = shown
        }
    }

    /** Gravity for a server alignment ("left", "center", "right"); start when unknown. */
    fun getTextGravity(alignment: String?): Int = getGravityOrNull(alignment) ?: Gravity.START

    /**
     * Gravity for a view text alignment (View.TEXT_ALIGNMENT_*): start and end alignments map to
     * start and end gravity; any other value (none set, inherit, by gravity, center) centres.
     */
    fun getTextGravity(textAlignment: Int): Int = when (textAlignment) {
        View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_VIEW_START -> Gravity.START
        View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> Gravity.END
        else -> Gravity.CENTER
    }

    /** Typeface style (Typeface.NORMAL or BOLD) for the font [data]. */
    fun getTextStyleFromSize(data: TextSizeData?): Int = ZTextData.styleForType(0, data)

    // ---- icons ----

    /** Shows the glyph of [iconData] on [iconView], or sets [visibilityIfNull] when there is none. */
    @JvmOverloads
    fun applyIconFontData(iconView: ZIconFontTextView?, iconData: IconData?, visibilityIfNull: Int = View.GONE, defaultColor: Int? = null) {
        iconView?.setIconData(iconData, defaultColor, visibilityIfNull)
    }

    fun setIconData(iconView: ZIconFontTextView?, iconData: IconData?) = applyIconFontData(iconView, iconData)

    /** Shows the glyph of [data] on [iconView] in its colour; hides the view when there is no icon. */
    fun setIconData(iconView: ZIconFontTextView?, data: ZIconData?) = applyIconDataDefaults(iconView, data)

    fun applyIconDataDefaults(iconView: ZIconFontTextView?, data: ZIconData?, visibilityIfNull: Int = View.GONE) {
        iconView?.setZIconData(data, visibilityIfNull)
    }

    // ---- images ----

    /**
     * Loads [imageData] into [imageView], or hides it when there is no url. The view keeps the
     * image's aspect ratio, or [defaultAspectRatio] when the image has none.
     */
    @JvmOverloads
    fun loadImageOrHide(imageView: ImageView?, imageData: ImageData?, defaultAspectRatio: Float? = null) {
        imageView ?: return
        val url = imageData?.url
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        (imageData.aspectRatio ?: defaultAspectRatio)?.takeIf { it > 0f }?.let {
            (imageView as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(it)
        }
        ColorUtils.resolve(imageView.context, imageData.placeHolderColor)?.let { imageView.setBackgroundColor(it) }
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadImageOrHide(imageView: ImageView?, imageData: ZImageData?) {
        imageView ?: return
        val url = imageData?.url
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadImageOrHideWithDefault(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) {
        if (aspectRatio != null && aspectRatio > 0f) (imageView as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(aspectRatio)
        loadImageOrHide(imageView, imageData)
    }

    /**
     * Loads [imageData] into [imageView], keeping the view visible: in the image's aspect ratio or
     * [aspectRatio], over the [placeholder] drawable while loading, with corners rounded by
     * [cornerRadius] pixels when above 0.
     */
    @JvmOverloads
    fun loadImageDefaults(
        imageView: ImageView?,
        imageData: ImageData?,
        aspectRatio: Float? = null,
        placeholder: Int? = null,
        cornerRadius: Int = 0
    ) {
        imageView ?: return
        val url = imageData?.url ?: return
        (imageData.aspectRatio ?: aspectRatio)?.takeIf { it > 0f }?.let {
            (imageView as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(it)
        }
        var request = Glide.with(imageView).load(url)
        placeholder?.let { request = request.placeholder(it) }
        if (cornerRadius > 0) request = request.transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius))
        request.into(imageView)
    }

    fun loadImage(imageView: ImageView?, imageData: ZImageData?) {
        imageView ?: return
        val url = imageData?.url ?: return
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadImageWithDefaults(imageView: ImageView?, imageData: ZImageData?) = loadImage(imageView, imageData)

    /** Loads the server image [imageData] into [imageView] (nothing is loaded without a url). */
    fun loadImage(imageView: ImageView?, imageData: ImageData?) = loadImage(imageView, ZImageData.create(imageData))

    /** Same as [loadImage] for a server image. */
    fun loadImageWithDefaults(imageView: ImageView?, imageData: ImageData?) = loadImage(imageView, imageData)

    /** Loads the server image [imageData] into [imageView] at width/height [aspectRatio] when given; hides it without a url. */
    fun loadImage(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float?) =
        loadImageOrHide(imageView, imageData, aspectRatio)

    /** Loads [imageData] into [imageView] (hiding it without a url), with [aspectRatio] when given. */
    @JvmOverloads
    fun setImageData(imageView: ImageView?, imageData: ImageData?, placeholder: Int? = null, aspectRatio: Float? = null) {
        placeholder?.let { imageView?.setBackgroundColor(it) }
        loadImageOrHide(imageView, imageData, aspectRatio)
    }

    /**
     * Loads the ready image [imageData] into [imageView], hiding the view without a url; [placeholder]
     * (a colour) shows behind it while it loads, else the data's own placeholder.
     */
    fun setImageData(imageView: ImageView?, imageData: ZImageData?, placeholder: Int? = null) {
        imageView ?: return
        if (imageView is com.zomato.ui.atomiclib.atom.ZRoundedImageView) {
            imageView.setImageData(imageData, placeholder)
            return
        }
        if (imageData?.url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        val bg = placeholder ?: imageData?.getBgColor(imageView.context)
        bg?.let { imageView.setBackgroundColor(it) }
        loadImage(imageView, imageData)
    }

    /** Loads the ready image [imageData] into [imageView], sized at width/height [aspectRatio]. */
    fun setImageData(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float) {
        if (aspectRatio > 0f) (imageView as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(aspectRatio)
        setImageData(imageView, imageData, null as Int?)
    }

    /** Sets the scale type named [scaleType] ("fit_center", ...) on [imageView], or [default]. */
    fun applyScaleType(imageView: ImageView?, scaleType: String?, default: ImageView.ScaleType) {
        imageView?.scaleType = com.zomato.ui.atomiclib.data.image.ScaleType.from(scaleType)?.imageScaleType ?: default
    }

    /** Sets the scale type [scaleType] stands for on [imageView], or [default] when there is none. */
    fun applyScaleType(imageView: ImageView?, scaleType: com.zomato.ui.atomiclib.data.image.ScaleType?, default: ImageView.ScaleType) {
        imageView?.scaleType = scaleType?.imageScaleType ?: default
    }

    // ---- backgrounds and outlines ----

    /** A rounded background of [color] with corner [radius] on [view]. */
    fun applyDrawableBackground(radius: Number, color: Int, view: View?) {
        view?.background = GradientDrawable().apply {
            cornerRadius = radius.toFloat()
            setColor(color)
        }
    }

    fun setRoundedBackground(radius: Number, color: Int, view: View?) = applyDrawableBackground(radius, color, view)

    /** A background of [color] with the 8 corner radii [cornerRadii] on [view]. */
    fun setRoundedBackground(color: Int, view: View?, cornerRadii: FloatArray) = applyRoundedBackground(color, view, cornerRadii)

    fun setRoundedBackground(view: View?, bgColor: Int?, radius: Number, strokeColor: Int?, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor, radius, strokeColor ?: Color.TRANSPARENT, strokeWidth)

    /** A background of [backgroundColor] with the 8 corner radii [cornerRadii] on [view]. */
    fun applyRoundedBackground(backgroundColor: Int, view: View?, cornerRadii: FloatArray?) {
        view?.background = GradientDrawable().apply {
            cornerRadii?.let { this.cornerRadii = it }
            setColor(backgroundColor)
        }
    }

    fun applyRoundedBackground(radius: Float, color: Int, view: View?) = applyDrawableBackground(radius, color, view)

    /**
     * A background of [backgroundColor] on [view], rounded by [cornerRadius] px (or by the 8
     * [cornerRadii] when given) with a [strokeWidth] px border of [strokeColor]; with
     * [rippleColor] touches ripple in that colour.
     */
    fun applyRoundedBackground(
        view: View?,
        backgroundColor: Int,
        cornerRadius: Int,
        strokeColor: Int,
        strokeWidth: Float,
        rippleColor: Int?,
        cornerRadii: FloatArray?
    ) {
        view ?: return
        val shape = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if (cornerRadii != null) this.cornerRadii = cornerRadii else this.cornerRadius = cornerRadius.toFloat()
            setColor(backgroundColor)
            setStroke(strokeWidth.toInt(), strokeColor)
        }
        view.background = if (rippleColor != null) {
            android.graphics.drawable.RippleDrawable(android.content.res.ColorStateList.valueOf(rippleColor), shape, null)
        } else {
            shape
        }
    }

    fun applyRoundedBackground(radius: Float, color: Int, strokeColor: Int, view: View?) =
        applyStrokedBackgroundDefaults(view, color, radius, strokeColor, dpToPxSystemInt(1))

    /**
     * A rounded background of [bgColor] with a [strokeWidth] border of [strokeColor] on [view].
     * The view, colours, radius and width may also be passed under their other names (container,
     * backgroundColor, borderColor, radius/bgRadius/strokeCornerRadius, borderWidth/borderSize).
     * With [strokeColorSelected] the border takes that colour while the view is selected; with
     * [drawableStates] the background shows only in those states.
     */
    @JvmOverloads
    fun applyStrokedBackgroundDefaults(
        view: View? = null,
        bgColor: Int? = null,
        cornerRadius: Number? = null,
        strokeColor: Int = Color.TRANSPARENT,
        strokeWidth: Number = 0,
        cornerRadii: FloatArray? = null,
        backgroundColor: Int? = null,
        radius: Number? = null,
        borderColor: Int? = null,
        borderWidth: Number? = null,
        borderSize: Number? = null,
        bgRadius: Number? = null,
        container: View? = null,
        drawableStates: IntArray? = null,
        strokeCornerRadius: Number? = null,
        strokeColorSelected: Int? = null
    ) {
        val target = view ?: container ?: return
        val width = (borderWidth ?: borderSize ?: strokeWidth).toInt()
        fun drawable(stroke: Int) = GradientDrawable().apply {
            if (cornerRadii != null) this.cornerRadii = cornerRadii
            else this.cornerRadius = (cornerRadius ?: radius ?: bgRadius ?: strokeCornerRadius ?: 0).toFloat()
            setColor(bgColor ?: backgroundColor ?: Color.TRANSPARENT)
            if (width > 0) setStroke(width, stroke)
        }
        val normal = drawable(borderColor ?: strokeColor)
        target.background = when {
            strokeColorSelected != null -> android.graphics.drawable.StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), drawable(strokeColorSelected))
                addState(IntArray(0), normal)
            }
            drawableStates != null -> android.graphics.drawable.StateListDrawable().apply { addState(drawableStates, normal) }
            else -> normal
        }
    }

    /** As above, with the stroke in [strokeColorSelected] while [view] is selected. */
    fun applyStrokedBackgroundDefaults(view: View?, bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeColorSelected: Int, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor, cornerRadius, strokeColor, strokeWidth, strokeColorSelected = strokeColorSelected)

    fun applyStrokedBackground(view: View?, bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor, cornerRadius, strokeColor, strokeWidth)

    fun setRoundedStrokeBackground(view: View?, bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor, cornerRadius, strokeColor, strokeWidth)

    /** A background of [bgColor] with the 8 corner radii [cornerRadii], stroked [strokeWidth] px wide in [strokeColor]. */
    fun setRoundedStrokeBackground(view: View?, bgColor: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor, 0, strokeColor, strokeWidth, cornerRadii)

    fun setRoundedBackgroundWithStroke(view: View?, bgColor: Int?, cornerRadius: Number, strokeColor: Int, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor ?: Color.TRANSPARENT, cornerRadius, strokeColor, strokeWidth)

    /** The same, with the 8 corner radii [cornerRadii] used instead of [cornerRadius] when given. */
    fun setRoundedBackgroundWithStroke(view: View?, bgColor: Int?, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, cornerRadii: FloatArray?) =
        applyStrokedBackgroundDefaults(view, bgColor ?: Color.TRANSPARENT, cornerRadius, strokeColor, strokeWidth, cornerRadii)

    fun setBackgroundWithBorder(view: View?, bgColor: Int, cornerRadius: Number, strokeWidth: Number, strokeColor: Int) =
        applyStrokedBackgroundDefaults(view, bgColor, cornerRadius, strokeColor, strokeWidth)

    /** A background of [bgColor] with the 8 corner radii [cornerRadii] and a border. */
    fun applyStrokedRoundedBackground(view: View?, bgColor: Int?, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Int) =
        applyStrokedBackgroundDefaults(view, bgColor ?: Color.TRANSPARENT, 0, strokeColor, strokeWidth, cornerRadii)

    /** An oval background of [color], with an optional border, on [view]. */
    @JvmOverloads
    fun applyStrokedOvalBackground(view: View?, color: Int, strokeColor: Int? = null, strokeWidth: Int? = null) {
        view?.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            if (strokeColor != null && strokeWidth != null && strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        }
    }

    /** A gradient background from [gradientData] on [view], rounded by [cornerRadius]. */
    @JvmOverloads
    fun applyGradientBackground(
        view: View?,
        gradientData: GradientColorData?,
        cornerRadius: Float? = null,
        orientation: GradientDrawable.Orientation? = null
    ) {
        view ?: return
        gradientData ?: return
        view.background = gradientData.getLinearGradientColorDrawable(view.context, radius = cornerRadius, orientation = orientation)
    }

    /** A gradient from opaque white to transparent, along [orientation]. */
    fun createWhiteFadeDrawable(orientation: GradientDrawable.Orientation): GradientDrawable =
        GradientDrawable(orientation, intArrayOf(Color.WHITE, Color.TRANSPARENT))

    /** Clips [view] to a rounded rectangle of [radius], inset by [inset] pixels. */
    fun applyOutlineRoundRect(radius: Number, inset: Number, view: View?) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val insetPx = inset.toInt()
                outline.setRoundRect(insetPx, insetPx, v.width - insetPx, v.height - insetPx, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /** Clips [view] so only its bottom corners are rounded by [radius]. */
    fun applyBottomOutlineClip(view: View?, radius: Number) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val radiusPx = radius.toFloat()
                outline.setRoundRect(0, -radiusPx.toInt(), v.width, v.height, radiusPx)
            }
        }
        view.clipToOutline = true
    }

    /** Clips [view] so the corners on the side [sideConfig] says are rounded by [radius]. */
    fun applyOutlineClip(view: View?, radius: Number, sideConfig: SideConfig?) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val radiusPx = radius.toFloat()
                when (sideConfig) {
                    SideConfig.LEFT -> outline.setRoundRect(0, 0, v.width + radiusPx.toInt(), v.height, radiusPx)
                    SideConfig.RIGHT -> outline.setRoundRect(-radiusPx.toInt(), 0, v.width, v.height, radiusPx)
                    else -> outline.setRoundRect(0, 0, v.width, v.height, radiusPx)
                }
            }
        }
        view.clipToOutline = true
    }

    // ---- sizes, margins and paddings ----

    fun setViewHeight(height: Int, view: View?) = setHeight(height, view)

    fun setHeight(height: Int, view: View?) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        view.layoutParams = params
    }

    /** Sets the width of [view]; 0 or less makes it wrap its content. */
    /** The same, for a width in whole pixels. */
    fun setWidth(view: View?, width: Int) = setWidth(view, width.toFloat())

    fun setWidth(view: View?, width: Float) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = if (width > 0f) width.toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    fun setSize(view: View?, width: Int, height: Int) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    /** Sets the layout gravity of [view] in a linear or frame layout. */
    fun setLayoutGravity(gravity: Int, view: View?) {
        when (val params = view?.layoutParams) {
            is LinearLayout.LayoutParams -> params.gravity = gravity
            is FrameLayout.LayoutParams -> params.gravity = gravity
            else -> return
        }
        view.requestLayout()
    }

    /** Sets the margins of [view] that are given; each is pixels or a dimension resource. */
    @JvmOverloads
    fun setMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        view ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        start?.let { params.marginStart = px(view.context, it) }
        top?.let { params.topMargin = px(view.context, it) }
        end?.let { params.marginEnd = px(view.context, it) }
        bottom?.let { params.bottomMargin = px(view.context, it) }
        view.layoutParams = params
    }

    /** Same as [setMargins], requesting a layout only when a margin changes. */
    @JvmOverloads
    fun setMarginsIfChanged(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        view ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val ctx = view.context
        val changed = (start != null && params.marginStart != px(ctx, start)) ||
            (top != null && params.topMargin != px(ctx, top)) ||
            (end != null && params.marginEnd != px(ctx, end)) ||
            (bottom != null && params.bottomMargin != px(ctx, bottom))
        if (changed) setMargins(view, start, top, end, bottom)
    }

    fun setMarginsIfChangedDefaults(
        view: View?,
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null,
        startMargin: Int? = null,
        topMargin: Int? = null,
        endMargin: Int? = null,
        bottomMargin: Int? = null,
        marginStart: Int? = null,
        marginTop: Int? = null,
        marginEnd: Int? = null,
        marginBottom: Int? = null
    ) = setMarginsIfChanged(
        view,
        start ?: startMargin ?: marginStart,
        top ?: topMargin ?: marginTop,
        end ?: endMargin ?: marginEnd,
        bottom ?: bottomMargin ?: marginBottom
    )

    /** Extension form of [setMarginsIfChangedDefaults]: each margin pixels or a dimension resource; the others stay. */
    @JvmName("setMarginsIfChangedDefaultsOf")
    fun View?.setMarginsIfChangedDefaults(marginStart: Int? = null, marginTop: Int? = null, marginEnd: Int? = null, marginBottom: Int? = null) =
        setMarginsIfChanged(this, marginStart, marginTop, marginEnd, marginBottom)

    /** Sets margins from dimension resources. */
    fun setMarginsFromResources(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?) {
        view ?: return
        val ctx = view.context
        setMargins(view, start?.let { dimenPx(ctx, it) }, top?.let { dimenPx(ctx, it) }, end?.let { dimenPx(ctx, it) }, bottom?.let { dimenPx(ctx, it) })
    }

    /** Sets the margins given, from dimension resources; each side may be passed under any of its names. */
    fun setMarginsFromResourcesDefaults(
        view: View?,
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null,
        marginStart: Int? = null,
        marginTop: Int? = null,
        marginEnd: Int? = null,
        marginBottom: Int? = null,
        startMarginId: Int? = null,
        topMarginId: Int? = null,
        endMarginId: Int? = null,
        bottomMarginId: Int? = null,
        topMargin: Int? = null,
        endMargin: Int? = null,
        bottomMargin: Int? = null
    ) {
        view ?: return
        val ctx = view.context
        setMargins(
            view,
            (start ?: marginStart ?: startMarginId)?.let { dimenPx(ctx, it) },
            (top ?: marginTop ?: topMarginId ?: topMargin)?.let { dimenPx(ctx, it) },
            (end ?: marginEnd ?: endMarginId ?: endMargin)?.let { dimenPx(ctx, it) },
            (bottom ?: marginBottom ?: bottomMarginId ?: bottomMargin)?.let { dimenPx(ctx, it) }
        )
    }

    fun setMarginsDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMarginsFromResourcesDefaults(view, start, top, end, bottom)

    /** Sets the paddings given; each is pixels or a dimension resource; the others stay. */
    @JvmOverloads
    fun setPaddingDefaults(view: View?, l: Int? = null, t: Int? = null, r: Int? = null, b: Int? = null) {
        view ?: return
        val ctx = view.context
        view.setPaddingRelative(
            l?.let { px(ctx, it) } ?: view.paddingStart,
            t?.let { px(ctx, it) } ?: view.paddingTop,
            r?.let { px(ctx, it) } ?: view.paddingEnd,
            b?.let { px(ctx, it) } ?: view.paddingBottom
        )
    }

    /**
     * Sets the [bottom] padding of [view], and the [top] one when given (each pixels or a dimension
     * resource); the other paddings stay.
     */
    fun setPaddingDefaults(view: View?, top: Int? = null, bottom: Int) = setPaddingDefaults(view, null, top, null, bottom)

    /** Extension form of [setPaddingDefaults]: each value pixels or a dimension resource; the others stay. */
    @JvmName("setPaddingDefaultsOf")
    fun View?.setPaddingDefaults(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setPaddingDefaults(this, start, top, end, bottom)

    /** Sets the paddings given, from dimension resources; the others stay. */
    fun setPaddingFromResources(
        view: View?,
        leftPadding: Int? = null,
        topPadding: Int? = null,
        rightPadding: Int? = null,
        bottomPadding: Int? = null,
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) {
        view ?: return
        val ctx = view.context
        view.setPaddingRelative(
            (leftPadding ?: left)?.let { dimenPx(ctx, it) } ?: view.paddingStart,
            (topPadding ?: top)?.let { dimenPx(ctx, it) } ?: view.paddingTop,
            (rightPadding ?: right)?.let { dimenPx(ctx, it) } ?: view.paddingEnd,
            (bottomPadding ?: bottom)?.let { dimenPx(ctx, it) } ?: view.paddingBottom
        )
    }

    /** Sets the paddings of [config] (dimension resources) on [view]. */
    fun applyPaddingFromConfig(view: View?, config: LayoutConfigData?) {
        view ?: return
        config ?: return
        val ctx = view.context
        view.setPaddingRelative(
            dimenPx(ctx, config.paddingStart.takeIf { it != 0 } ?: config.paddingLeft.takeIf { it != 0 } ?: config.paddingTopStart),
            dimenPx(ctx, config.paddingTop.takeIf { it != 0 } ?: config.paddingTopStart),
            dimenPx(ctx, config.paddingEnd.takeIf { it != 0 } ?: config.paddingRight), dimenPx(ctx, config.paddingBottom)
        )
    }

    /** Sets the margins of [config] (dimension resources) on [view]. */
    fun applyMarginsFromConfig(view: View?, config: LayoutConfigData?) {
        view ?: return
        config ?: return
        val ctx = view.context
        setMargins(
            view,
            dimenPx(ctx, config.marginStart.takeIf { it != 0 } ?: config.marginLeft.takeIf { it != 0 } ?: config.marginStartResData.takeIf { it != 0 } ?: config.marginStartRes),
            dimenPx(ctx, config.marginTop.takeIf { it != 0 } ?: config.marginTopRes),
            dimenPx(ctx, config.marginEnd.takeIf { it != 0 } ?: config.marginRight.takeIf { it != 0 } ?: config.marginEndResData.takeIf { it != 0 } ?: config.marginEndRes),
            dimenPx(ctx, config.marginBottom.takeIf { it != 0 } ?: config.marginBottomRes.takeIf { it != 0 } ?: config.marginSpacingBottom.takeIf { it != 0 } ?: config.bottomSpace)
        )
    }

    /** Raises [view] by [elevation] pixels. */
    fun setViewElevation(view: View?, elevation: Number) {
        view?.elevation = elevation.toFloat()
    }

    /** Sets the colours of the shadow [view] casts from its elevation (Android 9 and later). */
    fun setViewElevation(view: View?, ambientShadowColor: Int, spotShadowColor: Int) {
        view ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = ambientShadowColor
            view.outlineSpotShadowColor = spotShadowColor
        }
    }

    // ---- layout callbacks ----

    /** Runs [action] once [view] is next laid out. */
    @JvmOverloads
    fun runOnLayout(view: View?, action: Runnable? = null) {
        view ?: return
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action?.run()
            }
        })
    }

    /** Runs [action] with [view] once it is next laid out. */
    fun <T : View> runOnLayout(view: T?, action: (T) -> Unit) {
        view ?: return
        runOnLayout(view, Runnable { action(view) })
    }

    fun runAfterLayout(view: View?, action: Runnable? = null) = runOnLayout(view, action)

    // ---- more helpers ----

    fun getDimenPixelSize(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    /** Sets the colour saturation of the image in [imageView]: 0 grey, 1 as it is. */
    fun setSaturation(imageView: ImageView?, level: Float) {
        imageView ?: return
        val matrix = android.graphics.ColorMatrix().apply { setSaturation(level) }
        imageView.colorFilter = android.graphics.ColorMatrixColorFilter(matrix)
    }

    /** Runs [callback] once [view] is attached to a window, at once when it already is. */
    fun setOnAttachCallback(view: View?, callback: () -> Unit) {
        view ?: return
        if (view.isAttachedToWindow) {
            callback()
            return
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                callback()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    /** Runs [action] after [view]'s next layout pass. */
    fun postLayoutAction(view: View?, action: Runnable) {
        view ?: return
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                v.removeOnLayoutChangeListener(this)
                action.run()
            }
        })
        view.requestLayout()
    }

    /** Runs [action] with [view] after the view's next layout pass. */
    fun <V : View> postLayoutAction(view: V?, action: (V) -> Unit) {
        view ?: return
        postLayoutAction(view, Runnable { action(view) })
    }

    /** Runs [action] with [view] once, just before it is next drawn. */
    fun <T : View> doOnPreDrawOnce(view: T?, action: (T) -> Unit) {
        view ?: return
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                action(view)
                return true
            }
        })
    }

    /** Loads [imageData] into [imageView] cut to a circle, or hides it when there is no url. */
    @JvmOverloads
    fun loadCircularImage(imageView: ImageView?, imageData: ImageData?, placeholder: Int? = null) {
        imageView ?: return
        val url = imageData?.url
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        placeholder?.let { imageView.setBackgroundColor(it) }
        Glide.with(imageView).load(url).circleCrop().into(imageView)
    }

    /** An oval background of [color] of [size] pixels on [view], with an optional border. */
    @JvmOverloads
    fun applyOvalBackground(view: View?, color: Int, size: Number = 0, strokeWidth: Number? = null, strokeColor: Int? = null) {
        view?.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            if (size.toInt() > 0) setSize(size.toInt(), size.toInt())
            if (strokeWidth != null && strokeColor != null && strokeWidth.toInt() > 0) setStroke(strokeWidth.toInt(), strokeColor)
        }
    }

    /**
     * Sizes [targetView] so that the number of items the float resource [itemsPerScreenId] says fit
     * in [spanSizeInPx] pixels: the width is the span over that number.
     */
    @JvmOverloads
    fun setLayoutSizeFromResource(targetView: View?, itemsPerScreenId: Int, spanSizeInPx: Int, extraSpacing: Int = 0) {
        val view = targetView ?: return
        val itemsPerScreen = getFloatDimen(itemsPerScreenId, view.context).takeIf { it > 0f } ?: 1f
        // A span of 0 (not measured yet) stands for the whole screen width.
        val span = if (spanSizeInPx > 0) spanSizeInPx else getScreenWidth(view.context)
        val width = ((span - extraSpacing) / itemsPerScreen).toInt()
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = width
        view.layoutParams = params
    }

    /**
     * Runs [onClick] when [view] is tapped, after tracking the click of the data [dataProvider] gives
     * at that moment (unless that data turns click tracking off).
     */
    fun setOnClickWithTracking(view: View?, dataProvider: () -> Any?, onClick: () -> Unit) {
        view?.setOnClickListener {
            trackClickOf(dataProvider())
            onClick()
        }
    }

    /** As above, handing the tap to [listener]. */
    fun setOnClickWithTracking(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) {
        view?.setOnClickListener { v ->
            trackClickOf(dataProvider())
            listener?.onClick(v)
        }
    }

    private fun trackClickOf(data: Any?) {
        data ?: return
        if ((data as? com.zomato.ui.atomiclib.uitracking.TrackingDataProvider)?.disableClickTracking() == true) return
        com.library.zomato.ordering.utils.AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
    }

    /** Loads [imageData] into [imageView], hiding it without a url; [aspectRatio] is used when the image has none. */
    @JvmOverloads
    fun applyChanges(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float? = null) =
        loadImageOrHide(imageView, imageData, aspectRatio)

    /** Shows [data] on [textView]; see [applyZTextDataDefaults]. */
    fun applyChanges(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    /**
     * Sizes [view] to the image's width and height (dp), or to the dimension resources
     * [defaultWidthRes] and [defaultHeightRes] when the image gives none.
     */
    fun setImageDimensions(view: View?, imageData: ImageData?, defaultWidthRes: Int, defaultHeightRes: Int) {
        view ?: return
        val res = view.resources
        val width = imageData?.width?.let { dpToPxSystemInt(it) } ?: res.getDimensionPixelSize(defaultWidthRes)
        val height = imageData?.height?.let { dpToPxSystemInt(it) } ?: res.getDimensionPixelSize(defaultHeightRes)
        setSize(view, width, height)
    }

    // ---- helpers ----

    private fun resources(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    private fun dimenPx(context: Context, id: Int): Int = if (id == 0) 0 else context.resources.getDimensionPixelSize(id)

    /** Clips [view] so only its top corners are rounded by [radius]. */
    private fun applyTopOutlineClip(view: View?, radius: Number) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val radiusPx = radius.toFloat()
                outline.setRoundRect(0, 0, v.width, v.height + radiusPx.toInt(), radiusPx)
            }
        }
        view.clipToOutline = true
    }

    /** [value] in pixels: a dimension resource id is resolved, anything else is pixels already. */
    private fun px(context: Context, value: Int): Int =
        if (value >= 0x01000000) context.resources.getDimensionPixelSize(value) else value

    private fun getGravityOrNull(alignment: String?): Int? = when (alignment?.lowercase()) {
        "left", "start" -> Gravity.START or Gravity.CENTER_VERTICAL
        "right", "end" -> Gravity.END or Gravity.CENTER_VERTICAL
        "center", "centre" -> Gravity.CENTER
        else -> null
    }

    // ---- more helpers screens call through the object ----

    /** Applies [imageFilter] to [imageView]: "grayscale" drains its colour; no filter clears one. */
    fun applyImageFilter(imageView: ImageView?, imageFilter: com.zomato.ui.atomiclib.data.image.ImageFilter?) {
        imageView ?: return
        if (imageFilter == null) {
            if (imageView.colorFilter != null) imageView.clearColorFilter()
            return
        }
        if (imageFilter.type == "grayscale") setSaturation(imageView, imageFilter.value ?: 0f)
    }

    /** Loads [data] into [view], hiding it when there is no image. */
    fun loadImageWithBar(view: ImageView?, data: ImageData?) = loadImageOrHide(view, data)

    /** Loads [data] into [view], hiding it when there is no image. */
    fun loadImageWithBar(view: ImageView?, data: ZImageData?) = loadImageOrHide(view, data)

    /** Loads [data] into [imageView] at width/height [aspectRatio] unless the data gives one; hides it when there is no image. */
    fun imageDefaultsAtom(imageView: ImageView?, data: ImageData?, aspectRatio: Float) = loadImageOrHide(imageView, data, aspectRatio)

    /** Loads [data] into [imageView] as a still image (a GIF shows its first frame); hides it when there is no image. */
    fun applyImageDefaultsForbidingGifs(imageView: ImageView?, data: ImageData?) {
        imageView ?: return
        val url = data?.url
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        Glide.with(imageView).asBitmap().load(url).into(imageView)
    }

    /** Clips [view] to a rectangle rounded by [radius] pixels. */
    fun setRoundedCorners(view: View?, radius: Number) = applyOutlineClip(view, radius, null)

    /** Clips [view] to a rectangle rounded by [radius] pixels, inset by [inset] pixels. */
    fun setRoundedCorners(radius: Float, inset: Int, view: View?) = applyOutlineRoundRect(radius, inset, view)

    /** Clips [view] with its left corners rounded by [radius] pixels. */
    fun applyLeftOutlineClip(view: View?, radius: Number) = applyOutlineClip(view, radius, SideConfig.LEFT)

    /** The gravity of text alignment [alignment]. */
    fun textGravity(alignment: String?): Int = getTextGravity(alignment)

    /**
     * Sizes [view] so [itemsPerScreen] of it fit across the screen ([viewWidth] above 1 is the
     * width to share instead); its height wraps its content.
     */
    fun applyLayoutSizeDefaults(view: View?, itemsPerScreen: Float, viewWidth: Int) {
        view ?: return
        val total = if (viewWidth > 1) viewWidth else getScreenWidth(view.context)
        val width = if (itemsPerScreen > 0f) (total / itemsPerScreen).toInt() else total
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.width = width }
    }

    /** Same as [applyLayoutSizeDefaults]. */
    fun setLayoutSizeDefaults(view: View?, itemsPerScreen: Float, viewWidth: Int) = applyLayoutSizeDefaults(view, itemsPerScreen, viewWidth)

    /**
     * Sizes [view] so [itemsPerScreen] of it fit across the screen, leaving [spacingCount] base
     * spacings between them, [height] pixels high (or a layout constant).
     */
    fun setLayoutDefaults(view: View?, itemsPerScreen: Float, spacingCount: Int, height: Int) {
        view ?: return
        val spacing = view.resources.displayMetrics.density * 16 * spacingCount
        val width = if (itemsPerScreen > 0f) ((getScreenWidth(view.context) - spacing) / itemsPerScreen).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
            it.width = width
            it.height = height
        }
    }

    /** Sets the width of [view] to the dimension [dimenRes]; a [viewWidth] above 1 is used instead. */
    fun updateViewWidth(view: View?, dimenRes: Int, viewWidth: Int) {
        view ?: return
        val width = if (viewWidth > 1) viewWidth else view.resources.getDimensionPixelSize(dimenRes)
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.width = width }
    }

    /** The dimension [id] in pixels. */
    fun getDimenPixels(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    /** The dimension resource [id] in whole pixels. */
    fun getDimenInPixels(id: Int, context: Context?): Int = resources(context).getDimensionPixelSize(id)

    /** A rectangle filled with [solidColor], rounded by [cornerRadius], stroked [borderWidth] wide in [borderColor]. */
    fun createStrokedRoundedDrawable(solidColor: Int, cornerRadius: Float, borderColor: Int, borderWidth: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(solidColor)
            if (cornerRadius > 0f) this.cornerRadius = cornerRadius
            setStroke(borderWidth, borderColor)
        }

    /** Fills [view] with [bgColor] rounded by [radius] (or the eight [radii]), stroked [strokeWidth] wide in [strokeColor]. */
    fun setRoundedRectBackgroundWithStroke(view: View?, bgColor: Int, radius: Float?, strokeColor: Int, strokeWidth: Int, radii: FloatArray?) {
        view ?: return
        view.background = GradientDrawable().apply {
            setColor(bgColor)
            if (radii != null) cornerRadii = radii else cornerRadius = radius ?: 0f
            setStroke(strokeWidth, strokeColor)
        }
    }

    /** Fills [view] with [bgColor] rounded by [cornerRadius], stroked [strokeWidth] wide in [strokeColor]. */
    fun setBackgroundDefaults(view: View?, bgColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int) =
        setRoundedRectBackgroundWithStroke(view, bgColor, cornerRadius, strokeColor, strokeWidth, null)

    /** Sends taps on [view] to [listener]; the view takes taps only while [dataProvider] gives data. */
    fun providesClick(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) {
        view ?: return
        view.setOnClickListener { v -> if (dataProvider() != null) listener?.onClick(v) }
    }

    /** The background colour of the app's toolbars: the theme's background colour. */
    fun getToolbarColor(context: Context): Int = themeColor(android.R.attr.colorBackground, context)

    /** The colour of a toolbar's title and icons: the theme's primary text colour. */
    fun getToolbarContentColor(context: Context): Int = themeColor(android.R.attr.textColorPrimary, context)

    /** The colour of a toolbar's subtitle: the theme's secondary text colour. */
    fun getSubtitleColor(context: Context): Int = themeColor(android.R.attr.textColorSecondary, context)

    /** Fills [view] with [color], rounded by [radius] px and stroked in [strokeColor] when given. */
    fun setBackgroundColor(view: View?, color: Int, radius: Float?, strokeColor: Int?) = applyBackgroundColor(view, color, radius, strokeColor)

    /** Scrolls [recyclerView] smoothly to [position]. */
    fun smoothScrollToPosition(position: Int, recyclerView: androidx.recyclerview.widget.RecyclerView?) {
        recyclerView?.smoothScrollToPosition(position)
    }

    /** Clips [view] to a rect rounded by [radius] px. */
    fun applyCornerRadius(view: View?, radius: Float) = setCornerRadius(view, radius)

    /** Sets the [padding] (px) on the side(s) [sideConfig] names of [view]; the other paddings stay. */
    fun setSidePadding(view: View?, padding: Int, sideConfig: SideConfig) {
        view ?: return
        val start = if (sideConfig != SideConfig.RIGHT) padding else view.paddingStart
        val end = if (sideConfig != SideConfig.LEFT) padding else view.paddingEnd
        view.setPaddingRelative(start, view.paddingTop, end, view.paddingBottom)
    }

    /** The gravity of the text alignment [alignment] ("left", "center", "right", ...). */
    fun alignmentToGravity(alignment: String?): Int = getTextGravity(alignment)

    /**
     * Fills [view] with [bgColor] rounded by the eight [cornerRadii] and bordered [borderWidth] px
     * wide in [borderColor], with a touch feedback of [feedbackColor].
     */
    fun setStrokeBorderedCornerBackground(view: View?, bgColor: Int, cornerRadii: FloatArray, borderColor: Int, feedbackColor: Int, borderWidth: Int) {
        view ?: return
        val content = GradientDrawable().apply {
            setColor(bgColor)
            this.cornerRadii = cornerRadii
            setStroke(borderWidth, borderColor)
        }
        val mask = GradientDrawable().apply {
            this.cornerRadii = cornerRadii
            setColor(Color.WHITE)
        }
        view.background = android.graphics.drawable.RippleDrawable(android.content.res.ColorStateList.valueOf(feedbackColor), content, mask)
    }

    /** The theme's secondary text colour. */
    fun getTextSecondaryColor(context: Context): Int = themeColor(android.R.attr.textColorSecondary, context)

    /** [text] with its markdown turned into spans. */
    fun parseMarkdownDefaults(context: Context?, text: String?, isClickable: Boolean = false, markdownVersion: Int = 1): CharSequence =
        com.zomato.ui.atomiclib.markdown.MarkdownParser.parse(text, false, context, markdownVersion)

    /** Shows [textData] in [textView] with text type [type] ([text] wins over the data's text when given). */
    fun setTextFromProvidedData(textView: TextView?, textData: TextData?, text: CharSequence?, type: Int) =
        applyZTextDataDefaults(textView, ZTextData.create(type = type, textData = textData, text = text))

    /** How many lines [text] takes when wrapped to [width] pixels with [paint]. */
    fun countWrappedLines(text: String, width: Float, paint: android.graphics.Paint): Int {
        if (text.isEmpty()) return 0
        if (width <= 0f) return text.split("\n").size
        var lines = 0
        text.split("\n").forEach { paragraph ->
            var rest = paragraph
            if (rest.isEmpty()) lines++
            while (rest.isNotEmpty()) {
                val count = paint.breakText(rest, true, width, null).coerceAtLeast(1)
                lines++
                rest = rest.substring(count.coerceAtMost(rest.length))
            }
        }
        return lines
    }

    /** Makes [blurView] blur what of [rootView] lies behind it; returns its blur controller. */
    fun setupBlurView(blurView: eightbitlab.com.blurview.BlurView, rootView: ViewGroup): eightbitlab.com.blurview.PreDrawBlurController =
        setupBlur(blurView, rootView).controller

    /**
     * Rounds [view] by the radii of [data]: both given rounds every corner by the top radius, the
     * top alone rounds the top corners, the bottom alone the bottom ones; none removes the clip.
     */
    fun applyCornerRadiusFromData(view: View?, data: com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider?) {
        view ?: return
        val top = data?.topRadius
        val bottom = data?.bottomRadius
        when {
            top != null && bottom != null -> applyOutlineRoundRect(top, 0, view)
            top != null -> applyTopOutlineClip(view, top)
            bottom != null -> applyBottomOutlineClip(view, bottom)
            else -> {
                view.outlineProvider = null
                view.clipToOutline = false
            }
        }
    }

    /** [dp] (a fractional value) in whole pixels for the density of [context]. */
    fun dpToPxByDpiFloat(context: Context?, dp: Number): Int = (dp.toFloat() * resources(context).displayMetrics.density).roundToInt()

    /** [dp] in whole pixels for the density of [context]. */
    fun dpToPxByDpi(dp: Number, context: Context?): Int = dpToPxByDpiFloat(context, dp)

    /** Runs [block] on the main thread in a scope that is cancelled when [view] leaves the window. */
    fun launchInViewScope(view: View, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): kotlinx.coroutines.Job {
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main + kotlinx.coroutines.SupervisorJob())
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
            }
        })
        return scope.launch(block = block)
    }

    /** The horizontal gravity of text alignment [alignment]. */
    fun textAlignmentGravity(alignment: String?): Int = getTextGravity(alignment)

    /** Shows the glyph of [iconData] in [iconView]; hides it when there is no icon. */
    fun applyToIconFont(iconView: ZIconFontTextView?, iconData: IconData?) = applyIconFontData(iconView, iconData)

    /** Shows the glyph of [iconData] in [iconView] with [paddingDp] dp of padding; hides it when there is no icon. */
    fun applyIconData(iconView: ZIconFontTextView?, iconData: ZIconData?, paddingDp: Int) {
        applyIconDataDefaults(iconView, iconData)
        val padding = dpToPxSystemInt(paddingDp)
        iconView?.setPadding(padding, padding, padding, padding)
    }

    /** Loads [imageData] into [imageView] at [defaultAspectRatio] unless the data gives one; hides it when there is no image. */
    fun applyImageFromData(imageView: ImageView?, imageData: ImageData?, defaultAspectRatio: Float?) =
        loadImageOrHide(imageView, imageData, defaultAspectRatio)

    /** Sets the width of [view] to the dimension [dimenRes]; a [viewWidth] above 1 is used instead. */
    fun setDimensions(view: View?, dimenRes: Int, viewWidth: Int) = updateViewWidth(view, dimenRes, viewWidth)

    /** The colour of [colorData], or null. */
    fun parseColorData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    /** Pads [view] by the dimension resources given (0 for none): start, top, end and bottom. */
    fun setPaddingDimens(view: View?, start: Int, top: Int, end: Int, bottom: Int = 0) {
        view ?: return
        fun px(id: Int) = if (id == 0) 0 else view.resources.getDimensionPixelOffset(id)
        view.setPaddingRelative(px(start), px(top), px(end), px(bottom))
    }

    /** Fills [view] with [bgColor] rounded by [radius], stroked [strokeWidth] wide in [strokeColor]. */
    fun setBgRoundedRectWithStroke(view: View?, bgColor: Int, radius: Float, strokeColor: Int, strokeWidth: Int) =
        setRoundedRectBackgroundWithStroke(view, bgColor, radius, strokeColor, strokeWidth, null)

    /**
     * [text] in [textColor] at [textSize] pixels followed by the glyph [iconEnd] in [iconEndColor]
     * at the first of [iconEndTextSize] (else [textSize]).
     */
    fun buildIconText(
        context: Context?,
        iconEnd: String?,
        text: CharSequence?,
        textSize: Number,
        textColor: Int,
        iconEndColor: Int,
        iconEndTextSize: FloatArray? = null
    ): CharSequence {
        val builder = android.text.SpannableStringBuilder(text ?: "")
        builder.setSpan(android.text.style.ForegroundColorSpan(textColor), 0, builder.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (iconEnd.isNullOrEmpty()) return builder
        builder.append(" $")
        return IconFontSpanUtils.replaceIcons(context, builder, arrayOf(iconEnd), intArrayOf(iconEndColor),
            iconEndTextSize?.takeIf { it.isNotEmpty() }?.let { floatArrayOf(it[0]) }, false, textSize.toFloat(), 0)
    }

    /**
     * [priceText] in [textColor] between the glyph [iconStartText] (before) and [iconEndText]
     * (after); blank icons are left out. [iconColors] and [iconSizes] hold one entry for each icon
     * shown, start first; missing entries take [textColor] and [textSize]. With [centerAlign] a
     * glyph of another size than the text is moved so that its middle meets the text's middle.
     */
    fun buildPriceText(
        context: Context?,
        priceText: CharSequence?,
        textColor: Int,
        iconEndText: String?,
        iconStartText: String?,
        textSize: Float,
        centerAlign: Boolean = false,
        iconColors: IntArray? = null,
        iconSizes: FloatArray? = null
    ): CharSequence {
        val builder = android.text.SpannableStringBuilder()
        val icons = ArrayList<String>()
        if (!iconStartText.isNullOrBlank()) {
            builder.append("$ ")
            icons.add(iconStartText)
        }
        val textStart = builder.length
        builder.append(priceText ?: "")
        builder.setSpan(android.text.style.ForegroundColorSpan(textColor), textStart, builder.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (!iconEndText.isNullOrBlank()) {
            builder.append(" $")
            icons.add(iconEndText)
        }
        if (icons.isEmpty()) return builder
        val colors = IntArray(icons.size) { iconColors?.getOrNull(it) ?: textColor }
        val sizes = iconSizes?.let { given -> FloatArray(icons.size) { given.getOrNull(it) ?: textSize } }
        val result = IconFontSpanUtils.replaceIcons(context, builder, icons.toTypedArray(), colors, sizes, false, textSize, 0)
        if (!centerAlign || textSize <= 0f || result !is android.text.Spannable) return result
        result.getSpans(0, result.length, android.text.style.AbsoluteSizeSpan::class.java).forEach { span ->
            val shift = ((span.size - textSize) / 2f).toInt()
            if (shift != 0) {
                result.setSpan(BaselineShiftSpan(shift), result.getSpanStart(span), result.getSpanEnd(span), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return result
    }

    /**
     * As [buildPriceText] without centring: [priceText] in [textColor] between the glyphs
     * [iconStartText] and [iconEndText], at [textSize] pixels (null: the default text size).
     */
    fun buildPriceTextStringDefaults(
        context: Context?,
        priceText: CharSequence?,
        textColor: Int,
        iconEndText: String?,
        iconStartText: String?,
        textSize: Float?,
        iconColors: IntArray?
    ): CharSequence = buildPriceText(context, priceText, textColor, iconEndText, iconStartText, textSize ?: 0f, false, iconColors, null)

    /** Moves its text down by [shift] pixels (up when negative). */
    private class BaselineShiftSpan(private val shift: Int) : android.text.style.MetricAffectingSpan() {
        override fun updateDrawState(paint: android.text.TextPaint) {
            paint.baselineShift += shift
        }

        override fun updateMeasureState(paint: android.text.TextPaint) {
            paint.baselineShift += shift
        }
    }

    /**
     * Rounds [imageView] by the corner radius that suits the type of [image]: rounded, circle or
     * rectangle, else [defaultCornerRadius]. A null image changes nothing.
     */
    fun applyImageCornerRadius(
        image: ImageData?,
        imageView: com.zomato.ui.atomiclib.atom.ZRoundedImageView?,
        defaultCornerRadius: Float,
        roundedCornerRadius: Float,
        circularCornerRadius: Float,
        rectangularCornerRadius: Float
    ) {
        if (image == null || imageView == null) return
        imageView.setCornerRadius(
            when (image.type) {
                com.zomato.ui.atomiclib.data.image.ImageType.ROUNDED -> roundedCornerRadius
                com.zomato.ui.atomiclib.data.image.ImageType.CIRCLE -> circularCornerRadius
                com.zomato.ui.atomiclib.data.image.ImageType.RECTANGLE -> rectangularCornerRadius
                else -> defaultCornerRadius
            }
        )
    }

    /** Shows [title] in [titleColor] on [button] with the glyphs [prefixIconCode] and [suffixIconCode], [pricePaddingEnd] pixels of padding after it. */
    fun setButtonPriceTextDefaults(button: TextView?, title: String, titleColor: Int, suffixIconCode: String?, prefixIconCode: String?, pricePaddingEnd: Float) {
        button?.setButtonPriceTextDefaults(title, titleColor, suffixIconCode, prefixIconCode, pricePaddingEnd)
    }

    /** Pads [view] by the pixel values given; null keeps that side's padding. */
    fun setViewPadding(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        view?.setViewPadding(left, top, right, bottom)
    }

    /** Pads [view] by the dimension resources given (0 for none); null keeps that side's padding. */
    fun setPaddingRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        view ?: return
        fun px(id: Int) = if (id == 0) 0 else view.resources.getDimensionPixelOffset(id)
        view.setPaddingRelative(
            start?.let { px(it) } ?: view.paddingStart, top?.let { px(it) } ?: view.paddingTop,
            end?.let { px(it) } ?: view.paddingEnd, bottom?.let { px(it) } ?: view.paddingBottom
        )
    }

    /** Rounds [view]'s background of its own colour by [radius] pixels. */
    fun setCornerRadius(view: View?, radius: Number) = setCornerRadius(radius.toFloat(), 0, view)

    /** Fills [view] with [gradient] from top to bottom (white without one). */
    fun setGradientBackground(view: View?, gradient: GradientColorData?) {
        view?.setGradientBackground(gradient, android.R.color.white)
    }

    /** The glyph of icon code [code] in the icon font. */
    fun getIconString(code: String?): String? = ZIconFontTextView.glyphFor(code)

    /** Fills [view] with [color] rounded by [radius] pixels. */
    fun setBackgroundWithCornerRadius(radius: Float, color: Int, view: View?) = applyDrawableBackground(radius, color, view)

    /** Colours the text (and so the glyphs) of [view] [color]; the prefix and suffix colours, when given, win for those glyphs. */
    fun setIconColor(view: TextView?, color: Int, prefixColor: Int?, suffixColor: Int?) {
        view?.setTextColor(prefixColor ?: suffixColor ?: color)
    }

    /** Colours the outline shadows of [view] (API 28+). */
    fun setShadowColors(view: View?, ambientColor: Int, spotColor: Int) {
        view?.setOutlineShadowColors(ambientColor, spotColor)
    }

    /** Shows [text] in [textView]; hides the view when there is none. */
    fun setText(textView: TextView?, text: CharSequence?) = setTextOrHide(textView, text)

    /** Shows [data] (text, size, colour) in [textView]; hides the view when there is no text. */
    fun setText(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    /** Loads [data] into [imageView]; hides it when there is no image. */
    fun setZImageData(imageView: ImageView?, data: ZImageData?) = loadImageOrHide(imageView, data)

    /** Loads [data] into [imageView] over the placeholder colour [placeholder]; hides it when there is no image. */
    fun setImage(imageView: ImageView?, data: ImageData?, placeholder: Int?) = setImageData(imageView, data, placeholder)

    /** Loads the ready image [data] into [imageView], hiding it without a url; [placeholder] is a colour behind it. */
    fun setImage(imageView: ImageView?, data: ZImageData?, placeholder: Int?) = setImageData(imageView, data, placeholder)

    /** Loads [data] into [imageView] at width/height [aspectRatio] unless the data gives one; hides it when there is no image. */
    fun applyImageDefaults(imageView: ImageView?, data: ImageData?, aspectRatio: Float) = loadImageOrHide(imageView, data, aspectRatio)

    /** Fills [view] with [color], rounded by [radius] and stroked in [strokeColor] when those are given. */
    fun applyBackgroundColor(view: View?, color: Int, radius: Float?, strokeColor: Int?) {
        view ?: return
        if (radius == null && strokeColor == null) {
            view.setBackgroundColor(color)
            return
        }
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius ?: 0f
            strokeColor?.let { setStroke(dpToPxSystemInt(1), it) }
        }
    }

    /** Same as [applyBackgroundColor]. */
    fun setBackgroundWithColor(view: View?, color: Int, radius: Float?, strokeColor: Int?) = applyBackgroundColor(view, color, radius, strokeColor)

    /**
     * Fills [view] with [gradient] laid along [orientation] (the colour resource [defaultColorRes]
     * without one), rounded by the dimension [cornerRadiusRes], with the gradient's own stroke.
     */
    fun applyGradientWithStroke(view: View?, gradient: GradientColorData?, defaultColorRes: Int, orientation: GradientDrawable.Orientation, cornerRadiusRes: Int) {
        view ?: return
        view.setGradientBackground(gradient, defaultColorRes, orientation)
        (view.background as? GradientDrawable)?.let { drawable ->
            drawable.cornerRadius = view.resources.getDimension(cornerRadiusRes)
            val stroke = gradient?.strokeColor?.let { ColorUtils.resolve(view.context, it) }
            if (stroke != null) drawable.setStroke(dpToPxSystemInt(gradient?.strokeWidth ?: 1), stroke)
        }
    }

    /** Sets the gravity of [textView]. */
    fun applyGravity(gravity: Int, textView: TextView?) {
        textView?.gravity = gravity
    }

    /** Lets [view] and every ancestor draw their children past their bounds. */
    fun clipChildrenRecursively(view: View?) {
        var current: View? = view
        while (current != null && current.parent != null) {
            (current as? ViewGroup)?.clipChildren = false
            current = current.parent as? View
        }
    }

    /** The width of a card when [itemsPerScreen] cards fit across the screen, [spacingCount] base spacings apart. */
    fun computeItemWidth(context: Context?, spacingCount: Int, itemsPerScreen: Float): Int {
        val spacing = resources(context).displayMetrics.density * 16 * spacingCount
        val width = getScreenWidth(context) - spacing
        return if (itemsPerScreen > 0f) (width / itemsPerScreen).toInt() else width.toInt()
    }

    /** Runs [action] once [view] has been laid out. */
    fun doAfterLayout(view: View?, action: () -> Unit) = runOnLayout(view) { action() }

    /** The colour of [colorData], or null. */
    fun getColorOrNull(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

    /** The text appearance style of font weight [weight] (100 thin ... 800 extra bold). */
    fun getTextAppearanceStyle(weight: Int): Int = getTextAppearanceResId(weight)

    /** The text type of font [data] (tens the weight, units the size). */
    fun getTextTypeFromSize(data: TextSizeData): Int = data.getTextStyleFromFont() ?: ZTextView.DEFAULT_TYPE

    /** Sets the input type of [field] from its name ("numeric", "capitals", "phone", ...); unknown names change nothing. */
    fun setInputTypeFromName(field: com.zomato.ui.atomiclib.molecules.ZTextInputField?, inputTypeName: String?) {
        field ?: return
        when (inputTypeName) {
            "numeric", "phone" -> field.inputType = android.text.InputType.TYPE_CLASS_NUMBER
            "capitals" -> field.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            "date" -> field.inputType = android.text.InputType.TYPE_CLASS_PHONE
            "text", "alphabet", "alphanumeric" -> field.inputType = android.text.InputType.TYPE_CLASS_TEXT
            "word_caps" -> field.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
            "decimal" -> field.inputType = android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL or android.text.InputType.TYPE_CLASS_NUMBER
        }
    }

    /** Clips [view] with its top corners rounded by [radius] pixels. */
    fun setRoundedTopCorners(view: View?, radius: Float) = applyTopOutlineClip(view, radius)

    /** Fills [view] with [bgColor] rounded by the eight [radiiArray], stroked [strokeWidth] wide in [strokeColor]. */
    fun setStrokedRoundedBackground(view: View?, bgColor: Int, radiiArray: FloatArray, strokeColor: Int, strokeWidth: Int) =
        setRoundedRectBackgroundWithStroke(view, bgColor, null, strokeColor, strokeWidth, radiiArray)

    /** Shows [data] in [textView], as markdown (of [markdownVersion]) when [isMarkdown]. */
    fun setTextDataWithMarkdown(textView: TextView?, data: ZTextData?, isMarkdown: Boolean, markdownVersion: Int = 1) {
        if (isMarkdown) applyMarkdownTextDefaults(textView, data) else applyZTextDataDefaults(textView, data)
    }

    /** Shows [data] in [textView]: text, colour, size, font; hides the view when there is no text. */
    fun setZTextDataWithOptions(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    /** Sets the margins of [view] in pixels; null keeps that side's margin. */
    fun updateMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMargins(view, start, top, end, bottom)

    /** Sets the alpha of every child of [viewGroup]. */
    fun setViewGroupAlpha(viewGroup: ViewGroup?, alpha: Float) {
        viewGroup ?: return
        for (i in 0 until viewGroup.childCount) viewGroup.getChildAt(i).alpha = alpha
    }

    /** The theme's primary text colour. */
    fun getTextPrimaryColor(context: Context): Int = themeColor(android.R.attr.textColorPrimary, context)

    /** The colour of sub-texts: the theme's secondary text colour. */
    fun getSubtextColor(context: Context): Int = getTextSecondaryColor(context)

    /** The dimension [id] as a float (for unitless values such as items per screen). */
    fun getFloatDimension(id: Int, context: Context?): Float = getFloatDimen(id, context)

    /** Same as [getFloatDimension]. */
    fun getFloatFromDimen(id: Int, context: Context?): Float = getFloatDimen(id, context)

    /** The width of a card when [itemsPerScreen] cards fit across the screen, [spacingCount] base spacings apart. */
    fun getItemWidth(context: Context?, spacingCount: Int, itemsPerScreen: Float): Int = computeItemWidth(context, spacingCount, itemsPerScreen)

    /** The activity of [context] when it is still alive (not finishing or destroyed), else null. */
    fun getValidActivity(context: Context?): Activity? =
        getActivityFromContext(context)?.takeIf { !it.isFinishing && !it.isDestroyed }

    /** Shows [data] in [textView]; without text the view gets [visibilityIfNull]. [maxLines], when given, caps the lines. */
    fun setTextDataOrVisibility(textView: TextView?, data: ZTextData?, visibilityIfNull: Int, maxLines: Int? = null) {
        applyZTextDataDefaults(textView, data, visibilityIfNull)
        maxLines?.let { textView?.maxLines = it }
    }

    /**
     * Sets the margins of [view]: [l], [t], [r], [b] are dimension resources, [topMargin] pixels;
     * null keeps that side's margin.
     */
    fun setMarginsDefaults(view: View?, l: Int? = null, t: Int? = null, r: Int? = null, b: Int? = null, topMargin: Int? = null) {
        view ?: return
        setMarginsFromResources(view, l, t, r, b)
        topMargin?.let { setMargins(view, top = it) }
    }

    /** Sets the margins of [view] to the dimension resources given. */
    fun setMarginsFromDimens(view: View?, start: Int, top: Int, end: Int, bottom: Int) = setMarginsFromResources(view, start, top, end, bottom)

    /** Shows [data] in [textView]; hides the view when there is no text. */
    fun setTextSafe(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    /** Same as [setTextSafe]. */
    fun setTextViewData(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    /** Same as [setTextSafe]. */
    fun setTextFromTextData(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    /** Same as [setTextSafe]. */
    fun bindTextData(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    /** Same as [setTextSafe]. */
    fun bindTextDataWithOptions(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    /** Sets the layout weight of [view] in a LinearLayout. */
    fun setLayoutWeight(view: View?, weight: Float) {
        val params = view?.layoutParams as? LinearLayout.LayoutParams ?: return
        params.weight = weight
        view.layoutParams = params
    }

    /** The gravity of text alignment [alignment]. */
    fun getGravityFromAlignment(alignment: String?): Int = getTextGravity(alignment)

    /** Whether [str] is a whole number. */
    fun isIntegerString(str: String?): Boolean = !str.isNullOrEmpty() && str.toIntOrNull() != null

    /** The size index of button type [type]: 0 for the large sizes, 1 for the medium ones, 2 for the small ones and anything else. */
    fun getButtonTypeIndex(type: String?): Int = when (type) {
        in com.zomato.ui.atomiclib.atom.ZButton.LARGE_SIZE_TYPES -> 0
        in com.zomato.ui.atomiclib.atom.ZButton.MEDIUM_SIZE_TYPES -> 1
        else -> 2
    }

    /** Same as [getButtonTypeIndex]. */
    fun getButtonType(type: String?): Int = getButtonTypeIndex(type)

    /** Loads [imageData] into [imageView] at width/height [aspectRatio] unless the data gives one; hides it when there is no image. */
    fun loadImageWithAspectRatio(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float?) = loadImageOrHide(imageView, imageData, aspectRatio)

    /** Shows the glyph of [data] in [iconView]; hides it when there is no icon. */
    fun setZIconData(iconView: ZIconFontTextView?, data: ZIconData?) = applyIconDataDefaults(iconView, data)

    /** Gives [textView] text style [type]. */
    fun setTextViewType(type: Int, textView: ZTextView?) {
        textView?.setTextViewType(type)
    }

    /**
     * Sizes [imageView] from [image]: its height in dp, or the dimension [defaultHeightRes], less the
     * border on both sides; its width is that height times the image's aspect ratio, or
     * [defaultWidthScale]. The view must already have layout params.
     */
    fun applyImageSize(imageView: ImageView?, image: ImageData?, defaultWidthScale: Float, defaultHeightRes: Int) {
        val view = imageView ?: return
        if (image?.url.isNullOrEmpty()) return
        val height = image?.height?.let { dpToPxSystemInt(it) }
            ?: view.resources.getDimensionPixelOffset(defaultHeightRes)
        val border = image?.border?.width?.let { dpToPxSystemInt(it * 2) } ?: 0
        val innerHeight = height - border
        val params = view.layoutParams ?: return
        params.width = ((image?.aspectRatio ?: defaultWidthScale) * innerHeight).toInt()
        params.height = innerHeight
        view.layoutParams = params
    }

    /** [color] with its alpha scaled by [alpha] times [factor], e.g. 1.0 and 0.7 give 70% of it. */
    fun adjustAlpha(alpha: Float, factor: Float, color: Int): Int =
        Color.argb((Color.alpha(color) * alpha * factor).roundToInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))

    /** Loads [imageData] into [imageView]. */
    fun loadZImage(imageView: ImageView?, imageData: ZImageData?) = loadImage(imageView, imageData)

    /** Sets the paddings of [view], in pixels. */
    fun setPaddingValues(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        view?.setPadding(left, top, right, bottom)
    }

    /** Rounds the corners of [view] on the side [sideConfig] says by [radius] pixels. */
    fun applyRoundedCorners(view: View?, radius: Number, sideConfig: SideConfig?) = applyOutlineClip(view, radius, sideConfig)

    /** Fades [view] in and shows it when [visible], or fades it out and hides it. */
    fun animateButtonVisibility(view: View?, visible: Boolean) {
        view ?: return
        view.animate().cancel()
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).setDuration(200L).start()
        } else if (view.visibility == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(200L).withEndAction { view.visibility = View.GONE }.start()
        }
    }

    /**
     * Loads [imageData] into [imageView] over a placeholder of the data's placeholder colour, or
     * [placeHolderColor], rounded to a circle when [isCircular]; the view takes the image's aspect
     * ratio, or [defaultAspectRatio].
     */
    fun loadImageWithPlaceholder(
        imageView: ImageView?,
        imageData: ImageData?,
        defaultAspectRatio: Float? = null,
        downloadListener: com.zomato.zimageloader.ZImageLoader.DownloadListener? = null,
        placeHolderColor: ColorData? = null,
        isCircular: Boolean? = null
    ) {
        val view = imageView ?: return
        (imageData?.aspectRatio ?: defaultAspectRatio)?.takeIf { it > 0f }?.let {
            (view as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(it)
        }
        applyImageFilter(view, imageData?.imageFilter)
        val color = ColorUtils.resolve(view.context, imageData?.placeHolderColor ?: placeHolderColor)
            ?: ContextCompat.getColor(view.context, com.application.zomato.R.color.sushi_grey_100)
        val placeholder = GradientDrawable().apply {
            setColor(color)
            if (isCircular == true) shape = GradientDrawable.OVAL
        }
        com.zomato.zimageloader.ZImageLoader.loadImage(
            view, null, imageData?.url, 0, downloadListener,
            com.zomato.zimageloader.ZImageLoader.UNSET, com.zomato.zimageloader.ZImageLoader.UNSET,
            placeholder, imageData?.cacheKey
        )
    }

    /** Same as the five-argument [setImageData]: loads [imageData] into [imageView] with loader [option]. */
    fun loadImageWithDefaults(
        imageView: ImageView?,
        imageData: ImageData?,
        placeholder: Int?,
        listener: com.zomato.zimageloader.ZImageLoader.ImageLoadListener?,
        option: Int
    ) = setImageData(imageView, imageData, placeholder, listener, option)

    /** Loads [imageData] into [imageView] (hiding it without a url); [listener] hears the load. */
    fun setImageData(
        imageView: ImageView?,
        imageData: ImageData?,
        placeholder: Int?,
        listener: com.zomato.zimageloader.ZImageLoader.ImageLoadListener?,
        option: Int
    ) {
        val view = imageView ?: return
        placeholder?.let { view.setBackgroundColor(it) }
        val url = imageData?.url
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        imageData.aspectRatio?.takeIf { it > 0f }?.let {
            (view as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(it)
        }
        com.zomato.zimageloader.ZImageLoader.loadImage(view, null, url, option, listener)
    }
}
