/*
 * Builds a horizontal list row by hand: a fixed-size rounded image on the left, then a vertical
 * stack of title and subtitle that takes the remaining width. setData stores the item and hides
 * the row when it is null; otherwise it fills the image, texts and background from the item. The
 * row's click listener is set once in init and reads the stored item at tap time, so it reports
 * whatever was bound last, or null before any bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows a [V3ImageTextSnippetDataType2] list item: image, then title and subtitle. A tap is
 * reported to [listener].
 */
class V3ImageTextSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V3ImageTextSnippetType2Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType2> {

    /** Told when an item is tapped. */
    interface V3ImageTextSnippetType2Listener {
        /**
         * Receives the stored item at tap time, which is null if nothing has been bound yet.
         */
        fun onItemClicked(data: V3ImageTextSnippetDataType2?)
    }

    /** The same callback, under the name the snippet screens implement. */
    interface Interaction : V3ImageTextSnippetType2Listener

    /**
     * Written only by setData and read by the click listener, so a tap always refers to the latest
     * bind.
     */
    var data: V3ImageTextSnippetDataType2? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Padding is the base spacing on the sides and half of it at the top and bottom; a base of
        // 16px gives 16px left and right and 8px top and bottom.
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base / 2, base, base / 2)
        // The image is a square of IMAGE_SIZE_DP converted to pixels, with a base-width end margin
        // separating it from the texts.
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(imageView, LayoutParams(size, size).apply { marginEnd = base })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        // Width 0 with weight 1 lets the text column take all the width left after the image, its
        // margin and the padding.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setOnClickListener { listener?.onItemClicked(data) }
    }

    /**
     * A null item only hides the row and leaves the old image and texts in place; a non-null item
     * sets the row visible again, which a recycled row hidden by an earlier null bind needs.
     */
    override fun setData(data: V3ImageTextSnippetDataType2?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.imageData)
        ViewUtils.applyZTextDataDefaults(titleView, ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        ViewUtils.applyZTextDataDefaults(subtitleView, ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
        val bg = ViewUtils2.getColorFromData(context, data.bgColor)
        // When no colour resolves, the background is cleared so a recycled row does not keep the
        // previous item's colour.
        if (bg != null) setBackgroundColor(bg) else background = null
    }

    /**
     * Fixed type codes passed to ZTextData.create for the title and subtitle, and the image edge
     * length in dp.
     */
    private companion object {
        const val IMAGE_SIZE_DP = 32
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
