package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Header type 11: over a background image or colour, an image, then the title and subtitle, and
 * an optional image at the bottom.
 */
class HeaderSnippetType11View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<HeaderSnippetDataType11> {

    private val bgImage = ZRoundedImageView(context)
    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomImage = ZRoundedImageView(context)

    init {
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        bgImage.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(bgImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(base, base, base, base)
        }
        val imageSize = resources.getDimensionPixelSize(R.dimen.size_32)
        column.addView(imageView, LinearLayout.LayoutParams(imageSize, imageSize))
        column.addView(titleView)
        column.addView(subtitleView)
        column.addView(bottomImage, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: HeaderSnippetDataType11?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(bgImage, data.bgImageData)
        ViewUtils.loadImageOrHide(imageView, data.imageData)
        ViewUtils.loadImageOrHide(bottomImage, data.bottomImage)
        ViewUtils2.getColorFromData(context, data.bgColor)?.let { setBackgroundColor(it) } ?: run { background = null }
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
    }

    private companion object {
        const val TITLE_TYPE = 27
        const val SUBTITLE_TYPE = 13
    }
}
