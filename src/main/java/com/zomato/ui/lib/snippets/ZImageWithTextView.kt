package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * A text with an optional small image in front of it, on one line.
 */
class ZImageWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val imageView = ZRoundedImageView(context)
    val textView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows [textData] with [imageData] before it, [spacing] px apart. The image is sized from its
     * width and height (dp) and is hidden when there is no image or it has no url.
     */
    fun bind(textData: ZTextData?, imageData: ImageData?, spacing: Int = 0) {
        ViewUtils.applyZTextDataDefaults(textView, textData)
        if (imageData == null || imageData.url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        (imageView.layoutParams as? LayoutParams)?.let { lp ->
            imageData.width?.let { lp.width = ViewUtils.dpToPx(it) }
            imageData.height?.let { lp.height = ViewUtils.dpToPx(it) }
            lp.marginEnd = spacing
            imageView.layoutParams = lp
        }
        ViewUtils.setImageData(imageView, imageData)
    }
}
