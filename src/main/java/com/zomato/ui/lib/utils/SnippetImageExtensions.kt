package com.zomato.ui.lib.utils

import android.content.Context
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import kotlin.math.roundToInt

/*
 * Image and subtitle helpers shared by snippet views.
 */

/** Sizes this view from the image's dp size, falling back to the given dimension resources. */
fun ImageView.setImageSizeAndModifyData(imageData: ImageData?, defaultWidthRes: Int, defaultHeightRes: Int) =
    GradientUtils.setImageDimensions(this, imageData, defaultWidthRes, defaultHeightRes)

/** Loads [imageData] into this view, hiding it when there is no url. */
fun ImageView.setImageData(imageData: ImageData?) = ViewUtils2.setImageData(this, imageData)

/** Sizes this view like [setImageSizeAndModifyData] and loads the image. */
fun ImageView.loadImage(imageData: ImageData?, defaultWidthRes: Int, defaultHeightRes: Int) {
    setImageSizeAndModifyData(imageData, defaultWidthRes, defaultHeightRes)
    setImageData(imageData)
}

/**
 * Rounds this view's corners with the image's border radius (dp) or [defaultRadiusRes], keeping
 * it round when the radius exceeds half its side, then loads the image at [aspectRatio].
 */
fun ImageView.setBestRadiusWithZCornerRadius(imageData: ImageData?, aspectRatio: Float?, defaultRadiusRes: Int) {
    val radius = imageData?.border?.radius?.let { ViewUtils2.dpToPxSystemInt(it).toFloat() }
        ?: resources.getDimension(defaultRadiusRes)
    background = GradientDrawable().apply { cornerRadius = radius }
    clipToOutline = true
    ViewUtils2.setImageData(this, imageData, null, aspectRatio)
}

/** The size (px) of an item image when [itemsPerScreen] items share [viewWidth] px, at [aspectRatio]. */
fun calculateImageDimension(context: Context, viewWidth: Int, itemsPerScreen: Float, aspectRatio: Float): ImageDimensionInterface =
    GradientUtils.getImageDimension(context, viewWidth, itemsPerScreen, aspectRatio)

/**
 * Shows [imageData] in this view at its dp size times [scaleFactor], with corners of
 * [cornerRadiusRes] and a soft shade over it; hidden without an image.
 */
fun ImageView.applyGradient(imageData: ImageData?, scaleFactor: Float, cornerRadiusRes: Int) {
    if (imageData == null) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    val width = imageData.width?.let { (ViewUtils2.dpToPxSystemInt(it) * scaleFactor).roundToInt() }
    val height = imageData.height?.let { (ViewUtils2.dpToPxSystemInt(it) * scaleFactor).roundToInt() }
    if (width != null && height != null) {
        layoutParams?.let {
            it.width = width
            it.height = height
            layoutParams = it
        }
    }
    background = GradientDrawable().apply { cornerRadius = resources.getDimension(cornerRadiusRes) }
    clipToOutline = true
    ViewUtils2.setImageData(this, imageData)
    GradientUtils.applyGradient(this)
}

/**
 * Fills [container] with one text row per subtitle line, styled as text type [textType] in
 * [textColorRes] with at most [maxLines] lines and [spacingRes] between rows; [verticalSubtitleView] is hidden. Without lines the
 * container is hidden.
 */
fun addVerticalSubtitleViews(
    context: Context,
    verticalSubtitles: List<VerticalSubtitleListingData>,
    container: LinearLayout,
    textType: Int,
    textColorRes: Int,
    spacingRes: Int,
    bgColor: ColorData?,
    maxLines: Int,
    verticalSubtitleView: View?
) {
    container.removeAllViews()
    verticalSubtitleView?.visibility = View.GONE
    if (verticalSubtitles.isEmpty()) {
        container.visibility = View.GONE
        return
    }
    container.visibility = View.VISIBLE
    val spacing = context.resources.getDimensionPixelOffset(spacingRes)
    verticalSubtitles.forEachIndexed { index, line ->
        val row = TextView(context)
        val builder = SpannableStringBuilder()
        GradientUtils.appendVerticalSubtitleText(builder, context, listOf(line), " • ")
        ViewUtils2.applyZTextDataDefaults(
            row,
            ZTextData.create(type = textType, spannableText = builder, textColorRes = textColorRes, maxLines = maxLines)
        )
        bgColor?.let { com.zomato.ui.atomiclib.utils.ColorUtils.resolve(context, it) }?.let { row.setBackgroundColor(it) }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (index > 0) params.topMargin = spacing
        container.addView(row, params)
    }
}
