/*
 * Builds a horizontal row in code and binds an ImageTextSnippetDataType26 into it. The init block
 * lays out a fixed-size image, a vertical title-and-subtitle column that takes the leftover width,
 * and an end icon, all spaced by one padding value. setData then fills those four views and sets
 * the background and clickability. The click listener reads data at tap time, so it always reports
 * the item of the latest setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type26

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows an [ImageTextSnippetDataType26] row: an image beside a title over a subtitle, with an
 * icon at the end, on the row's background colour. A tap on a row that has a click action goes to
 * [listener] with the row's [data].
 */
open class ImageTextSnippetType26View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType26> {

    /** Told when a row is tapped. */
    interface Interaction {
        fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?)
    }

    /** The data shown now. */
    var data: ImageTextSnippetDataType26? = null
        private set

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val rightIcon = ZIconFontTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        val size = resources.getDimensionPixelSize(R.dimen.size_32)
        addView(image, LayoutParams(size, size).apply { marginEnd = padding })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        // Width 0 with weight 1 lets the text column fill what the image and icon leave, which
        // keeps the icon at the end of the row.
        addView(texts, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(rightIcon, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginStart = padding })
        setOnClickListener { listener?.onImageTextType26ItemClicked(data) }
    }

    override fun setData(data: ImageTextSnippetDataType26?) {
        this.data = data
        // For null, only the stored data changes; the child views keep whatever the previous item
        // put in them.
        if (data == null) return
        title.setTextData(ZTextData.create(type = 24, textData = data.titleData))
        subtitle.setTextData(ZTextData.create(type = 13, textData = data.subtitleData))
        image.setImageData(data.imageData)
        image.visibility = if (data.imageData == null) View.GONE else View.VISIBLE
        rightIcon.setIconData(data.iconData)
        // When the colour does not resolve, the background is cleared, so a reused row never keeps
        // an earlier item's colour.
        ColorUtils.resolve(context, data.bgColor)?.let { setBackgroundColor(it) } ?: setBackground(null)
        // setOnClickListener in init made the view clickable; this line then turns taps off for
        // items without a click action, and must run after that call.
        isClickable = data.clickAction != null
    }
}
