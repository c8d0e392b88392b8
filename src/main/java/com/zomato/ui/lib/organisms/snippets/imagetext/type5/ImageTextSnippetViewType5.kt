/*
 * Shows one image tile: a rounded, center-cropped image fills the frame, a check icon sits at its
 * bottom-right corner, and a title over a description sits along the bottom edge. The init block
 * builds this view tree once. setData then styles the texts, sizing and press animation from an
 * ImageTextSnippetDataType5 and hands off to setSelectionIfCheckable, which sets the icon, corner
 * radius, image and foreground gradient and stores the data. A click reports the stored data to
 * the interaction first and then runs setSelectionIfCheckable on it again, so the visuals follow
 * whatever selection state the data holds after the callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * interaction is a public var, so it can be set after construction; while it is null, a click only
 * refreshes the selection visuals.
 */
class ImageTextSnippetViewType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : FrameLayout(context, attrs, defStyle),
    DataBindable<ImageTextSnippetDataType5> {

    companion object {
        const val ZERO = 0
    }

    private val imageView: ZRoundedImageView
    private val titleView: ZTextView
    private val descriptionView: ZTextView
    private val iconView: ZIconFontTextView
    /**
     * Holds the last data given to setSelectionIfCheckable and is read by the click listener;
     * before any bind, a click passes null to onItemClick and the selection refresh returns at
     * once.
     */
    private var data: ImageTextSnippetDataType5? = null

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setOnClickListener {
            interaction?.onItemClick(data)
            setSelectionIfCheckable(data)
            Unit
        }
        // Press-scale animation by default; setData removes it for checkable items and loads it
        // again for the rest.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        imageView = ZRoundedImageView(context)
        imageView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.cornerRadius = imageView.resources.getDimension(R.dimen.sushi_spacing_base)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.aspectRatio = 0.84f
        // Added first, so the icon and the text container added after it draw on top of the image.
        addView(imageView)
        iconView = ZIconFontTextView(context)
        val iconViewLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Only the right and bottom margins are set, which together with BOTTOM|RIGHT gravity
        // inset the icon from that corner by sushi_spacing_macro.
        iconViewLayoutParams.setMargins(
            0, 0,
            iconView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
            iconView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        )
        iconViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        iconView.layoutParams = iconViewLayoutParams
        iconView.setTextColor(iconView.context.resources.getColor(R.color.sushi_white))
        addView(iconView)
        val container = LinearLayout(context)
        val containerLayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Insets the text block by sushi_spacing_base on every side, and BOTTOM gravity keeps it
        // at the image's bottom edge.
        containerLayoutParams.setMargins(padding, padding, padding, padding)
        containerLayoutParams.gravity = Gravity.BOTTOM
        container.layoutParams = containerLayoutParams
        container.orientation = LinearLayout.VERTICAL
        titleView = ZTextView(context)
        // Each text view is created before its setup call because the helper adds it to the
        // container; the title is added first, so it sits above the description.
        setTitleView(container)
        descriptionView = ZTextView(context)
        setDescription(container)
        addView(container)
    }

    private fun setDescription(container: LinearLayout) {
        descriptionView.setTextColor(
            ContextCompat.getColor(
                descriptionView.context,
                R.color.sushi_grey_300
            )
        )
        descriptionView.textViewType = 12
        descriptionView.setCompoundDrawablePadding(ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_micro, descriptionView.context))
        val descriptionViewLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.addView(descriptionView, descriptionViewLayoutParams)
    }

    private fun setTitleView(container: LinearLayout) {
        titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.sushi_white))
        titleView.textViewType = 25
        val titleViewLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.addView(titleView, titleViewLayoutParams)
    }

    fun setSelectionIfCheckable(data: ImageTextSnippetDataType5?) {
        if (data == null) {
            return
        }
        // The icon shows only when imageData is non-null and the item is both checkable and
        // selected, using the data's overlayIcon or else a default white icon; in every other case
        // it is hidden.
        data.imageData
            ?.takeIf { data.checkable && data.isSelected }
            ?.let {
                val data =
                    it.overlayIcon ?: IconData(
                        code = "e93b",
                        fontSize = R.dimen.sushi_spacing_loose,
                        color = ColorData("white", "500")
                    )
                iconView.visibility = View.VISIBLE
                ViewUtils.applyIconFontData(iconView, data)
            } ?: run {
            iconView.visibility = View.GONE
        }
        // A cornerRadius in dp, say 8, is converted to pixels by dpToPxSystem; without one, the
        // radius goes back to sushi_spacing_base, so a reused view does not keep an earlier
        // radius.
        imageView.cornerRadius =
            data.cornerRadius
                ?.let { ViewUtils.dpToPxSystem(it).toFloat() }
                ?: imageView.resources.getDimension(R.dimen.sushi_spacing_base)
        ViewUtils.imageDefaultsAtom(imageView, data.imageData, 0.84f)
        val gradient = data.gradient
        // Foreground order: the data's own gradient, else the bundled bottom gradient when there
        // is a title, a subtitle or a shown selection, else none; the foreground is set only on
        // API 23 and later.
        if (gradient != null) {
            val drawable = gradient.getLinearGradientColorDrawable(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageView.foreground = drawable
            }
            ViewUtils.applyOutlineRoundRect(
                resources.getDimension(R.dimen.sushi_spacing_base),
                resources.getDimensionPixelOffset(R.dimen.dimen_0),
                imageView
            )
        } else if (data.titleData != null || data.subtitleData != null || (data.checkable && data.isSelected)) {
            val drawable = context.getDrawable(R.drawable.gradient_bottom_rounded)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageView.foreground = drawable
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imageView.foreground = null
            }
        }
        this.data = data
    }

    override fun setData(data: ImageTextSnippetDataType5?) {
        data?.let { t ->

            isClickable = t.clickAction != null || t.checkable
            // A height of Integer.MIN_VALUE counts as unset and becomes WRAP_CONTENT.
            t.noOfItemsPerScreen?.let {
                ViewUtils.setLayoutDefaults(
                    this,
                    it.toFloat(),
                    2,
                    if (t.height != Integer.MIN_VALUE) {
                        t.height
                    } else {
                        LayoutParams.WRAP_CONTENT
                    }
                )
            }
            if (t.checkable) {
                stateListAnimator = null
            } else {
                stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
            }
            val zTextDataFactory = ZTextData.Companion
            ViewUtils.applyZTextDataDefaults(titleView, zTextDataFactory.create(25, t.titleData, defaultTextColor = R.color.sushi_white))
            titleView.gravity = ViewUtils.getTextGravity(t.titleData?.alignment)
            ViewUtils.setLayoutGravity(ViewUtils.getTextGravity(t.titleData?.alignment), titleView)
            ViewUtils.applyZTextDataDefaults(descriptionView, zTextDataFactory.create(12, t.subtitleData, defaultTextColor = R.color.sushi_grey_300))
            descriptionView.gravity = ViewUtils.getTextGravity(t.subtitleData?.alignment)
            ViewUtils.setLayoutGravity(ViewUtils.getTextGravity(t.subtitleData?.alignment), descriptionView)
            // Runs after the texts are styled; it also stores t, so the assignment below repeats
            // it.
            setSelectionIfCheckable(t)
            this.data = t
        }
    }
}
