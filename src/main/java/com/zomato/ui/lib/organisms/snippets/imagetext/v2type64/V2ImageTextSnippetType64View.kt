/*
 * Renders one V2ImageTextSnippetType64Data item as a ConstraintLayout row. Construction inflates
 * the layout, finds the child views and reads dimension resources. setData then stores the item,
 * sizes and loads the left image, and binds the title, subtitle and tag. It also loads the overlay
 * image and lets GradientUtils adjust its layout, records a one-time impression, and builds the
 * title container's rounded, stroked background. The stored item is shared with the click
 * listener, which hands whatever was bound last to the interaction callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type64

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.GradientUtils
import kotlin.jvm.internal.t

class V2ImageTextSnippetType64View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT,
    defStyleRes: Int = DEFAULT_INT,
    val interaction: V2ImageTextSnippetType64Interaction? = null
) : ConstraintLayout(context,attrs,defStyle,defStyleRes), DataBindable<V2ImageTextSnippetType64Data> {
    /**
     * Written only by setData and read later by the click listener, so a click before any bind
     * passes null.
     */
    var currentData: V2ImageTextSnippetType64Data? = null

    /**
     * These dimension resources are read once at construction and reused on every bind.
     */
    val imageSize = context.resources.getDimensionPixelSize(R.dimen.size_100)
    val defaultCornerRadius: Float = context.resources.getDimension(R.dimen.sushi_spacing_base)
    val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

    /**
     * Must stay above the findViewById properties below. Kotlin runs initializers in declaration
     * order, so the children have to be inflated before those lookups run.
     */
    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_64, this)
    }

    private val imageContainer: FrameLayout = findViewById(R.id.imageContainer)

    private val leftContainerImage: ZRoundedImageView = findViewById(R.id.left_container_image)
    private val imageBottomTag: ZTag = findViewById(R.id.image_bottom_tag)
    private val leftOverlayImage: ZRoundedImageView = findViewById(R.id.left_overlay_image)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)
    private val titleView: ZTextView = findViewById(R.id.title)
    private val titleContainer: LinearLayout = findViewById(R.id.title_container)

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    init {
        clipChildren = true
        clipToPadding = true
        // Replaces any layout params set before this point with full width and wrap-content
        // height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener {
            // The click listener reads currentData only when a click happens, so it always
            // delivers the item from the latest setData call.
            this.interaction?.onV2ImageTextSnippetType64Click(this.currentData)
        }
    }

    override fun setData(data: V2ImageTextSnippetType64Data?) {

        this.currentData = data

        // Width and height fall back to imageSize independently. For example, a width of 80 with
        // no height gives dpToPxSystemInt(80) by imageSize.
        val width = this.currentData?.imageData?.width
        val height = this.currentData?.imageData?.height
        // setup the left container image

            (this.leftContainerImage?.layoutParams as? ConstraintLayout.LayoutParams)
                ?.let { params ->
                    val w = if (width != null) ViewUtils2.dpToPxSystemInt(width) else this.imageSize
                    val h = if (height != null) ViewUtils2.dpToPxSystemInt(height) else this.imageSize
                    // Writes only when the target size differs, so rebinding at the same size
                    // leaves the params untouched.
                    if (params.width != w || params.height != h) {
                        params.apply { this.width = w; this.height = h }
                    }
                }

        (this.leftContainerImage)?.apply {
            ViewUtils2.loadImageOrHide(
                this,
                this@V2ImageTextSnippetType64View.currentData?.imageData,
                1.0f)
        }

        // Setup Text Data
        titleView?.apply {
            ViewUtils2.applyMarkdownTextDefaults(
                this,
                ZTextData.Companion.fromTextData(
                    44,
                    this@V2ImageTextSnippetType64View.currentData?.titleData,
                    titleColor = R.color.sushi_black
                )
            )
        }


        subtitleView?.apply {
            ViewUtils2.applyMarkdownTextDefaults(
                this,
                ZTextData.Companion.fromTextData(
                    23,
                    this@V2ImageTextSnippetType64View.currentData?.subtitleData,
                    titleColor = R.color.sushi_black
                )
            )
        }


        this.imageBottomTag?.setTagDataWithColors(this.currentData?.bottomTagData,
            R.color.sushi_orange_050,
            R.color.sushi_orange_500,
            R.color.sushi_orange_500
        )

        // setup overlay image
        this.leftOverlayImage?.apply {
            ViewUtils2.loadImageOrHide(
                this,
                this@V2ImageTextSnippetType64View.currentData?.overlayImageData,
                1.0f
            )
        }

        GradientUtils.adjustOverlayImageLayout(
            this.imageContainer,
            this.leftOverlayImage,
            this.currentData?.overlayImageData,
            this.context.resources.getDimensionPixelSize(R.dimen.size_64),
            false
        )

        // tracking data
        this.currentData?.takeIf { !it.isTracked }?.apply {
            // The flag is set before the tracker call, so binding the same data object again skips
            // the impression. The trackImpression call runs only if getSnippetTracker returns a
            // non-null value.
            isTracked = true
            t.h?.getSnippetTracker()?.apply {
                trackImpression(this@V2ImageTextSnippetType64View.currentData)
            }
        }

        // Because this uses .let rather than ?.let, a null colour still reaches getColorFromData,
        // and white is used whenever that call yields null.
        val defColor = this.currentData?.snippetBgColor.let {
            ViewUtils2.getColorFromData(context,it) ?: ContextCompat.getColor(context, R.color.sushi_white)
        }

        // The border uses the same fallback, so without border_color the stroke is white.
        val defColor2 = this.currentData?.borderColor.let {
            ViewUtils2.getColorFromData(context,it)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
        }

        val backgroundDrawable = ViewInflater.createGradientDrawable(0, defColor).apply {
            // The radius is set only when positive. A zero dimension leaves the drawable's own
            // corner setting in place.
            if (defaultCornerRadius > 0f) {
                this.cornerRadius = defaultCornerRadius
            }
            setStroke(strokeWidth, defColor2)
        }

        val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable)).apply {
            // Moves layer 0's left edge outside the container by the corner radius plus the stroke
            // width. For example, a 12 px radius and a 1 px stroke give an inset of -13, so the
            // left rounded corners and left stroke lie beyond the container's left edge.
            setLayerInset(
                0,
                -(defaultCornerRadius.toInt() + strokeWidth),
                0,
                0,
                0
            )
        }

        // The background is rebuilt on every bind, so colours from newly bound data replace the
        // previous background.
        this.titleContainer?.background = layerDrawable
    }

}
