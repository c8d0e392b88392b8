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
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Header type 9: a title and subtitle over a background image, colour or gradient. A tap hands
 * the header's click action to [interaction].
 */
class ZHeaderSnippetType9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<HeaderSnippetDataType9> {

    /** Taps on a type 9 header. */
    interface Interaction {
        fun onHeaderType9Clicked(action: ActionItemData?) {}

        /** A tap on the right button of the header's bottom row. */
        fun onHeaderSnippetType9BottomContainerRightButtonClicked(button: ButtonData?) {}
    }

    /** The data last bound. */
    var headerData: HeaderSnippetDataType9? = null
        private set

    /** The same as [headerData]. */
    val snippetData: HeaderSnippetDataType9?
        get() = headerData

    /** The same as [interaction]. */
    val listener: Interaction?
        get() = interaction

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
        setOnClickListener { interaction?.onHeaderType9Clicked(headerData?.clickAction) }
    }

    override fun setData(data: HeaderSnippetDataType9?) {
        headerData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(bgImage, data.bgImage)
        val gradient = data.gradientColorData?.getLinearGradientColorDrawable(context)
        if (gradient != null) {
            background = gradient
        } else {
            ViewUtils2.getColorFromData(context, data.bgColor)?.let { setBackgroundColor(it) } ?: run { background = null }
        }
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.titleData))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitleData))
    }

    private companion object {
        const val TITLE_TYPE = 27
        const val SUBTITLE_TYPE = 13
    }
}
