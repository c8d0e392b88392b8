package com.zomato.ui.lib.organisms.snippets.image.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows an [ImageSnippetDataType1]: the image across the full width, its height from the image's
 * aspect ratio (or its own height when it has none), on the data's background colour.
 */
class ImageSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ImageSnippetDataType1> {

    private val imageView = ZRoundedImageView(context)

    init {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.adjustViewBounds = true
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: ImageSnippetDataType1?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.imageData)
        val bg = ViewUtils.getColorFromData(context, data.bgColor)
        if (bg != null) setBackgroundColor(bg) else background = null
    }
}
