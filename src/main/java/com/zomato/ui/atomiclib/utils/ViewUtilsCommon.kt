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
    fun getColorFromData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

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
    fun getThemeColor(attr: Int, context: Context): Int {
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

    fun dpToPx(dp: Number): Int = dpToPxSystemInt(dp)

    fun toPixels(dp: Number): Int = dpToPxSystemInt(dp)

    fun floatDpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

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

    fun setZTextData(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    fun setZTextDataDefaults(textView: TextView?, data: ZTextData?) = applyZTextDataDefaults(textView, data)

    fun setMarkdownText(textView: TextView?, data: ZTextData?) = applyMarkdownTextDefaults(textView, data)

    /**
     * Shows [textData] on [textView] with its text read as markdown (HTML tags), links clickable
     * when [isClickable]. The view and data may also be passed as view and zTextData.
     */
    @JvmOverloads
    fun applyMarkdownTextDefaults(
        textView: TextView? = null,
        textData: ZTextData? = null,
        visibilityIfNull: Int = View.GONE,
        isClickable: Boolean = false,
        zTextData: ZTextData? = null,
        view: TextView? = null
    ) {
        val target = textView ?: view ?: return
        val data = textData ?: zTextData
        applyZTextDataDefaults(target, data, visibilityIfNull)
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

    /** Typeface style (Typeface.NORMAL or BOLD) for the font [data]. */
    fun getTextStyleFromSize(data: TextSizeData?): Int = ZTextData.styleForType(0, data)

    // ---- icons ----

    /** Shows the glyph of [iconData] on [iconView], or sets [visibilityIfNull] when there is none. */
    @JvmOverloads
    fun applyIconFontData(iconView: ZIconFontTextView?, iconData: IconData?, visibilityIfNull: Int = View.GONE, defaultColor: Int? = null) {
        iconView?.setIconData(iconData, defaultColor, visibilityIfNull)
    }

    fun setIconData(iconView: ZIconFontTextView?, iconData: IconData?) = applyIconFontData(iconView, iconData)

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

    fun loadImageOrHideWithDefault(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float = 0f) {
        if (aspectRatio > 0f) (imageView as? com.zomato.ui.atomiclib.atom.ZRoundedImageView)?.setAspectRatio(aspectRatio)
        loadImageOrHide(imageView, imageData)
    }

    /** Loads [imageData] into [imageView], keeping the view visible. */
    fun loadImageDefaults(imageView: ImageView?, imageData: ImageData?) {
        imageView ?: return
        val url = imageData?.url ?: return
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadImage(imageView: ImageView?, imageData: ZImageData?) {
        imageView ?: return
        val url = imageData?.url ?: return
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadImageWithDefaults(imageView: ImageView?, imageData: ZImageData?) = loadImage(imageView, imageData)

    /** Loads [imageData] into [imageView] (hiding it without a url), with [aspectRatio] when given. */
    @JvmOverloads
    fun setImageData(imageView: ImageView?, imageData: ImageData?, placeholder: Int? = null, aspectRatio: Float? = null) {
        placeholder?.let { imageView?.setBackgroundColor(it) }
        loadImageOrHide(imageView, imageData, aspectRatio)
    }

    /** Sets the scale type named [scaleType] ("fit_center", ...) on [imageView], or [default]. */
    fun applyScaleType(imageView: ImageView?, scaleType: String?, default: ImageView.ScaleType) {
        imageView?.scaleType = com.zomato.ui.atomiclib.data.image.ScaleType.from(scaleType)?.imageScaleType ?: default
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

    fun applyRoundedBackground(radius: Float, color: Int, strokeColor: Int, view: View?) =
        applyStrokedBackgroundDefaults(view, color, radius, strokeColor, dpToPxSystemInt(1))

    /**
     * A rounded background of [bgColor] with a [strokeWidth] border of [strokeColor] on [view].
     * The colour and radius may also be passed as backgroundColor and radius.
     */
    @JvmOverloads
    fun applyStrokedBackgroundDefaults(
        view: View?,
        bgColor: Int? = null,
        cornerRadius: Number? = null,
        strokeColor: Int = Color.TRANSPARENT,
        strokeWidth: Number = 0,
        cornerRadii: FloatArray? = null,
        backgroundColor: Int? = null,
        radius: Number? = null
    ) {
        view?.background = GradientDrawable().apply {
            if (cornerRadii != null) this.cornerRadii = cornerRadii else this.cornerRadius = (cornerRadius ?: radius ?: 0).toFloat()
            setColor(bgColor ?: backgroundColor ?: Color.TRANSPARENT)
            if (strokeWidth.toInt() > 0) setStroke(strokeWidth.toInt(), strokeColor)
        }
    }

    fun applyStrokedBackground(view: View?, bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor, cornerRadius, strokeColor, strokeWidth)

    fun setRoundedStrokeBackground(view: View?, bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor, cornerRadius, strokeColor, strokeWidth)

    fun setRoundedBackgroundWithStroke(view: View?, bgColor: Int?, cornerRadius: Number, strokeColor: Int, strokeWidth: Number) =
        applyStrokedBackgroundDefaults(view, bgColor ?: Color.TRANSPARENT, cornerRadius, strokeColor, strokeWidth)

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
                val i = inset.toInt()
                outline.setRoundRect(i, i, v.width - i, v.height - i, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    /** Clips [view] so only its bottom corners are rounded by [radius]. */
    fun applyBottomOutlineClip(view: View?, radius: Number) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val r = radius.toFloat()
                outline.setRoundRect(0, -r.toInt(), v.width, v.height, r)
            }
        }
        view.clipToOutline = true
    }

    /** Clips [view] so the corners on the side [sideConfig] says are rounded by [radius]. */
    fun applyOutlineClip(view: View?, radius: Number, sideConfig: SideConfig?) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val r = radius.toFloat()
                when (sideConfig) {
                    SideConfig.LEFT -> outline.setRoundRect(0, 0, v.width + r.toInt(), v.height, r)
                    SideConfig.RIGHT -> outline.setRoundRect(-r.toInt(), 0, v.width, v.height, r)
                    else -> outline.setRoundRect(0, 0, v.width, v.height, r)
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

    fun setMarginsIfChangedDefaults(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMarginsIfChanged(view, start, top, end, bottom)

    /** Sets margins from dimension resources. */
    fun setMarginsFromResources(view: View?, start: Int?, top: Int?, end: Int?, bottom: Int?) {
        view ?: return
        val ctx = view.context
        setMargins(view, start?.let { dimenPx(ctx, it) }, top?.let { dimenPx(ctx, it) }, end?.let { dimenPx(ctx, it) }, bottom?.let { dimenPx(ctx, it) })
    }

    /** Sets the margins given, from dimension resources. */
    fun setMarginsFromResourcesDefaults(
        view: View?,
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null,
        marginStart: Int? = null,
        marginTop: Int? = null,
        marginEnd: Int? = null,
        marginBottom: Int? = null
    ) {
        view ?: return
        val ctx = view.context
        setMargins(
            view,
            (start ?: marginStart)?.let { dimenPx(ctx, it) },
            (top ?: marginTop)?.let { dimenPx(ctx, it) },
            (end ?: marginEnd)?.let { dimenPx(ctx, it) },
            (bottom ?: marginBottom)?.let { dimenPx(ctx, it) }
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
            dimenPx(ctx, config.paddingStart), dimenPx(ctx, config.paddingTop),
            dimenPx(ctx, config.paddingEnd), dimenPx(ctx, config.paddingBottom)
        )
    }

    /** Sets the margins of [config] (dimension resources) on [view]. */
    fun applyMarginsFromConfig(view: View?, config: LayoutConfigData?) {
        view ?: return
        config ?: return
        val ctx = view.context
        setMargins(
            view, dimenPx(ctx, config.marginStart), dimenPx(ctx, config.marginTop),
            dimenPx(ctx, config.marginEnd), dimenPx(ctx, config.marginBottom)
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
     * Sizes [view] so that the number of items the float resource [itemsPerScreenId] says fit in
     * [spanSizeInPx] pixels: the width is the span over that number.
     */
    @JvmOverloads
    fun setLayoutSizeFromResource(view: View?, itemsPerScreenId: Int, spanSizeInPx: Int, extraSpacing: Int = 0) {
        view ?: return
        val itemsPerScreen = getFloatDimen(itemsPerScreenId, view.context).takeIf { it > 0f } ?: 1f
        val width = ((spanSizeInPx - extraSpacing) / itemsPerScreen).toInt()
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = width
        view.layoutParams = params
    }

    /** Runs [onClick] when [view] is tapped; [dataProvider] gives the tracking data of the tap. */
    fun setOnClickWithTracking(view: View?, dataProvider: () -> Any?, onClick: () -> Unit) {
        view?.setOnClickListener {
            dataProvider()
            onClick()
        }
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

    /** [value] in pixels: a dimension resource id is resolved, anything else is pixels already. */
    private fun px(context: Context, value: Int): Int =
        if (value >= 0x01000000) context.resources.getDimensionPixelSize(value) else value

    private fun getGravityOrNull(alignment: String?): Int? = when (alignment?.lowercase()) {
        "left", "start" -> Gravity.START or Gravity.CENTER_VERTICAL
        "right", "end" -> Gravity.END or Gravity.CENTER_VERTICAL
        "center", "centre" -> Gravity.CENTER
        else -> null
    }
}
