package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data

/**
 * Header type 2: an image beside a title and subtitle, with an optional button at the end. A tap
 * on the header or on its button hands that click action to [interaction].
 */
class SnippetHeaderType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<SnippetHeaderType2Data> {

    /** Taps on a type 2 header. */
    interface Interaction {
        fun onHeaderType2Clicked(action: ActionItemData?) {}
        fun onHeaderType2RightButtonClicked(action: ActionItemData?) {}
    }

    /** The data last bound. */
    var headerData: SnippetHeaderType2Data? = null
        private set

    private val imageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val rightButton = ZButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        val imageSize = resources.getDimensionPixelSize(R.dimen.size_32)
        addView(imageView, LayoutParams(imageSize, imageSize).apply { marginEnd = base })
        val column = LinearLayout(context).apply { orientation = VERTICAL }
        column.addView(titleView)
        column.addView(subtitleView)
        addView(column, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { interaction?.onHeaderType2Clicked(headerData?.clickAction) }
        rightButton.setOnClickListener { interaction?.onHeaderType2RightButtonClicked(headerData?.rightButton?.clickAction) }
    }

    override fun setData(data: SnippetHeaderType2Data?) {
        headerData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ViewUtils.loadImageOrHide(imageView, data.image)
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.title))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle1))
        rightButton.setButtonData(data.rightButton)
    }

    private companion object {
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
    }
}
