package com.zomato.ui.atomiclib.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData

/*
 * Extension forms of the ViewUtils helpers, for views of any kind.
 */

/** Shows [data], or sets [visibilityIfNull] when there is no text. */
fun TextView?.applyZTextDataDefaults(data: ZTextData?, visibilityIfNull: Int = View.GONE) =
    ViewUtils.applyZTextDataDefaults(this, data, visibilityIfNull)

/** Shows [data] on [textView], hiding it when there is no text. */
fun applyZTextDataDefaults(textView: TextView?, data: ZTextData?) = ViewUtils.applyZTextDataDefaults(textView, data)

/** Shows [zTextData] with its text read as markdown, or as plain text when [isMarkdown] is false. */
fun TextView?.applyMarkdownTextDefaults(
    zTextData: ZTextData?,
    visibilityIfNull: Int = View.GONE,
    isClickable: Boolean = false,
    isMarkdown: Boolean = true
) {
    if (isMarkdown) {
        ViewUtils.applyMarkdownTextDefaults(this, zTextData, visibilityIfNull, isClickable)
    } else {
        ViewUtils.applyZTextDataDefaults(this, zTextData, visibilityIfNull)
    }
}

fun TextView?.setTextData(data: ZTextData?, visibilityIfNull: Int = View.GONE) =
    ViewUtils.applyZTextDataDefaults(this, data, visibilityIfNull)

/**
 * Shows [data], read as markdown when it is markdown text or a [markdownVersion] is given; links
 * are clickable when [isClickable].
 */
fun TextView?.setTextData(data: ZTextData?, isClickable: Boolean, markdownVersion: Int? = null, visibilityIfNull: Int = View.GONE) {
    if (data != null && (data.isMarkdownText == 1 || markdownVersion != null)) {
        ViewUtils.applyMarkdownTextDefaults(this, data, visibilityIfNull, isClickable, markdownVersion = markdownVersion)
    } else {
        ViewUtils.applyZTextDataDefaults(this, data, visibilityIfNull)
        if (isClickable) this?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }
}

/** Shows the server text [data] in this view's current style. */
fun TextView?.setTextData(data: TextData?) = ViewUtils.applyTextDataDefaults(this, data)

fun TextView?.setZTextData(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

fun TextView?.setData(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

fun TextView?.setMarkdownText(data: ZTextData?) = ViewUtils.applyMarkdownTextDefaults(this, data)

/** Shows the glyph of [iconData], or sets [visibilityIfNull] when there is none. */
fun ZIconFontTextView?.applyIconFontData(iconData: IconData?, visibilityIfNull: Int = View.GONE, defaultColor: Int? = null) =
    ViewUtils.applyIconFontData(this, iconData, visibilityIfNull, defaultColor)

fun ZIconFontTextView?.applyIconDataDefaults(data: ZIconData?, visibilityIfNull: Int = View.GONE) =
    ViewUtils.applyIconDataDefaults(this, data, visibilityIfNull)

/** Clips the view's bottom corners to [radius] pixels, as the Float form does. */
fun View?.applyBottomOutlineClip(radius: Int) = applyBottomOutlineClip(radius.toFloat())

/** Shows the ready icon [data] (code, colour, size) on the view, hiding it when there is none. */
fun ZIconFontTextView?.setIconData(data: ZIconData?) = ViewUtils.applyIconDataDefaults(this, data)

/** Shows the ready text [data] on the view, hiding it when there is none. */
fun ZTextView?.applyTextData(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Loads [data], hiding the view when it has no url. */
fun ImageView?.setImageData(data: ImageData?, placeholder: Int? = null, aspectRatio: Float? = null) =
    ViewUtils.setImageData(this, data, placeholder, aspectRatio)

/** Loads the ready image [data], hiding the view when it has no url. */
fun ImageView?.setImageData(data: ZImageData?, placeholder: Int? = null) =
    ViewUtils.setImageData(this, data, placeholder)

/** Loads [data] into the view; [isCircular] cuts it to a circle (e.g. a user's avatar). */
fun ImageView?.loadImageWithDefaults(data: ZImageData?, isCircular: Boolean = false) {
    if (!isCircular) return ViewUtils.loadImage(this, data)
    val url = data?.url ?: return
    this ?: return
    Glide.with(this).load(url).circleCrop().into(this)
}

/** Sets the paddings given (pixels or dimension resources); the others stay. */
fun View?.setPaddingDefaults(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
    paddingTop: Int? = null,
    paddingBottom: Int? = null
) = ViewUtils.setPaddingDefaults(this, start, top ?: paddingTop, end, bottom ?: paddingBottom)

/** Sets the paddings given, from dimension resources; the others stay. */
fun View?.setPaddingDimens(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils.setPaddingFromResources(this, start, top, end, bottom)


/** This many dp in pixels, at the system density. */
fun Int.dpToPxSystemInt(): Int = ViewUtils.dpToPxSystemInt(this)

/** [this] dp (a size from the server, e.g. a corner radius) in whole pixels of the system display. */
fun Float.dpToPxSystemInt(): Int = ViewUtils.dpToPxSystemInt(this)

/** Sets the paddings of [config] (dimension resources). */
fun View?.setPaddingFromConfig(config: com.zomato.ui.atomiclib.data.config.LayoutConfigData?) =
    ViewUtils.applyPaddingFromConfig(this, config)

/** Sets the margins of [config] (dimension resources). */
fun View?.setMarginsFromConfig(config: com.zomato.ui.atomiclib.data.config.LayoutConfigData?) =
    ViewUtils.applyMarginsFromConfig(this, config)

/** Shows the server text [data] in this view's style, hiding the view when it has no text. */
fun TextView?.setDataWithVisibility(data: TextData?) = ViewUtils.applyTextDataDefaults(this, data)

/** Shows [data] (text, size, colour) in this view, hiding the view when it has no text. */
fun TextView?.setDataWithVisibility(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows the server text [data] in this view's style. */
fun TextView?.applyFromTextData(data: TextData?) = ViewUtils.applyTextDataDefaults(this, data)

/** Shows [data]: its text and its colour. */
fun TextView?.setTextAndColor(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Loads [data], hiding the view when it has no url; [aspectRatio] is used when the image has none. */
fun ImageView?.setImageDataWithVisibility(data: ImageData?, aspectRatio: Float? = null) =
    ViewUtils.loadImageOrHide(this, data, aspectRatio)

/** Sets the alpha of every child of this group. */
fun android.view.ViewGroup?.setAlphaForChildren(alpha: Float) {
    this ?: return
    for (i in 0 until childCount) getChildAt(i).alpha = alpha
}

/** Sets the start margin, in pixels. */
fun View?.setMarginStart(marginStart: Int) = ViewUtils.setMargins(this, start = marginStart)

/** Sets the margins given, in pixels (or dimension resources); the others stay. */
fun View?.setViewMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils.setMargins(this, start, top, end, bottom)

/** Sets the margins given, from dimension resources; the others stay. */
fun View?.setMarginsFromResourcesDefaults(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils.setMarginsFromResourcesDefaults(this, start, top, end, bottom)

/** Shows [text], or hides the view when it is null or empty. */
fun TextView?.setTextIfValidElseGone(text: CharSequence?) = ViewUtils.setTextOrHide(this, text)

/** Shows [data], hiding the view when it has no text. */
fun TextView?.setTextAndUpdateVisibility(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** The dimension resource [id] in pixels, rounded down to a whole offset. */
fun getDimenPixelOffset(id: Int, context: android.content.Context?): Int = ViewUtils.getDimensionPixelOffset(id, context)

/** The dimension resource [id] in pixels. */
fun getDimenInPx(id: Int, context: android.content.Context?): Float = ViewUtils.getDimension(id, context)

/** Makes this view an oval of [backgroundColor], stroked [strokeWidth] wide in [strokeColor] when both are given. */
fun View.applyStrokedOvalBackground(backgroundColor: Int, strokeColor: Int?, strokeWidth: Int?) =
    ViewUtils.applyStrokedOvalBackground(this, backgroundColor, strokeColor, strokeWidth)

/** Makes this view a rectangle of [backgroundColor] with the eight [cornerRadii], stroked [strokeWidth] wide in [strokeColor]. */
fun View.applyStrokedRoundedBackground(backgroundColor: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Int) =
    ViewUtils.applyStrokedRoundedBackground(this, backgroundColor, cornerRadii, strokeColor, strokeWidth)

/** The size in pixels of this dimension resource. */
fun Int.getDimensionPixel(context: android.content.Context?): Int = ViewUtils.getDimensionPixelSize(this, context)

/** The colour [colorData] stands for in this context, or null when it has none. */
fun android.content.Context.getColorFromData(colorData: com.zomato.ui.atomiclib.data.ColorData?): Int? =
    ColorUtils.resolve(this, colorData)

/** This many dp in pixels, at the device's density. */
fun Number.dpToPx(): Int = ViewUtils.dpToPx(this)

/** This many dp in pixels, at the system's density. */
fun Number.dpToPxSystem(): Int = ViewUtils.dpToPxSystem(this)

/** Clips this view to a rectangle whose right-hand corners are rounded by [radius]; its left edge stays square. */
fun View.applyLeftOutlineClip(radius: Float) {
    outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            outline.setRoundRect(-radius.toInt(), 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/** Clips this view to its bounds rounded by [radius] on the sides [sideConfig] names. */
fun View.applyOutlineClip(radius: Float, sideConfig: SideConfig?) = ViewUtils.applyOutlineClip(this, radius, sideConfig)

/** The colour [colorData] stands for in this context, with its alpha, or null when it has none. */
fun android.content.Context.getColorWithAlpha(colorData: com.zomato.ui.atomiclib.data.ColorData?): Int? =
    ViewUtils.getColorWithAlpha(this, colorData)

/** Loads the server image [image] into this view at width/height [aspectRatio] when given; hides it without a url. */
fun ImageView?.loadImage(image: ImageData?, aspectRatio: Float?) = ViewUtils.loadImageOrHide(this, image, aspectRatio)

/** Loads the server image [image] into this view (nothing is loaded without a url). */
fun ImageView?.loadImage(image: ImageData?) = ViewUtils.loadImage(this, image)

/**
 * Sizes [view] so that the number of items per screen the dimension resource [width] holds fit
 * across [spanSizeInPx] (the screen width when 0).
 */
fun setLayoutSizeFromResource(view: View?, width: Int, spanSizeInPx: Int) =
    ViewUtils.setLayoutSizeFromResource(view, width, spanSizeInPx)

/** The size index (0 large, 1 medium, 2 small) of the button type this string names. */
fun String?.getButtonTypeIndex(): Int = getButtonTypeIndex(this)

/** Gives this view a rectangle background of [backgroundColor] with a [strokeWidth] px stroke in [strokeColor]. */
fun View.applyStrokedBackground(
    backgroundColor: Int,
    cornerRadius: Float,
    strokeColor: Int,
    strokeWidth: Int,
    dashGap: Float? = null,
    dashWidth: Float? = null
) = applyStrokedBackground(this, backgroundColor, cornerRadius, strokeColor, strokeWidth, dashGap, dashWidth)
