package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

/**
 * Header type 3: title and subtitle over a background image or gradient. Tapping the header hands
 * its data to [interaction].
 */
class SnippetHeaderType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<SnippetHeaderType3Data> {

    /** Taps on a type 3 header. */
    interface Interaction {
        fun onHeaderType3Clicked(data: SnippetHeaderType3Data?)
    }

    /** The data last bound. */
    var headerData: SnippetHeaderType3Data? = null
        private set

    private val bgImage = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        bgImage.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(bgImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(base, base, base, base)
        }
        column.addView(titleView)
        column.addView(subtitleView)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { interaction?.onHeaderType3Clicked(headerData) }
    }

    override fun setData(data: SnippetHeaderType3Data?) {
        headerData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(bgImage, data.backgroundImage)
        background = data.bgGradient?.getLinearGradientColorDrawable(context)
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.title))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle))
    }

    private companion object {
        const val TITLE_TYPE = 27
        const val SUBTITLE_TYPE = 13
    }
}
