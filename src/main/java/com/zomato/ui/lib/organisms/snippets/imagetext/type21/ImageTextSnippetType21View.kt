/*
 * A vertical LinearLayout built entirely in code, without XML. A FrameLayout stacks a square
 * stack-top background, the main rounded image pushed down by a top margin, and a semi-transparent
 * subtitle strip pinned over the image's bottom edge. A title row sits below that stack. setData
 * reports a first-time impression, loads the image and both texts, then stores the item so the
 * click listener can pass it on. Taps before any bind, or after a null bind, are ignored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type21

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.utils.getThemeColor
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyStrokedRoundedBackground
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.loadImageWithDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetType21View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    defStyleRes: Int = DEFAULT_INT,
    var interaction: ImageTextType21Listener? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetDataType21> {

    /**
     * All three views are created here rather than inflated, so init alone sets their layout
     * params and styling.
     */
    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    /**
     * Assigned at the end of every setData call, including to null.
     */
    private var snippetData: ImageTextSnippetDataType21? = null

    interface ImageTextType21Listener {
        fun onImageTextType21Click(snippetData: ImageTextSnippetDataType21)
        fun onImageTextType21Impression(snippetData: ImageTextSnippetDataType21)
    }

    init {
        imageView = ZRoundedImageView(context)
        titleView = ZTextView(context)
        subtitleView = ZTextView(context)

        // This one value sets the background's side margins, the subtitle's vertical padding and
        // the title's top padding.
        val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        val radius = resources.getDimensionPixelSize(R.dimen.corner_radius_base).toFloat()
        orientation = VERTICAL
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener { snippetData?.let { interaction?.onImageTextType21Click(it) } }

        val frameLayout = FrameLayout(context)
        // The side margins inset the background by spacing on each side. The main image has no
        // side margins but is shifted down, so the background shows above it as a narrower layer
        // behind.
        val imageWrapperParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageWrapperParams.marginStart = spacing
        imageWrapperParams.marginEnd = spacing

        val backgroundImageView = ZRoundedImageView(context)
        backgroundImageView.background = ContextCompat.getDrawable(context, R.drawable.ic_image_stack_top)
        backgroundImageView.setAspectRatio(1f)
        frameLayout.addView(backgroundImageView, imageWrapperParams)

        val imageParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.z_spacing_10)
        }
        imageView.apply {
            setAspectRatio(.88f)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCornerRadius(resources.getDimension(R.dimen.corner_radius_base))
        }
        // Elevation is set on the FrameLayout, so the background, image and subtitle cast one
        // shared shadow.
        frameLayout.elevation = frameLayout.resources.getDimension(R.dimen.elevation_medium)
        frameLayout.addView(imageView, imageParams)

        // Gravity.BOTTOM inside the FrameLayout lays the subtitle over the lower edge of the image
        // instead of below it.
        val subtitleParams =
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
        subtitleView.apply {
            gravity = Gravity.CENTER
            // The value is truncated to an int. For example, a spacing of 10 px gives 6 px of top
            // and bottom padding.
            val padding = (spacing / 1.5f).toInt()
            setPadding(0, padding, 0, padding)
            // Only the bottom corners are rounded
            applyStrokedRoundedBackground(
                resources.getColor(R.color.color_black_alpha_fifty), floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    radius,
                    radius, radius, radius
                ),
                0, 0
            )
        }
        frameLayout.addView(subtitleView, subtitleParams)

        addView(frameLayout)

        // These are LinearLayout params: the title spans the full width and wraps its height.
        val relativeParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleView.apply {
            setTextViewType(14)
            setTextColor(getThemeColor(android.R.attr.textColorPrimary, context))
            setPadding(0, spacing, 0, 0)
        }
        addView(titleView, relativeParams)
    }

    /**
     * Unlike type 20, a null item is not rejected. It skips the impression, passes null data to
     * the image and text setters, and clears snippetData so later taps do nothing.
     */
    override fun setData(data: ImageTextSnippetDataType21?) {
        // Report the impression only once per data item
        if (data != null && !data.isTracked) {
            data.isTracked = true
            interaction?.onImageTextType21Impression(data)
        }
        imageView.loadImageWithDefaults(
            ZImageData.create(data?.imageData, android.R.attr.colorBackground)
        )
        titleView.apply {
            // minLines = 2 reserves two lines of height even for a one-line title.
            applyZTextDataDefaults(
                ZTextData.create(
                    14, data?.titleData,
                    textColorAttr = android.R.attr.textColorPrimary,
                    minLines = 2
                )
            )
        }
        subtitleView.applyZTextDataDefaults(
            ZTextData.create(12, data?.subtitleData, textColorAttr = android.R.attr.textColorSecondary)
        )
        // Stored last, after the views have been filled from the same item.
        snippetData = data
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
