/*
 * Builds a vertical card entirely in code: a stacked image block, then a title and a subtitle
 * line. init creates all views once and sets a click listener, and setData later fills the image
 * and texts from ImageTextSnippetDataType4. setData stores the data in snippetData as its last
 * step, and the listener reads snippetData only when tapped. So a tap before any setData call, or
 * with no clickAction, does nothing. A tap with an action sends tracking data to interaction and
 * then forwards the action with state 0.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type4

import com.zomato.ui.atomiclib.utils.ViewUtils2
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextSnippetType4View @JvmOverloads
constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        var interaction: ImageTextInteraction? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetDataType4> {

    // Rounded view that shows the loaded picture; it sits inside imageContainer, not directly in
    // the card.
    private val imageView: ZRoundedImageView

    companion object {
        /**
         * Passed as the state argument of actionItemClicked on every tap.
         */
        private const val DEFAULT_STATE = 0
    }

    // Wraps imageView; its pico padding on all sides keeps the image inside the stroked border
    // drawn in setData and setImageView.
    private val imageContainer: FrameLayout

    private val titleView: ZTextView
    private val subtitleView: ZTextView

    init {
        // sushi_spacing_mini is reused three ways: side margins of the back image layer, top
        // padding of the title and bottom padding of the subtitle.
        val bottomPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        orientation = VERTICAL
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // The action is looked up at tap time, so it always reflects the last data passed to
        // setData; null data or a null clickAction skips both calls.
        setOnClickListener {
            snippetData?.clickAction?.let {
                interaction?.sendTrackingData(interaction?.getTrackData(it))
                interaction?.actionItemClicked(it, DEFAULT_STATE)
            }
        }
        imageContainer = FrameLayout(context)
        imageView  = ZRoundedImageView(context)
        // Outer frame of the stack: its first child is a square layer with the stack-top drawable,
        // inset on both sides. imageContainer is added later with a top margin, so it draws over
        // this layer while the layer can show above it.
        val layout = FrameLayout(context).apply {
            val layoutParams = FrameLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            ).apply {
                marginStart = bottomPadding
                marginEnd = bottomPadding
            }
            addView(ZRoundedImageView(context).apply {
                background = ContextCompat.getDrawable(context, com.application.zomato.R.drawable.ic_image_stack_top)
                aspectRatio = 1f
            }, layoutParams)
        }
        val layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT,
            MATCH_PARENT
        ).apply {
            topMargin =  resources.getDimensionPixelSize(com.application.zomato.R.dimen.z_spacing_10)
        }
        imageContainer.setPadding(
            imageContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            imageContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            imageContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            imageContainer.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        // Gives the main image its own shape; the back layer uses a square ratio.
        imageView.aspectRatio = 0.88f
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.cornerRadius = imageView.resources.getDimension(R.dimen.corner_radius_base)
        // Elevation is set on the outer frame, so a single shadow covers the whole stacked image
        // block.
        layout.elevation = layout.resources.getDimension(R.dimen.elevation_medium)
        imageContainer.addView(imageView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        layout.addView(imageContainer, layoutParams)
        addView(layout)
        val textLayoutParams = LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
        // Type 14 and the primary text color match the defaults setData passes for the title.
        titleView = ZTextView(context).apply {
            setTextViewType(14)
            setTextColor(ViewUtils2.getThemeColor(android.R.attr.textColorPrimary, context))
            setPadding(0, bottomPadding, 0, 0)
        }
        // Title and subtitle share one LayoutParams object, so changing it for one changes it for
        // both.
        titleView.layoutParams = textLayoutParams
        addView(titleView)
        subtitleView = ZTextView(context).apply {
            setTextColor(ViewUtils2.getThemeColor(android.R.attr.textColorSecondary, context))
            setTextViewType(12)
            setPadding(0, 0, 0, bottomPadding)
        }
        subtitleView.layoutParams = textLayoutParams
        addView(subtitleView)
    }

    // Set only at the end of setData and read by the click listener.
    var snippetData: ImageTextSnippetDataType4? = null

    // Returns at once on null. Otherwise it draws the stroked background in the image's own
    // background color, then loads the picture into imageView.
    private fun setImageView(imageData: ZImageData?) {
        imageData ?: return
        ViewUtils.applyStrokedBackgroundDefaults(
            imageContainer,
            imageData.getBgColor(context),
            resources.getDimension(R.dimen.corner_radius_base),
            ContextCompat.getColor(context, R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        ViewUtils.loadImageWithBar(
            view = imageView,
            data = imageData
        )
    }
    // Null data is handled like data without an image. The texts are still applied, with null
    // TextData passed to ZTextData.create.
    override fun setData(data: ImageTextSnippetDataType4?) {
        val imageData = data?.imageData
        if(imageData == null){
            // Without an image only the stroked container background is drawn
            imageView.setImageDrawable(null)
            ViewUtils.applyStrokedBackgroundDefaults(
                imageContainer,
                ViewUtils2.getThemeColor(android.R.attr.colorBackground, context),
                resources.getDimension(R.dimen.corner_radius_base),
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        } else {
            // colorBackground is passed as the default background color attribute for the wrapped
            // image data.
            setImageView(ZImageData.create(imageData, android.R.attr.colorBackground))
        }
        ViewUtils.applyZTextDataDefaults(
            zTextView = titleView,
            textData = ZTextData.create(
                textData = data?.titleData,
                defaultColorResId = android.R.attr.textColorPrimary,
                defaultTypeFaceType = 14
            )
        )
        ViewUtils.applyZTextDataDefaults(
            zTextView = subtitleView,
            textData = ZTextData.create(
                textData = data?.subtitleData,
                defaultColorResId = android.R.attr.textColorSecondary,
                defaultTypeFaceType = 12
            )
        )
        // Stored after the views are updated, so the click listener sees the new data only once
        // the card shows it.
        snippetData = data
    }
}
