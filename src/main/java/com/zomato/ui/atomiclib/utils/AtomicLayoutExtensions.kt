@file:JvmName("AtomicLayoutExtensions")

package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

/*
 * More top-level forms of the ViewUtils helpers: layout callbacks, colours, dimensions, text and images.
 */

/** Runs [action] once this view is next laid out. */
fun View?.runOnLayout(action: Runnable) = ViewUtils.runOnLayout(this, action)

/** Runs [action] with this view once it is next laid out. */
fun <T : View> T?.runOnLayout(action: (T) -> Unit) = ViewUtils.runOnLayout(this, action)

/** Runs [action] once this view is next laid out. */
@JvmName("runAfterLayoutOnView")
fun View?.runAfterLayout(action: Runnable) = ViewUtils.runOnLayout(this, action)

/** Runs [action] once [view] is next laid out. */
fun runAfterLayout(view: View?, action: Runnable) = ViewUtils.runOnLayout(view, action)

/** The colour [colorData] names, or null when it names none. */
@JvmName("resolveColorOfContext")
fun Context.resolveColor(colorData: ColorData?): Int? = ColorUtils.resolve(this, colorData)

/** The colour [colorData] names, or null when it names none. */
fun resolveColor(context: Context, colorData: ColorData?): Int? = ColorUtils.resolve(context, colorData)

/** The colour [colorData] names in the theme of [view]; transparent when it names none. */
fun resolveColor(colorData: ColorData?, view: View?): Int =
    ColorUtils.resolve(view?.context, colorData) ?: Color.TRANSPARENT

/** The full width of the screen in pixels. */
fun getScreenWidth(): Int = ViewUtils.getScreenWidth()

/** The dimension [id] as a pixel offset. */
fun getDimensionPixelOffset(id: Int, context: Context?): Int = ViewUtils.getDimensionPixelOffset(id, context)

/** Shows [data] in this view, or hides it when there is no text. */
fun TextView?.bindTextData(data: ZTextData?) = ViewUtils.applyZTextDataDefaults(this, data)

/** Shows [data] in [textView], or hides it when there is no text. */
@JvmName("bindTextDataTo")
fun bindTextData(textView: TextView?, data: ZTextData?) = ViewUtils.applyZTextDataDefaults(textView, data)

/** Loads [imageData] into this view, keeping the view visible. */
fun ImageView?.loadImageDefaults(imageData: ImageData?) = ViewUtils.loadImageDefaults(this, imageData)

/** Loads [imageData] into this view, keeping the view visible. */
fun ImageView?.loadImageDefaults(imageData: ZImageData?) = ViewUtils.loadImage(this, imageData)
