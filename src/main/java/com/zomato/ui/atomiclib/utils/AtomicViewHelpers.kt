@file:JvmName("AtomicViewHelpers")

package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/*
 * Top-level forms of the ViewUtils helpers for dimensions, colours, margins, paddings, images and text,
 * under the names screens call them by.
 */

// ---- dimensions ----

/** The full height of the screen in pixels. */
fun getScreenHeight(): Int = ViewUtils.getScreenHeight()

/** The dimension [id] in pixels, unrounded. */
fun getDimensionFloat(id: Int, context: Context?): Float = ViewUtils.getDimension(id, context)

/** The dimension [id] in pixels, unrounded. */
fun getDimenFloat(id: Int, context: Context?): Float = ViewUtils.getDimension(id, context)

/** The dimension [id] as a pixel size. */
fun getDimenValue(id: Int, context: Context?): Float = ViewUtils.getDimensionPixelSize(id, context).toFloat()

/** This dimension resource as a pixel size. */
fun Int.getDimensPixelSize(context: Context?): Int = ViewUtils.getDimensionPixelSize(this, context)

/** This dimension resource as a pixel size. */
fun Int.dimensionPixel(context: Context?): Int = ViewUtils.getDimensionPixelSize(this, context)

/** This many dp in whole pixels. */
fun Number.dpToPxInt(): Int = ViewUtils.dpToPxSystemInt(this)

/** [dp] in pixels of this device's screen. */
fun dpToPx(dp: Number): Int = ViewUtils.dpToPx(dp)

/** [dp] in pixels of [context]'s screen. */
fun dpToPx(dp: Number, context: Context?): Int = ViewUtils.dpToPxByDpi(dp, context)

// ---- colours ----

/** The colour [colorData] names, or null when it names none. */
fun getColorFromColorData(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

/** The colour [colorData] names, or null when it names none. */
fun Context.getColor(colorData: ColorData?): Int? = ColorUtils.resolve(this, colorData)

/** The colour [colorData] names, or null when it names none. */
fun Context.color(colorData: ColorData?): Int? = ColorUtils.resolve(this, colorData)

/** Fills this view with the colour [colorData] names; a colour that does not resolve leaves it as it is. */
fun View?.setBackgroundColorData(colorData: ColorData?) {
    this ?: return
    ColorUtils.resolve(context, colorData)?.let { setBackgroundColor(it) }
}

// ---- margins and paddings (dimension resources unless said otherwise) ----

fun View?.setMarginsDimen(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils.setMarginsFromResourcesDefaults(this, start, top, end, bottom)

fun View?.setMarginsInDimen(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils.setMarginsFromResourcesDefaults(this, start, top, end, bottom)

fun View?.setMarginsRes(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    ViewUtils.setMarginsFromResourcesDefaults(this, start, top, end, bottom)

fun View?.setMarginsFromDimens(
    startDimen: Int? = null,
    topDimen: Int? = null,
    endDimen: Int? = null,
    bottomDimen: Int? = null
) = ViewUtils.setMarginsFromResourcesDefaults(this, startDimen, topDimen, endDimen, bottomDimen)

/** Sets the margins given in pixels, touching the layout only when one changes. */
fun View?.setMarginsIfChangedDefaults(
    startMargin: Int? = null,
    topMargin: Int? = null,
    endMargin: Int? = null,
    bottomMargin: Int? = null
) = ViewUtils.setMarginsIfChanged(this, startMargin, topMargin, endMargin, bottomMargin)

/** Sets the paddings given, from dimension resources; the others stay. */
fun View?.setPadding(
    paddingStart: Int? = null,
    paddingTop: Int? = null,
    paddingEnd: Int? = null,
    paddingBottom: Int? = null
) = ViewUtils.setPaddingFromResources(this, paddingStart, paddingTop, paddingEnd, paddingBottom)

// ---- layout ----

/** Runs [action] once this view is next laid out. */
fun View?.doAfterLayout(action: () -> Unit) = ViewUtils.runOnLayout(this) { action() }

/** Clips this view to corners of [radius] pixels on the sides [sideConfig] names. */
fun View?.setRoundedCorners(radius: Int, sideConfig: SideConfig?) = ViewUtils.applyOutlineClip(this, radius, sideConfig)

/** Clips [view] to a rounded rectangle of [radius] pixels, inset by [inset] pixels. */
fun applyRoundedOutline(radius: Float, inset: Int, view: View?) = ViewUtils.applyOutlineRoundRect(radius, inset, view)

// ---- images ----

/** Colour saturation of the image: 0 grey, 1 as it is. */
fun ImageView?.setImageSaturation(level: Float) = ViewUtils.setSaturation(this, level)

/** Loads [imageData] into this view with an optional [placeholder] drawable, or hides it when there is none. */
fun ImageView?.setImage(imageData: ImageData?, placeholder: Int?) = ViewUtils.setImageData(this, imageData, placeholder)

/** Loads [imageData] into this view with an optional [placeholder] drawable, or hides it when there is none. */
fun ImageView?.loadImageData(imageData: ImageData?, placeholder: Int?) = ViewUtils.setImageData(this, imageData, placeholder)

// ---- text ----

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.applyTextDataDefaults(data: TextData?) = ViewUtils.applyTextDataDefaults(this, data)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.bindZTextData(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.setTextDataWithVisibility(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.setZTextDefaults(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.setZData(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.setDataWithOptions(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.setTextDataWithOptions(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.setAtomData(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.applyAtomData(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)
