/*
 * Builds its layout in code as a horizontal, vertically centred row: a square image, then a column
 * with the title above the subtitle that fills the remaining width. setData keeps the item, hides
 * the whole row when the item is null, and otherwise binds the image, both texts, the background
 * and clickability. The click listener is set once in init and reads data and listener at tap
 * time, so it reports whichever item was bound last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type40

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
 * Shows an [ImageTextSnippetDataType40]: an image with a title and subtitle next to it. A tap on
 * the item is reported to [listener].
 */
class ImageTextSnippetType40View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextSnippetType40Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType40> {

    /** Told when a type 40 item is tapped. */
    interface ImageTextSnippetType40Listener {
        fun onType40ItemClicked(data: ImageTextSnippetDataType40?)
    }

    /**
     * Set on every bind, including a null bind, so the click listener in init reports the current
     * item rather than an older one.
     */
    var data: ImageTextSnippetDataType40? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // This one spacing value is used for all four paddings and for the gap between the image
        // and the text column.
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        // IMAGE_SIZE_DP is converted to pixels and used as both the width and the height, so the
        // image stays square.
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(imageView, LayoutParams(size, size).apply { marginEnd = base })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        // A width of 0 with weight 1 makes the text column take whatever width is left after the
        // image, its end margin and the padding.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Setting a click listener marks the view clickable, but setData then sets isClickable
        // again on each bind.
        setOnClickListener { listener?.onType40ItemClicked(data) }
    }

    override fun setData(data: ImageTextSnippetDataType40?) {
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
        // When no colour resolves, the background is cleared so that a reused view does not keep
        // the previous item's colour.
        if (bg != null) setBackgroundColor(bg) else background = null
        // The row is clickable only when the item has a click action; without one, taps do not
        // reach listener.
        isClickable = data.clickAction != null
    }

    private companion object {
        const val IMAGE_SIZE_DP = 40
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
