/*
 * Draws a horizontal, padded row of an image, a title and a right icon, and binds it to
 * ImageTextSnippetDataType35 through setData. Each bind fills the children and turns clicking on
 * or off depending on the click action. It then picks a background in order: gradient, then solid
 * color with border, then none. currentData and currentStrokeWidth keep the last bound values
 * between calls, and a null bind leaves the previous content in place.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.CornerType
import com.zomato.ui.lib.utils.GradientUtils

class ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextInteraction? = null
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetDataType35> {

    private var currentData: ImageTextSnippetDataType35? = null
    /**
     * Used as the border width whenever the bound data has no stroke_width.
     */
    private val defaultStrokeWidth: Int = context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
    /**
     * The femto, mini and extra spacings are reused as the image's corner radii in setData.
     */
    private val femtoSpacing: Float = context.resources.getDimension(R.dimen.sushi_spacing_femto)
    private val miniSpacing: Float = context.resources.getDimension(R.dimen.sushi_spacing_mini)
    private val extraSpacing: Float = context.resources.getDimension(R.dimen.sushi_spacing_extra)
    private val titleView: ZTextView
    private val imageView: ZRoundedImageView
    private val rightIconView: ZIconFontTextView
    /**
     * Reset on every bind, so a missing stroke_width falls back to the default rather than keeping
     * an earlier value.
     */
    private var currentStrokeWidth: Int

    /**
     * The layout must be inflated before the findViewById calls, and it must contain bannerTitle,
     * image and rightIcon.
     */
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_35, this)
        titleView = findViewById(R.id.bannerTitle)
        imageView = findViewById(R.id.image)
        rightIconView = findViewById(R.id.rightIcon)
        currentStrokeWidth = defaultStrokeWidth
        orientation = HORIZONTAL
        // Lets the children draw past this layout's bounds.
        clipChildren = false
        // Top, right and bottom get page-side padding, and the left gets the smaller macro
        // padding.
        val dimensionPixelOffset = getContext().resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        setPadding(getContext().resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro), dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset)
    }

    /**
     * A null argument returns at once, keeping the old content, listener and background.
     */
    override fun setData(imageTextSnippetDataType35: ImageTextSnippetDataType35?) {
        if (imageTextSnippetDataType35 == null) {
            return
        }
        ViewUtils.loadImageOrHide(imageView, imageTextSnippetDataType35.imageData, null)
        ViewUtils.applyIconFontData(rightIconView, imageTextSnippetDataType35.rightIcon, 0, ContextCompat.getColor(context, R.color.sushi_red_500))
        val imageData = imageTextSnippetDataType35.imageData
        // Corner radii are set only when image data exists. Femto is passed as the first and last
        // radius, with mini and extra between them.
        if (imageData != null) {
            val leftCornerRadius = femtoSpacing
            GradientUtils.setImageCornerRadii(imageData, imageView, leftCornerRadius, miniSpacing, extraSpacing, leftCornerRadius)
        }
        ViewUtils.applyZTextDataDefaults(
            titleView,
            ZTextData.create(22, imageTextSnippetDataType35.titleData, null, imageTextSnippetDataType35.titleData?.prefixText, imageTextSnippetDataType35.titleData?.suffixText, null, null, 0, R.color.sushi_black, 0, 0, 0, null, null, 0, 0, 0, 0, 2, null, null, null, null, null, 66584292)
        )
        // Clickability is set on both branches, so a reused view never keeps a listener from an
        // earlier bind.
        if (imageTextSnippetDataType35.clickAction != null) {
            isClickable = true
            setOnClickListener(MultiActionClickListener(this, 23, imageTextSnippetDataType35))
        } else {
            setOnClickListener(null)
            isClickable = false
        }
        // Stored before styling, because the background code below reads the data back through
        // currentData.
        this.currentData = imageTextSnippetDataType35
        // A custom radius is only used for rounded corners; otherwise the base radius applies
        val dimensionPixelOffset = (if (imageTextSnippetDataType35.cornerType == CornerType.ROUNDED) {
            // For example, with ROUNDED and bg_corner_radius 8, the radius is dpToPxSystem(8).
            // With a null radius it falls back to corner_radius_base.
            currentData?.cornerRadius?.let { ViewUtils.dpToPxSystem(it) }
                ?: context.resources.getDimensionPixelOffset(R.dimen.corner_radius_base)
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.corner_radius_base)
        }).toFloat()
        this.currentStrokeWidth = currentData?.strokeWidth?.let { ViewUtils.dpToPxSystem(it) } ?: defaultStrokeWidth
        val gradientColorData = currentData?.gradientColorData
        // When a gradient is present, border color and stroke width are not applied. The outline
        // is rounded to the chosen radius instead.
        if (gradientColorData != null) {
            ViewUtils.applyGradientBackground(this, gradientColorData, 0f, GradientDrawable.Orientation.LEFT_RIGHT)
            ViewUtils.applyOutlineRoundRect(dimensionPixelOffset, 0, this)
        } else {
            val snippetBg = currentData?.snippetBg
            if (snippetBg != null) {
                // If the color lookup yields null, grey 100 is used. The same fallback applies to
                // the border color on the next statement, including when borderColor is null.
                val bgColor = context?.let { ViewUtils.getColorFromData(it, snippetBg) }
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
                val borderColor = context?.let { ViewUtils.getColorFromData(it, currentData?.borderColor) }
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
                ViewUtils.applyStrokedBackgroundDefaults(this, bgColor, dimensionPixelOffset, borderColor, currentStrokeWidth, null, 96)
            } else {
                // Clears any background left by an earlier bind.
                background = null
            }
        }
    }
}
