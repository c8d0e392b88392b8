/*
 * Sizes, rounds and shows the left image of a crystal snippet and its optional overlay icon.
 * getCornerRadius maps an image type to a radius, and both binders use it, so the image and the
 * gradient behind the icon get corners from the same rule. Each binder hides its views when the
 * data is missing and shows them otherwise, so a rebound view does not keep an old visibility.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type1

import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.utils.ViewUtils2

object CrystalSnippetImageUtils {
    /**
     * Any type other than ROUNDED or CIRCLE, including null, gets the zero dimension. For CIRCLE,
     * a caller-supplied rCircleSize takes priority over the sushi_spacing_extra dimension. For
     * example, passing 50 for a 100 px image makes a full circle.
     */
    fun getCornerRadius(view: View, type: ImageType?, rCircleSize: Float? = null): Float {
        return when (type) {
            ImageType.ROUNDED ->
                view.resources.getDimension(R.dimen.sushi_spacing_mini)
            ImageType.CIRCLE ->
                rCircleSize ?: view.resources.getDimension(R.dimen.sushi_spacing_extra)
            else ->
                view.resources.getDimension(R.dimen.dimen_0)
        }
    }

    fun bindOverlayIcon(imageTop: ZIconFontTextView, imageTypeData: ImageData?, imageGradientView: View?) {
        if (imageTypeData == null || imageTypeData.overlayIcon == null) {
            imageTop.visibility = View.GONE
            imageGradientView?.visibility = View.GONE
            return
        }

        // No circle size is passed here, so for a CIRCLE image the gradient uses the
        // sushi_spacing_extra radius.
        val radius = getCornerRadius(imageTop, imageTypeData.type)

        // The gradient runs from translucent black at the bottom-right to transparent at the
        // top-left, darkening the corner behind the icon.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BR_TL, intArrayOf(
                imageTop.resources.getColor(R.color.color_black_alpha_sixty),
                imageTop.resources.getColor(R.color.color_transparent)
            )
        ).apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
        }

        with(imageTop) {
            visibility = View.VISIBLE
            ViewUtils2.applyIconFontData(
                this,
                imageTypeData.overlayIcon,
            )
        }

        with(imageGradientView) {
            this?.visibility = View.VISIBLE
            this?.background = gradientDrawable
        }
    }

    fun bindImage(leftImageSizeWithMargin: Int, innerImageView: ZRoundedImageView, imageTypeData: ImageData?) {
        if (imageTypeData == null) {
            innerImageView.visibility = View.GONE
            return
        }
        innerImageView.visibility = View.VISIBLE

        val cornerRadius = getCornerRadius(innerImageView, imageTypeData.type)
        // Sizes change only when the view sits in a ConstraintLayout; otherwise only the radius
        // and the image are applied. Each side falls back to leftImageSizeWithMargin on its own.
        // For example, a data height of 40 with no width gives an image 40 dp high and as wide as
        // the fallback.
        val layoutParams = innerImageView.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.apply {
            // Use the data's size in dp, falling back to the given size
            height = imageTypeData.height?.let {
                ViewUtils2.dpToPxSystemInt(it)
            } ?: leftImageSizeWithMargin
            width = imageTypeData.width?.let {
                ViewUtils2.dpToPxSystemInt(it)
            } ?: leftImageSizeWithMargin
        }
        innerImageView.setCornerRadius(cornerRadius)
        ViewUtils2.loadImageDefaults(
            innerImageView,
            imageTypeData
        )
        // Needed because the layout params were changed in place rather than set again.
        innerImageView.requestLayout()
    }

}
