/*
 * Builds a snippet view in code: a rounded background panel sits behind a vertical column that
 * holds an image box and a centred title. The image box stacks a Lottie animation on top of an
 * image. The init block creates the view tree once and caches spacing sizes. setData then restyles
 * the same views for each item, so each branch resets the layout params, background and outline
 * that an earlier bind may have changed.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.library.zomato.ordering.utils.safeGet
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyRoundedOutline
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.ViewDataBinder

class V3ImageTextSnippetType18 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewDataBinder<V3ImageTextSnippetDataType18> {

    private val imageContainer: FrameLayout
    val ivSnippet: ZRoundedImageView
    private val animationView: ZLottieAnimationView
    private val titleView: ZTextView
    private val backgroundContainer: FrameLayout
    /**
     * Used both as the background's default top margin and as the title's top margin. The content
     * column has no top margin, so the image starts above the panel's top edge.
     */
    private val spacingExtra: Int
    private val spacingFemto: Int
    /**
     * size_64 in pixels; this is the fallback width for circular and rounded images and the base
     * of their corner radius.
     */
    private val defaultImageWidth: Int

    init {
        imageContainer = FrameLayout(context)
        ivSnippet = ZRoundedImageView(context)
        animationView = ZLottieAnimationView(context)
        titleView = ZTextView(context)
        val contentContainer = LinearLayout(context)
        backgroundContainer = FrameLayout(context)
        spacingExtra = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        val spacingBase = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        spacingFemto = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        val backgroundCornerRadius = context.resources.getDimensionPixelSize(R.dimen.sushi_corner_radius_huge)
        defaultImageWidth = context.resources.getDimensionPixelSize(R.dimen.size_64)

        val backgroundContainerLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        backgroundContainerLp.topMargin = spacingExtra
        backgroundContainer.layoutParams = backgroundContainerLp
        // Added before contentContainer, so the panel is drawn underneath the overlapping content.
        addView(backgroundContainer)
        applyRoundedOutline(backgroundCornerRadius.toFloat(), 0, backgroundContainer)

        contentContainer.orientation = LinearLayout.VERTICAL
        val contentContainerLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = spacingBase
            rightMargin = spacingBase
        }
        contentContainer.layoutParams = contentContainerLayoutParams
        addView(contentContainer)

        // This starting width only holds until the first setData call, which always replaces
        // imageContainer's params.
        val layoutParams = LinearLayout.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.size_64),
            ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        imageContainer.layoutParams = layoutParams
        contentContainer.addView(imageContainer)
        ivSnippet.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        ivSnippet.adjustViewBounds = true
        // ivSnippet and animationView share one FrameLayout, so the animation overlaps the image
        // and is drawn above it.
        imageContainer.addView(ivSnippet)

        animationView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        animationView.adjustViewBounds = true
        imageContainer.addView(animationView)

        val titleParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = spacingBase
            rightMargin = spacingBase
            topMargin = spacingExtra
            bottomMargin = spacingBase
        }
        titleView.layoutParams = titleParams
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        contentContainer.addView(titleView)
    }

    /**
     * With null data, the background is transparent, the top margin is spacingExtra, the image box
     * takes full width with no outline, and the animation is hidden.
     */
    override fun setData(data: V3ImageTextSnippetDataType18?) {
        backgroundContainer.setBackgroundColor(
            getColorFromData(context, data?.snippetBGColor) ?: ContextCompat.getColor(context, R.color.color_transparent))
        // This changes the existing params object in place rather than assigning a new one.
        val params = backgroundContainer.layoutParams
        if (params is FrameLayout.LayoutParams) {
            // Only an explicit true picks spacingFemto; null or false keeps spacingExtra.
            params.topMargin = if (data?.shouldRemoveTopOffset == true) spacingFemto else spacingExtra
        }

        val imageType = data?.imageData?.type
        // Circular and rounded images get a bordered container clipped to a circle
        if (imageType == ImageType.CIRCLE || data?.imageData?.type == ImageType.ROUNDED) {
            // Width order: imageData.width in dp converted to px (for example, 48 becomes
            // 48.dpToPx()), then defaultImageSize as is, then defaultImageWidth.
            val layoutParams = LinearLayout.LayoutParams(
                data?.imageData?.width?.let { it.dpToPx() } ?: data?.defaultImageSize ?: defaultImageWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            imageContainer.layoutParams = layoutParams
            // The radius is half of defaultImageSize or defaultImageWidth (128 px gives 64), so a
            // width taken from imageData does not change it.
            val corner = ((data?.defaultImageSize ?: defaultImageWidth) / 2).toFloat()
            val strokeWidth: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            // The stroke and the fill both take the first border colour. Without one, the stroke
            // is transparent and the fill is white.
            val strokeColor = getColorFromData(context, data?.border?.colors?.let { safeGet(0, it) })
                ?: ContextCompat.getColor(context, R.color.color_transparent)
            val color = getColorFromData(context, data?.border?.colors?.let { safeGet(0, it) })
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            imageContainer.setRoundedBackground(strokeColor, corner, color, strokeWidth)
            applyRoundedOutline(corner, strokeWidth, imageContainer)
        } else {
            // Width is imageData.width in dp, or full width if it is absent. Clearing the
            // background and setting a zero-radius outline removes any circular styling left from
            // an earlier bind.
            val layoutParams = LinearLayout.LayoutParams(data?.imageData?.width?.let {
                it.dpToPx()
            } ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            imageContainer.layoutParams = layoutParams
            imageContainer.background = null
            applyRoundedOutline(0f, 0, imageContainer)
        }
        ivSnippet.loadImage(data?.imageData, null)

        // The animation is shown only when its url is present. Otherwise it is set to GONE, so a
        // recycled view does not keep an old animation visible.
        data?.imageData?.animationData?.url?.let {
            animationView.visibility = View.VISIBLE
            animationView.setAnimationFromUrl(it)
        } ?: run {
            animationView.visibility = View.GONE
        }

        // The title is set again on every bind from titleData, including when titleData is null.
        titleView.setTextData(ZTextData.create(46, data?.titleData))
    }
}
