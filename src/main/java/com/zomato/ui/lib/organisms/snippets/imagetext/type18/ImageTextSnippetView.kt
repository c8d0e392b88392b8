/*
 * An Android LinearLayout that shows an ImageTextSnippetDataType18 as a vertical card: a frame
 * holding the main image with a centred overlay image, then a title and a subtitle. init builds
 * and attaches the children once. setData then rebinds all of them on every call and stores the
 * data last. The two click listeners read that stored data. A card tap goes to onSnippetClicked,
 * and an overlay tap sends the secondary actions to onItemClicked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import com.zomato.ui.atomiclib.utils.ViewUtils2
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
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
import com.zomato.ui.atomiclib.utils.rv.interfaces.RvMarker
import com.zomato.ui.lib.utils.GradientUtils

class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextType18Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetDataType18>, RvMarker {

    /**
     * Assigned only at the end of setData. Until the first bind it is null, so both click
     * listeners do nothing.
     */
    private var snippetData: ImageTextSnippetDataType18? = null

    val imageView: ZRoundedImageView

    private val overlayImageView: ZRoundedImageView

    private val titleView: ZTextView
    private val subtitleView: ZTextView

    /**
     * The views must exist before the set* helpers run, because those helpers add them. The helper
     * order fixes the vertical stacking: image frame, then title, then subtitle.
     */
    init {
        imageView = ZRoundedImageView(context)
        overlayImageView = ZRoundedImageView(context)

        titleView = ZTextView(context)
        subtitleView = ZTextView(context)
        // One spacing value serves as the title's top padding and the subtitle's bottom padding.
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

        orientation = VERTICAL

        // The whole card gets the scale_animator state list animator; the overlay gets its own
        // copy in setFrameLayout.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            getContext(), R.animator.scale_animator
        )

        setOnClickListener {
            snippetData?.let { data -> interaction?.onSnippetClicked(data) }
        }

        // This listener fires only when secondaryClickActions is non-null. It passes that list
        // together with the current snippetData.
        overlayImageView.setOnClickListener {
            snippetData?.secondaryClickActions
                ?.let { interaction?.onItemClicked(it, snippetData) }
        }

        // Clips children to the view outline, which by default follows the rounded background
        // drawable applied in setData.
        clipToOutline = true
        setFrameLayout(padding)
        setTitleView(padding)
        setSubtitleView(padding)
    }

    override fun setData(data: ImageTextSnippetDataType18?) {
        setImpression(data)
        // With no clickAction the view is disabled, and a disabled view does not run its click
        // listener.
        isEnabled = data?.clickAction != null

        ViewUtils.applyPaddingFromConfig(this, data?.layoutConfigData)
        val cardUIData = data?.cardUIData

        // Null data or a missing cardUIData gives femto elevation and no background. Otherwise
        // elevation and radius come straight from cardUIData without dp conversion, so an
        // elevation of 4 becomes 4f px. The colour falls back to sushi_white when bgColor does not
        // resolve.
        if (data == null || cardUIData == null) {
            elevation = resources.getDimension(R.dimen.sushi_spacing_femto)
            background = null
        } else {
            elevation = cardUIData.elevation?.toFloat() ?: resources.getDimension(
                R.dimen.sushi_spacing_femto
            )
            ViewUtils.applyDrawableBackground(
                cardUIData.radius?.toFloat()
                    ?: resources.getDimension(R.dimen.sushi_spacing_femto),
                ViewUtils.getColorFromData(context, data.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                this
            )
        }

        ViewUtils.loadImageWithDefaults(
            imageView, ZImageData.create(data?.imageData, android.R.attr.colorBackground)
        )

        ViewUtils.applyScaleType(
            imageView,
            data?.imageData?.scaleType,
            ImageView.ScaleType.CENTER_CROP
        )

        // Overrides the radius set in setFrameLayout on every bind: a value of 8 gives the pixel
        // size of 8dp, and null gives corner_radius_base.
        imageView.setCornerRadius(
            data?.cornerRadius?.let { ViewUtils.dpToPxSystemInt(it).toFloat() }
                ?: resources.getDimension(R.dimen.corner_radius_base)
        )

        ViewUtils.loadImageOrHide(
            overlayImageView,
            data?.overlayImage,
            null
        )

        // Sizes the overlay from the size_36 dimension with a ratio of 1f. Centre gravity inside
        // the FrameLayout places it over the middle of the main image.
        GradientUtils.setImageSizeWithDimen(
            overlayImageView,
            data?.overlayImage,
            1f,
            R.dimen.size_36,
        )
        ViewUtils.setLayoutGravity(
            Gravity.CENTER,
            overlayImageView
        )
        titleView.gravity = ViewUtils.getTextGravity(data?.titleData?.alignment)

        ViewUtils.applyPaddingFromConfig(titleView, data?.titleLayoutConfigData)

        // The type sizes and colour attributes passed here (14 with primary, 12 with secondary)
        // match the defaults set in setTitleView and setSubtitleView.
        ViewUtils.applyZTextDataDefaults(
            titleView,
            ZTextData.create(
                14, data?.titleData, null, null, null, null, null, android.R.attr.textColorPrimary
            )
        )

        ViewUtils.applyZTextDataDefaults(
            subtitleView,
            ZTextData.create(
                12, data?.subtitleData, null, null, null, null, null, android.R.attr.textColorSecondary
            )
        )

        // Stored only after every child is bound, so the click listeners see the data that is on
        // screen.
        snippetData = data
    }

    /**
     * The flag lives on the data object. Rebinding the same instance, for example on recycling,
     * does not report it again, but a new instance with isTracked false does.
     */
    private fun setImpression(data: ImageTextSnippetDataType18?) {
        if (data != null && !data.isTracked) {
            data.isTracked = true
            interaction?.onImageTextType18Impression(data)
        }
    }

    /**
     * Image and overlay share one FrameLayout. The overlay is added second, so it is drawn above
     * the image. The frame is raised by elevation_medium.
     */
    private fun setFrameLayout(padding: Int) {
        val layout = FrameLayout(context)
        // Built but never attached to a view
        val contentLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            marginStart = padding
            marginEnd = padding
        }
        val imageViewMatchLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        imageView.apply {
            // scaleType and cornerRadius here are only initial values, because setData overrides
            // both on every bind.
            aspectRatio = 0.75f
            scaleType = ImageView.ScaleType.CENTER_CROP
            cornerRadius = imageView.resources.getDimension(R.dimen.corner_radius_base)
        }

        val iconLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        overlayImageView.apply {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.scale_animator
            )

            aspectRatio = 1f
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        layout.apply {
            elevation = resources.getDimension(R.dimen.elevation_medium)
            addView(imageView, imageViewMatchLayoutParams)
            addView(overlayImageView, iconLayoutParams)
        }
        addView(layout)
    }

    private fun setTitleView(
        padding: Int
    ) {
        val titleLayout = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView.apply {
            setTextViewType(14)
            setTextColor(
                ViewUtils2.getThemeColor(
                    android.R.attr.textColorPrimary,
                    context
                )
            )
            // Top padding only: it separates the image frame from the title, and the title sits
            // directly on the subtitle with no gap.
            setPadding(0, padding, 0, 0)
        }
        addView(titleView, titleLayout)
    }

    private fun setSubtitleView(
        padding: Int
    ) {
        val subtitleLayout = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        subtitleView.apply {
            setTextColor(
                ViewUtils2.getThemeColor(
                    android.R.attr.textColorSecondary,
                    context
                )
            )
            setTextViewType(12)
            // Bottom padding only: it leaves space between the subtitle and the card's bottom
            // edge.
            setPadding(0, 0, 0, padding)
        }
        addView(subtitleView, subtitleLayout)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
