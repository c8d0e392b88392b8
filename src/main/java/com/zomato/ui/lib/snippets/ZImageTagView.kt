/*
 * Shows a tag of an image next to a text label, inflated from a layout. There are two separate
 * ways to bind it. bindData sets a fixed image size and styles the text with a negative margin,
 * negative elevation and a left-clipped colored background. bindImage takes the image size from
 * TagsHelper and gives the whole tag a rounded, bordered background with optional padding.
 * bindDefaults, bindCentered and the static bindDefaults are wrappers around these two. Each way
 * sets only its own properties, so a view bound one way and later the other keeps leftovers, such
 * as text margins from bindData or the tag background from bindImage. Null data hides the whole
 * view.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.wallet.TagsHelper

class ZImageTagView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Because inflate attaches to this view, it returns this view itself, so visibility changes on
     * imageTagView show or hide the whole tag.
     */
    val imageTagView: View = LayoutInflater.from(context).inflate(R.layout.image_tag_view, this)
    val image: ZRoundedImageView = imageTagView.findViewById(R.id.ztag_image)
    val text: ZTextView = imageTagView.findViewById(R.id.ztag_text)

    fun bindData(data: TagData?, width: Int, height: Int, verticalPadding: Int) {
        if (data != null) {
            imageTagView.visibility = View.VISIBLE
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            ViewUtils2.loadImageOrHide(image, data.image, null)
            // Writes the size straight into the layout params that come from the inflated layout.
            image.layoutParams.height = height
            image.layoutParams.width = width
            ViewUtils2.setMargins(image, 0, 0, 0, 0)
            text.elevation = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro_negative, context).toFloat()
            // The text gets a negative left margin of nano spacing and, above, a negative micro
            // elevation.
            ViewUtils2.setMargins(text, ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_nano_negative, context), 0, 0, 0)
            val horizontalPadding = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_mini, context)
            text.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // Text type 21 on a single line, ending with an ellipsis when it is too long.
            ViewUtils2.applyZTextDataDefaults(
                text,
                ZTextData.create(21, data.tagText, maxLines = 1, ellipsize = TextUtils.TruncateAt.END))

            // Background
            val backgroundColor = GenericHeaderUtils.getTagColor(context, "context", data, context)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_500)
            // The background color has a zero radius, and the left-outline clip of micro spacing
            // is applied afterwards.
            ViewUtils2.applyDrawableBackground(0f, backgroundColor, text)
            ViewUtils2.applyLeftOutlineClip(text, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
        } else {
            imageTagView.visibility = View.GONE
        }
    }

    // binds with the default image size
    fun bindDefaults(data: TagData?, width: Int = ViewUtils2.getDimensionPixel(R.dimen.dimen_15, context), height: Int = ViewUtils2.getDimensionPixel(R.dimen.dimen_15, context)) {
        bindData(data, width, height, 0)
    }

    // binds image and text with the given scale type and optional padding
    fun bindImage(data: TagData?, withPadding: Boolean, scaleType: ImageView.ScaleType?) {
        if (data != null) {
            imageTagView.visibility = View.VISIBLE
            // The first value of the returned pair becomes the width and the second becomes the
            // height; dimen_10 is passed for both other arguments.
            val imageSize = TagsHelper.resolveImageSize(
                data.image,
                ViewUtils2.getDimensionPixel(R.dimen.dimen_10, context),
                ViewUtils2.getDimensionPixel(R.dimen.dimen_10, context)
            )
            val imageWidth = imageSize.first
            val imageHeight = imageSize.second

            image.layoutParams = image.layoutParams.apply {
                width = imageWidth
                height = imageHeight
            }

            // A null scale type falls back to CENTER_INSIDE.
            image.scaleType = scaleType ?: ImageView.ScaleType.CENTER_INSIDE
            ViewUtils2.loadImageOrHide(image, data.image, null)
            ViewUtils2.applyMarkdownTextDefaults(
                text,
                ZTextData.create(21, data.tagText)
            )

            // Either a prefix or a suffix icon gets the wider "between" padding; a tag with
            // neither gets femto.
            if (data.tagText?.prefixIcon != null) {
                text.compoundDrawablePadding =
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
            } else if (data.tagText?.suffixIcon != null) {
                text.compoundDrawablePadding =
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
            } else {
                text.compoundDrawablePadding =
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            }

            // This reads text.visibility as applyMarkdownTextDefaults left it, so it must run
            // after the text is bound. A visible text gives size_3 of end margin, otherwise femto.
            ViewUtils2.setMarginsFromResourcesDefaults(
                image,
                end =
                    if (text.visibility == View.VISIBLE) R.dimen.size_3 else R.dimen.sushi_spacing_femto
            )

            //background
            val backgroundColor = GenericHeaderUtils.getTagColor(context, "context", data, context)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_500)
            // cornerRadius is in dp, for example 4 at density 2.0 becomes 8px. Without it, the
            // radius is micro spacing.
            val radius = data.cornerRadius?.let { ViewUtils2.dpToPxSystemInt(it) }?.toFloat()
                ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
            val borderColor = ViewUtils2.getColorFromData(context, data.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_800)
            // The border is dimen_point_five wide and falls back to grey 800 when no border color
            // resolves.
            ViewUtils2.setRoundedRectBackgroundWithStroke(
                imageTagView, backgroundColor, radius, borderColor,
                resources.getDimensionPixelSize(R.dimen.dimen_point_five), null
            )

            // Clearing the padding when withPadding is false undoes padding left by an earlier
            // padded bind.
            if (withPadding) {
                imageTagView.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    resources.getDimensionPixelOffset(R.dimen.corner_radius_nano),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    resources.getDimensionPixelOffset(R.dimen.corner_radius_nano)
                )
            } else {
                imageTagView.setPadding(0,0,0,0)
            }
        } else {
            imageTagView.visibility = View.GONE
        }
    }

    // bind image in presets
    fun bindCentered(data: TagData?) {
        // The centered preset uses padding and the CENTER_INSIDE scale type.
        bindImage(data, true, ImageView.ScaleType.CENTER_INSIDE)
    }

    // allows custom padding setting
    fun setTagPadding(horizontalPadding: Int, verticalPadding: Int, verticalPadding2: Int, leftPadding: Int) {
        // setPadding takes left, top, right, bottom, so these arguments fill those four sides in
        // the order given.
        imageTagView.setPadding(horizontalPadding, verticalPadding, verticalPadding2, leftPadding)
    }

    // allows custom text style setting
    fun setTextStyle(styleId: Int) {
        // The text color is set to grey 900, replacing the bound color; the next bind applies its
        // own style again.
        text.setTextViewType(styleId)
        text.setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_900))
    }

    companion object {
        /** Binds [data] on [view] at [width] x [height] with [verticalPadding] on the text, as [bindData] does. */
        @JvmStatic
        fun bindDefaults(view: ZImageTagView?, data: TagData?, width: Int, height: Int, verticalPadding: Int) {
            // A null view is skipped, so nothing is bound.
            view?.bindData(data, width, height, verticalPadding)
        }
    }
}
