/*
 * Builds, in code, a rounded card with a vertical column. The column stacks the top container's
 * first image, the top title and subtitle, and then the bottom container's title and subtitle.
 * setData stores a V2ImageTextSnippetDataType74 and refills every view from it. The click listener
 * registered in init checks the stored data at click time and reports a click only when that data
 * has a click action and an interaction has been set. The card's starting background colour is
 * captured at construction, so a bind without a bottom colour restores it instead of keeping the
 * previous item's colour.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The scratch card of a [V2ImageTextSnippetDataType74]: the top container's first image over its title and
 * subtitle, and the bottom container's texts under them. A click on a card with a click action is
 * reported to the interaction set with [setInteraction].
 */
class ZV2ImageTextSnippetType74 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType74> {

    /** Told when the card is clicked, with the clicked view and the card's data. */
    interface Interaction {
        fun onZV2ImageTextSnippetType74Clicked(itemViewClick: View, data: V2ImageTextSnippetDataType74)
    }

    var data: V2ImageTextSnippetDataType74? = null
        private set

    /**
     * Kept private and changed only through setInteraction. It may be null, in which case clicks
     * are dropped.
     */
    private var interaction: ZV2ImageTextSnippetType74.Interaction? = null

    /**
     * Left public so outside code, such as an image loader, can reach the image view directly.
     */
    val topContainerImageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomTitleView = ZTextView(context)
    private val bottomSubtitleView = ZTextView(context)
    /**
     * Read once while the card is built, before any bind changes the colour. setData falls back to
     * it.
     */
    private val defaultCardBackgroundColor = cardBackgroundColor

    init {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // One spacing value pads all four sides of the column.
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        content.setPadding(base, base, base, base)
        // The image spans the full width at a fixed height taken from the size_100 dimension. The
        // text views are added with the column's default layout params.
        content.addView(topContainerImageView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.size_100)))
        content.addView(titleView)
        content.addView(subtitleView)
        content.addView(bottomTitleView)
        content.addView(bottomSubtitleView)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The corner radius is set once here. setData never changes it.
        radius = resources.getDimension(R.dimen.sushi_corner_radius)
        setOnClickListener { view ->
            val current = data
            // The current data is captured before it is checked, so the interaction always
            // receives a non-null item. Clicks before any bind, or on an item without a click
            // action, do nothing.
            if (current?.clickAction != null) interaction?.onZV2ImageTextSnippetType74Clicked(view, current)
        }
    }

    /**
     * Can be called before or after setData, because clicks read this field when they happen.
     */
    fun setInteraction(interaction: ZV2ImageTextSnippetType74.Interaction?) {
        this.interaction = interaction
    }

    override fun setData(data: V2ImageTextSnippetDataType74?) {
        this.data = data
        // Null data hides the card but leaves the previous image and texts in their views.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val top = data.topContainer
        // Only the first image is shown. A missing top container, an empty list or a null image is
        // passed on as null.
        topContainerImageView.setImageData(top?.images?.firstOrNull())
        // Each slot styles its text through ZTextData.create with a fixed type of its own. A
        // missing container passes null textData.
        titleView.setTextData(ZTextData.create(type = 24, textData = top?.titleData))
        subtitleView.setTextData(ZTextData.create(type = 13, textData = top?.subtitleData))
        val bottom = data.bottomContainer
        bottomTitleView.setTextData(ZTextData.create(type = 23, textData = bottom?.titleData))
        bottomSubtitleView.setTextData(ZTextData.create(type = 12, textData = bottom?.subtitleData))
        // When getColorFromData returns null, the colour saved at construction is restored, so a
        // reused card does not keep the last item's background.
        ViewUtils2.getColorFromData(context, bottom?.bgColor)?.let { setCardBackgroundColor(it) } ?: setCardBackgroundColor(defaultCardBackgroundColor)
    }
}
