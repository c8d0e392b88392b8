package com.zomato.ui.lib.utils

import android.app.Activity
import android.content.Context
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Scroller
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.action.PopupMenuActionData
import com.zomato.ui.lib.data.action.PopupMenuItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.data.stepper.ZStepperData

/**
 * Helpers shared by snippets: sizing and loading images from [ImageData], gradient, ripple and
 * border backgrounds, and measuring text so lists can size their items before they are laid out.
 */
object GradientUtils {

    private const val DEFAULT_TEXT_SIZE_SP = 14f

    // ---- context ----

    /** The activity behind [context], unwrapping context wrappers; null when there is none. */
    fun getActivityFromContext(context: Context): Activity? {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    // ---- images ----

    /** Width and height in px for [imageData]: its own dp size, else [defaultSize] scaled by its aspect ratio. */
    private fun sizeOf(imageData: ImageData?, defaultSize: Int): Pair<Int, Int> {
        val width = imageData?.width?.let { ViewUtils2.dpToPxSystemInt(it) }
        val height = imageData?.height?.let { ViewUtils2.dpToPxSystemInt(it) }
        val ratio = imageData?.aspectRatio?.takeIf { it > 0f }
        return when {
            width != null && height != null -> width to height
            width != null -> width to (if (ratio != null) (width / ratio).roundToInt() else width)
            height != null -> (if (ratio != null) (height * ratio).roundToInt() else height) to height
            ratio != null -> (defaultSize * ratio).roundToInt() to defaultSize
            else -> defaultSize to defaultSize
        }
    }

    private fun setSize(view: View?, width: Int, height: Int) {
        view ?: return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
        if (params.width != width || params.height != height) {
            params.width = width
            params.height = height
            view.layoutParams = params
        }
    }

    /**
     * Sizes [view] from the image's dp size; a missing side falls back to the default dimension
     * resource for that side.
     */
    fun setImageDimensions(view: View?, imageData: ImageData?, defaultWidthRes: Int, defaultHeightRes: Int) {
        view ?: return
        val res = view.resources
        val width = imageData?.width?.let { ViewUtils2.dpToPxSystemInt(it) } ?: res.getDimensionPixelSize(defaultWidthRes)
        val height = imageData?.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: res.getDimensionPixelSize(defaultHeightRes)
        setSize(view, width, height)
    }

    /** Sizes [view] as a square of [sizeRes] scaled by [aspectRatio] (width = height * ratio), or from the image's own size. */
    fun setImageSizeWithDimen(view: View?, imageData: ImageData?, aspectRatio: Float, sizeRes: Int) {
        view ?: return
        val default = view.resources.getDimensionPixelSize(sizeRes)
        if (imageData?.width != null || imageData?.height != null) {
            val (w, h) = sizeOf(imageData, default)
            setSize(view, w, h)
        } else {
            setSize(view, (default * (imageData?.aspectRatio ?: aspectRatio)).roundToInt(), default)
        }
    }

    /** Sizes [imageView] like [setImageSizeWithDimen] and loads the image into it (hidden without a url). */
    fun loadImage(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float, defaultSizeRes: Int) {
        setImageSizeWithDimen(imageView, imageData, aspectRatio, defaultSizeRes)
        ViewUtils2.setImageData(imageView, imageData)
    }

    /** Loads the image into [imageView] at [width] x [height] px with corners of [cornerRadiusDp] dp. */
    fun loadImage(imageView: ImageView?, imageData: ImageData?, width: Int, height: Int, cornerRadiusDp: Int) {
        imageView ?: return
        setSize(imageView, width, height)
        imageView.clipToOutline = cornerRadiusDp > 0
        if (cornerRadiusDp > 0) {
            imageView.background = GradientDrawable().apply { cornerRadius = ViewUtils2.dpToPxSystemInt(cornerRadiusDp).toFloat() }
        }
        ViewUtils2.setImageData(imageView, imageData)
    }

    /** Loads the image into [imageView], sized from the image or as a square of [defaultSizeRes]. */
    fun loadImageWithSize(imageData: ImageData?, imageView: ImageView?, defaultSizeRes: Int) {
        imageView ?: return
        val (w, h) = sizeOf(imageData, imageView.resources.getDimensionPixelSize(defaultSizeRes))
        setSize(imageView, w, h)
        ViewUtils2.setImageData(imageView, imageData)
    }

    /**
     * Works out the size of an image in a box of [defaultSize] px: returns the px height and the
     * aspect ratio (width / height) to use.
     */
    fun resolveImageDimensions(defaultSize: Int, imageView: ImageView?, imageData: ImageData?): Pair<Int, Float> {
        val ratio = imageData?.aspectRatio?.takeIf { it > 0f } ?: 1f
        val height = imageData?.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultSize
        setSize(imageView, (height * ratio).roundToInt(), height)
        return height to ratio
    }

    /** Draws the image's border (colour, width, radius) around [container], which wraps [imageView] of [height] px. */
    fun getBorderDrawable(imageData: ImageData?, container: View?, imageView: ImageView?, height: Int, aspectRatio: Float) {
        container ?: return
        val border = imageData?.border
        if (border == null) {
            container.background = null
            container.setPadding(0, 0, 0, 0)
            return
        }
        val strokeWidth = ViewUtils2.dpToPxSystemInt(border.width ?: 1f)
        val radius = ViewUtils2.dpToPxSystemInt(border.radius ?: 0f).toFloat()
        val color = border.colors?.firstOrNull()?.let { ColorUtils.resolve(container.context, it) } ?: Color.TRANSPARENT
        container.background = GradientDrawable().apply {
            cornerRadius = radius
            setStroke(strokeWidth, color)
        }
        container.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        setSize(container, (height * aspectRatio).roundToInt() + 2 * strokeWidth, height + 2 * strokeWidth)
        imageView?.clipToOutline = true
    }

    /** Gives [imageView] corners: the image's own border radius, or the defaults (top-left, top-right, bottom-right, bottom-left). */
    fun setImageCornerRadii(imageData: ImageData?, imageView: View?, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        imageView ?: return
        val own = imageData?.border?.radius?.let { ViewUtils2.dpToPxSystemInt(it).toFloat() }
        val radii = if (own != null) FloatArray(8) { own } else floatArrayOf(
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        )
        imageView.background = GradientDrawable().apply { cornerRadii = radii }
        imageView.clipToOutline = true
    }

    /** Sizes [container] and [imageView] for the image in a box of [defaultSize] px; [isInActive] greys the image out. */
    fun setupImageContainer(container: View?, imageView: ImageView?, imageData: ImageData?, defaultSize: Int, isInActive: Boolean = false) {
        val (w, h) = sizeOf(imageData, defaultSize)
        setSize(container, w, h)
        setSize(imageView, w, h)
        imageView?.alpha = if (isInActive) 0.5f else 1f
        container?.visibility = if (imageData == null) View.GONE else View.VISIBLE
    }

    /** Like [setupImageContainer], also keeping the container square when [matchContainer] is set. */
    fun setImageContainerDimensions(container: View?, imageView: ImageView?, imageData: ImageData?, defaultSize: Int, matchContainer: Boolean) {
        val (w, h) = sizeOf(imageData, defaultSize)
        if (matchContainer) setSize(container, max(w, h), max(w, h)) else setSize(container, w, h)
        setSize(imageView, w, h)
    }

    /** Draws the image's border around [container] sized to [sizeRes], or clears it when there is none. */
    fun setImageBorder(imageView: ImageView?, container: View?, imageData: ImageData?, sizeRes: Int) {
        container ?: return
        val size = container.resources.getDimensionPixelSize(sizeRes)
        if (imageData?.border == null) {
            container.background = null
            container.setPadding(0, 0, 0, 0)
            return
        }
        getBorderDrawable(imageData, container, imageView, size, imageData.aspectRatio ?: 1f)
    }

    /**
     * Places [overlayImage] over the corner of [container]: sized [size] px (or from the image) and
     * shown only with an image; [alignStart] puts it at the start, else at the end.
     */
    fun adjustOverlayImageLayout(container: ViewGroup?, overlayImage: ImageView?, overlayImageData: ImageData?, size: Int, alignStart: Boolean) {
        overlayImage ?: return
        if (overlayImageData == null) {
            overlayImage.visibility = View.GONE
            return
        }
        val (w, h) = sizeOf(overlayImageData, size)
        val params = (overlayImage.layoutParams as? FrameLayout.LayoutParams) ?: FrameLayout.LayoutParams(w, h)
        params.width = w
        params.height = h
        params.gravity = Gravity.BOTTOM or (if (alignStart) Gravity.START else Gravity.END)
        overlayImage.layoutParams = params
        overlayImage.visibility = View.VISIBLE
        ViewUtils2.setImageData(overlayImage, overlayImageData)
        container?.clipChildren = false
    }

    /**
     * The size (px) of a list item's image when [itemsPerScreen] items share [viewWidth] px (the
     * screen's width when not measured yet): that width, and with [aspectRatio] > 0 the height for
     * it (width / height = [aspectRatio]), else a square.
     */
    fun getImageDimension(context: Context, viewWidth: Int, itemsPerScreen: Number, aspectRatio: Float): ImageDimensionInterface {
        val count = itemsPerScreen.toFloat().takeIf { it > 0f } ?: 1f
        val width = (if (viewWidth > 0) viewWidth else ViewUtils2.getScreenWidthPixels(context)) / count
        val height = if (aspectRatio > 0f) width / aspectRatio else width
        return SimpleImageDimension(width.roundToInt(), height.roundToInt())
    }

    /**
     * The size (px) of a square image one of [itemsPerScreen] items wide across [viewWidth] px
     * (the screen's width when not measured yet), less [spacing] px.
     */
    fun getImageDimensionForWidth(context: Context, viewWidth: Int, itemsPerScreen: Float, spacing: Float): ImageDimensionInterface {
        val count = itemsPerScreen.takeIf { it > 0f } ?: 1f
        val width = if (viewWidth > 0) viewWidth else ViewUtils2.getScreenWidthPixels(context)
        val side = ((width / count) - spacing).roundToInt().coerceAtLeast(0)
        return SimpleImageDimension(side, side)
    }

    // ---- backgrounds ----

    /** Sets a gradient of [colors] with corner [radius] (or [cornerRadii] when given) on [view]. */
    fun setGradientBackground(view: View?, colors: IntArray?, radius: Int, strokeWidth: Int, orientation: GradientDrawable.Orientation) {
        view ?: return
        if (colors == null || colors.isEmpty()) {
            view.background = null
            return
        }
        view.background = GradientDrawable(orientation, if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors).apply {
            cornerRadius = radius.toFloat()
            if (strokeWidth > 0) setStroke(strokeWidth, colors[0])
        }
    }

    /** Sets the gradient of [gradientColorData] with [cornerRadii] on [view]; no gradient clears it. */
    fun setGradientBackground(view: View?, gradientColorData: GradientColorData?, cornerRadii: FloatArray, orientation: GradientDrawable.Orientation) {
        view ?: return
        val colors = gradientColorData?.colors?.mapNotNull { ColorUtils.resolve(view.context, it) }
        if (colors.isNullOrEmpty()) {
            view.background = null
            return
        }
        view.background = GradientDrawable(orientation, (if (colors.size == 1) colors + colors else colors).toIntArray()).apply {
            this.cornerRadii = cornerRadii
        }
    }

    /** A ripple of [rippleColor] over [background], both clipped to the given corner radii. */
    fun getRippleDrawable(rippleColor: Int, background: Drawable?, cornerRadii: FloatArray?, maskRadii: FloatArray?): RippleDrawable {
        val mask = ShapeDrawable(RoundRectShape(maskRadii ?: cornerRadii, null, null)).apply { paint.color = Color.WHITE }
        return RippleDrawable(ColorStateList.valueOf(rippleColor), background, mask)
    }

    /** Foregrounds that [applyGradient] replaced, kept until [removeGradient] puts them back. */
    private val replacedForegrounds = java.util.WeakHashMap<View, Drawable?>()

    /** Puts a soft top-to-bottom shade over [view]'s background; [removeGradient] takes it off again. */
    fun applyGradient(view: View?) {
        view ?: return
        if (replacedForegrounds.containsKey(view)) return
        replacedForegrounds[view] = view.foreground
        view.foreground = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, Color.argb(26, 0, 0, 0))
        )
    }

    fun removeGradient(view: View?) {
        view ?: return
        if (!replacedForegrounds.containsKey(view)) return
        view.foreground = replacedForegrounds.remove(view)
    }

    /** A rating colour: red up to 2, orange for 3, green from 4. */
    fun getRatingColorData(rating: Int): ColorData = when {
        rating <= 2 -> ColorData("red", "500")
        rating == 3 -> ColorData("orange", "500")
        else -> ColorData("green", "700")
    }

    // ---- pager ----

    /** Makes programmatic page changes of [viewPager] take [durationMillis]. */
    fun setPagerScrollDuration(durationMillis: Int, viewPager: ViewPager) {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(viewPager, object : Scroller(viewPager.context, DecelerateInterpolator()) {
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
                    super.startScroll(startX, startY, dx, dy, durationMillis)
                }

                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
                    super.startScroll(startX, startY, dx, dy, durationMillis)
                }
            })
        } catch (e: ReflectiveOperationException) {
            // The pager keeps its own duration.
        }
    }

    // ---- text measuring ----

    private fun paint(textSize: Float, typeface: Typeface?) = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        typeface?.let { this.typeface = it }
    }

    private fun lineCount(text: CharSequence, paint: TextPaint, width: Int): Int {
        if (width <= 0) return 1
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build().lineCount
    }

    /** The bounds of [text] drawn at [textSize] px in [typeface]. */
    fun getTextBounds(text: String, textSize: Float, typeface: Typeface?): Rect {
        val bounds = Rect()
        paint(textSize, typeface).getTextBounds(text, 0, text.length, bounds)
        return bounds
    }

    /** Lines [textData] takes in [width] px at the default body size. */
    fun getLineCount(context: Context, textData: TextData?, width: Int, textType: Int): Int {
        val text = textData?.text ?: return 0
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, context.resources.displayMetrics)
        return lineCount(text, paint(size, null), width)
    }

    /**
     * The widest of [texts] at [textSize] px in [typeface], plus [padding], capped at
     * [maxScreenRatio] of the screen width.
     */
    fun measureMaxWidth(context: Context, texts: List<String?>, maxScreenRatio: Float, padding: Number, typeface: Typeface?, textSize: Number): Int {
        val textPaint = paint(textSize.toFloat(), typeface)
        val widest = texts.maxOfOrNull { textPaint.measureText(it ?: "") } ?: 0f
        val cap = ViewUtils2.getScreenWidthPixels(context) * maxScreenRatio
        return ceil(minOf(widest + padding.toFloat(), cap)).toInt()
    }

    /**
     * The most lines any of [texts] takes when [itemsPerScreen] items share the screen, each less
     * [padding] px; [minWidth] is the least width a line may have.
     */
    fun getMaxLineCount(context: Context, texts: List<String>, minWidth: Float, padding: Number, typeface: Typeface?, textSize: Float, itemsPerScreen: Float): Int {
        val count = itemsPerScreen.takeIf { it > 0f } ?: 1f
        val width = max(ViewUtils2.getScreenWidthPixels(context) / count - padding.toFloat(), minWidth).roundToInt()
        val textPaint = paint(textSize, typeface)
        return texts.maxOfOrNull { lineCount(it, textPaint, width) } ?: 0
    }

    /** The height [view] takes when laid out [widthSpec] wide (0: unconstrained). */
    fun measureViewHeight(context: Context, view: View, widthSpec: Int): Int {
        val spec = if (widthSpec == 0) View.MeasureSpec.makeMeasureSpec(ViewUtils2.getScreenWidthPixels(context), View.MeasureSpec.AT_MOST) else widthSpec
        view.measure(spec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return view.measuredHeight
    }

    /** The laid-out height of [view], measuring it when it has not been laid out yet. */
    fun getViewHeight(context: Context, view: View?, widthSpec: Int): Int {
        view ?: return 0
        return if (view.height > 0) view.height else measureViewHeight(context, view, widthSpec)
    }

    // ---- spans ----

    /**
     * [text] with an icon-font glyph before it (or after, when [isIconFont] is false), the whole
     * text on [backgroundColor].
     */
    fun getSpannableStringWithBg(textView: TextView, isIconFont: Boolean, iconFontString: String, text: String, textSize: Int, backgroundColor: Int): CharSequence {
        val builder = SpannableStringBuilder()
        if (isIconFont && iconFontString.isNotEmpty()) builder.append(iconFontString).append(" ")
        builder.append(text)
        if (!isIconFont && iconFontString.isNotEmpty()) builder.append(" ").append(iconFontString)
        builder.setSpan(AbsoluteSizeSpan(textSize), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(BackgroundColorSpan(backgroundColor), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * [text] followed (or, with [iconAtStart], preceded) by the icon-font glyph [iconCode] at
     * [textSize] px; a [color] other than -1 tints the glyph. [maxLength] > 0 shortens the text.
     */
    fun getTextWithSuffixIcon(context: Context, iconAtStart: Boolean, iconCode: String?, text: String?, textSize: Float, color: Int, addSpace: Boolean, maxLength: Int): CharSequence {
        var body = text ?: ""
        if (maxLength > 0 && body.length > maxLength) body = body.substring(0, maxLength) + "…"
        val icon = iconCode ?: return body
        val builder = SpannableStringBuilder()
        val gap = if (addSpace) "  " else " "
        val iconStart: Int
        if (iconAtStart) {
            iconStart = 0
            builder.append(icon).append(gap).append(body)
        } else {
            builder.append(body).append(gap)
            iconStart = builder.length
            builder.append(icon)
        }
        builder.setSpan(AbsoluteSizeSpan(textSize.roundToInt()), iconStart, iconStart + icon.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (color != -1) builder.setSpan(ForegroundColorSpan(color), iconStart, iconStart + icon.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    // ---- vertical subtitles ----

    /** Appends each subtitle line (its texts joined by [separator]) to [builder], one line each. */
    fun appendVerticalSubtitleText(builder: SpannableStringBuilder, ctx: Context, data: List<VerticalSubtitleListingData>, separator: String) {
        data.forEachIndexed { index, line ->
            if (index > 0) builder.append("\n")
            line.horizontalSubtitles?.forEachIndexed { i, textData ->
                if (i > 0) builder.append(separator)
                val start = builder.length
                builder.append(textData.text ?: "")
                textData.color?.let { ColorUtils.resolve(ctx, it) }?.let {
                    builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Fills [flexBox] with one text row per subtitle line; [verticalSubtitle] (a single-view
     * fallback) is hidden. Without lines the box is hidden.
     */
    fun setupVerticalSubtitles(
        context: Context,
        verticalSubtitleData: List<VerticalSubtitleListingData>,
        flexBox: ViewGroup,
        defaultIconSize: Int,
        dividerColor: Int,
        nphBgData: ColorData?,
        nphBorder: Int,
        verticalSubtitle: View?
    ) {
        flexBox.removeAllViews()
        verticalSubtitle?.visibility = View.GONE
        if (verticalSubtitleData.isEmpty()) {
            flexBox.visibility = View.GONE
            return
        }
        flexBox.visibility = View.VISIBLE
        verticalSubtitleData.forEach { line ->
            val row = TextView(context)
            val builder = SpannableStringBuilder()
            appendVerticalSubtitleText(builder, context, listOf(line), " • ")
            row.text = builder
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP)
            nphBgData?.let { ColorUtils.resolve(context, it) }?.let { row.setBackgroundColor(it) }
            if (nphBorder > 0) row.setPadding(nphBorder, nphBorder, nphBorder, nphBorder)
            flexBox.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** Shows [data] on [stepper]: its count, its limit (when given) and whether it can be used. */
    fun applyStepperData(stepper: ZStepper?, data: ZStepperData?) {
        if (stepper == null || data == null) return
        data.maxCount?.let { stepper.setMaxCount(it) }
        stepper.setCount(data.count)
        if (data.isEnabled) stepper.enable() else stepper.disable()
    }

    /** Same as [applyStepperData]. */
    fun setStepperData(stepper: ZStepper?, data: ZStepperData?) = applyStepperData(stepper, data)

    /** Shows [data] on the newer stepper: its count and most allowed, enabled or not. */
    fun setStepperData(stepper: com.zomato.ui.atomiclib.molecules.ZStepperV3?, data: ZStepperData?) {
        if (stepper == null || data == null) return
        data.maxCount?.let { stepper.maxCount = it }
        stepper.setCount(data.count)
        stepper.stepperActiveState = if (data.isEnabled) com.zomato.ui.atomiclib.molecules.ZStepperV3.StepperActiveState.ENABLED
        else com.zomato.ui.atomiclib.molecules.ZStepperV3.StepperActiveState.DISABLED
    }

    // ---- popup menu ----

    /**
     * Builds a popup window listing the options of [data], one text row each, on [data]'s background
     * colour (white without one) with rounded corners. Tapping a row calls [onItemClicked] with that
     * option; the window is not dismissed here, the caller does that. The built window is handed to
     * [onWindowCreated], which shows it where it wants. Nothing is built when there are no options.
     */
    fun showPopupMenu(
        context: Context,
        data: PopupMenuActionData?,
        onWindowCreated: (PopupWindow) -> Unit,
        onItemClicked: (PopupMenuItemData?) -> Unit
    ) {
        val items = data?.items
        if (items.isNullOrEmpty()) return
        val density = context.resources.displayMetrics.density
        val horizontal = (16 * density).roundToInt()
        val vertical = (12 * density).roundToInt()
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, (4 * density).roundToInt(), 0, (4 * density).roundToInt())
        }
        items.forEach { item ->
            val row = ZTextView(context)
            ViewUtils2.setTextData(row, ZTextData.create(22, item.titleData))
            row.visibility = View.VISIBLE
            row.setPadding(horizontal, vertical, horizontal, vertical)
            row.setOnClickListener { onItemClicked(item) }
            container.addView(
                row,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        val background = GradientDrawable().apply {
            setColor(ViewUtils2.getColor(context, data.bgColor) ?: Color.WHITE)
            cornerRadius = 8 * density
        }
        val window = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(background)
            elevation = 8 * density
            isOutsideTouchable = true
        }
        onWindowCreated(window)
    }
}
