/*
 * Draws one image-text card, showing a shimmer, a title, a subtitle and a short top image over a
 * rounded, stroked background. setData stores the data first and then calls updateSelectedState,
 * which reads the stored snippetData, so it must run in that order. updateSelectedState can also
 * be called on its own to switch selection, and it writes the result back into the bound data.
 * Clicks go through a single ImageTextClickListener, and setData turns clickability off while the
 * card shimmers.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.ImageTextClickListener

class ZV3ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val interaction: V3Type25Listener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr),
    DataBindable<ZV3ImageTextSnippetDataType25> {

    companion object {
        const val ZERO = 0
    }

    /**
     * Only setData assigns this, so updateSelectedState sees no data until setData has run once.
     */
    var snippetData: ZV3ImageTextSnippetDataType25? = null
        private set
    /**
     * This is recomputed on every read, so it follows the current data: a radius of 8 becomes
     * dpToPxSystemInt(8) pixels. When the data or its radius is null it falls back to dimen_12,
     * which is the case during init.
     */
    val cornerRadius: Float
        get() = snippetData?.cornerRadius?.let {
            ViewUtils2.dpToPxSystemInt(it).toFloat()
        } ?: context.resources.getDimension(R.dimen.dimen_12)
    val paddingHorizontal = context.resources.getDimensionPixelOffset(
        R.dimen.dimen_18
    )
    private var defaultBgColor =
        context.resources.getColor(R.color.color_transparent)

    private val defaultStrokeWidth =
        context.resources.getDimensionPixelOffset(
            R.dimen.corner_stroke_one
        )
    /**
     * Width-to-height ratio for the top image when the data gives none.
     */
    private val defaultAspectRatio = 4.875f

    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var topImageView: ZRoundedImageView? = null
    private var shimmerView: ShimmerView? = null

    init {
        // The children must be inflated before the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_25, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        topImageView = findViewById(R.id.top_image)
        shimmerView = findViewById(R.id.shimmer_view)
        shimmerView?.let {
            // The shimmer gets a transparent fill, no visible stroke and the fallback radius,
            // because no data is bound yet.
            ViewUtils2.applyStrokedBackgroundDefaults(
                view = it,
                bgColor = defaultBgColor,
                cornerRadius = cornerRadius,
                strokeColor = defaultBgColor,
                strokeWidth = 0,
            )
        }
        setOnClickListener(ImageTextClickListener(this, 18))
    }

    /**
     * The cases are checked in order and inactive wins, so data with both isInactive and
     * isSelected true is drawn grey and keeps its stored isSelected. In every branch the stroke
     * width is the data's strokeWidth converted from dp, or corner_stroke_one when it is null.
     */
    fun updateSelectedState(isSelected:Boolean?){
        val data = snippetData
        // Null data counts as active, so it falls through to the selected or unselected branch
        // with default colours and nothing is written back.
        val isInactive = data?.isInactive ?: false
        if(isInactive) {
            val context = context
            val bgColor = ViewUtils2.getColorFromData(context, data?.bgColor) ?: context.resources.getColor(R.color.sushi_grey_100)
            val strokeColor = ViewUtils2.getColorFromData(context,data?.borderColor) ?: context.resources.getColor(R.color.sushi_grey_100)
            val strokeWidth = data?.strokeWidth?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultStrokeWidth
            ViewUtils2.applyStrokedBackgroundDefaults(
                view = this,
                bgColor = bgColor,
                cornerRadius = cornerRadius,
                strokeColor = strokeColor,
                strokeWidth = strokeWidth
            )
        } else if(isSelected == true) {
            // The selection is written back so the data object matches what is drawn when it is
            // bound again.
            data?.isSelected = true
            val context = context
            val bgColor = ViewUtils2.getColorFromData(context, data?.bgColor) ?: defaultBgColor
            val strokeColor = ViewUtils2.getColorFromData(context,data?.borderColor) ?: context.resources.getColor(R.color.sushi_red_500)
            val strokeWidth = data?.strokeWidth?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultStrokeWidth
            ViewUtils2.applyStrokedBackgroundDefaults(
                view = this,
                bgColor = bgColor,
                cornerRadius = cornerRadius,
                strokeColor = strokeColor,
                strokeWidth = strokeWidth
            )
        }
        else {
            // The unselected look always uses a grey 200 stroke and a transparent fill, ignoring
            // the data's borderColor and bgColor.
            data?.isSelected = false
            ViewUtils2.applyStrokedBackgroundDefaults(
                view = this,
                bgColor = defaultBgColor,
                cornerRadius = cornerRadius,
                strokeColor = context.resources.getColor(R.color.sushi_grey_200),
                strokeWidth = data?.strokeWidth?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultStrokeWidth
            )
        }
    }

    override fun setData(data: ZV3ImageTextSnippetDataType25?) {
        snippetData = data
        // Null data clears snippetData but leaves the previously drawn content on screen.
        if (data == null) {
            return
        }

        // Only true starts the shimmer and blocks clicks; null or false hides it and makes the
        // card clickable again.
        if (data.startShimmer == true) {
            shimmerView?.visibility = VISIBLE
            isClickable = false
            shimmerView?.startShimmerAnimation()
        } else {
            isClickable = true
            shimmerView?.visibility = GONE
            shimmerView?.stopShimmerAnimation()
        }
        updateSelectedState(data.isSelected)
        ViewUtils2.applyMarkdownTextDefaults(
            textView = titleView,
            textData = ZTextData.create(
                type = 13,
                textData = data.titleData,
                textColor = R.color.sushi_grey_900
            )
        )
        ViewUtils2.applyMarkdownTextDefaults(
            textView = subtitleView,
            textData = ZTextData.create(
                type = 11,
                textData = data.subtitleData,
                textColor = R.color.sushi_grey_500
            )
        )

        val imageContainerWithSize =
            topImageView?.layoutParams

        if (imageContainerWithSize != null) {
            // The height is fixed at dimen_16, and only the width is changed: a 40 px height with
            // the default ratio gives 40 × 4.875 = 195 px.
            val imageHeight =
                context.resources.getDimensionPixelOffset(
                    R.dimen.dimen_16
                ).toFloat()
            val aspectRatio =
                data.topImage?.aspectRatio ?: defaultAspectRatio
            val imageWidth = imageHeight.times(aspectRatio)

            imageContainerWithSize.width = imageWidth.toInt()
        }

        // The width above is set even when topImage is null, before this call handles showing the
        // image.
        ViewUtils2.loadImageOrHide(
            topImageView,
            data.topImage,
            null
        )
    }
}
