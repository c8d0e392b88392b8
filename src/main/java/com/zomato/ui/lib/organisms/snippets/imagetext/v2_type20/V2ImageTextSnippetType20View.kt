package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType20] scratch card reward: image, title, subtitle and the code to copy, whose tap is reported to [interaction].
 */
class V2ImageTextSnippetType20View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType20> {

    var data: V2ImageTextSnippetDataType20? = null
        private set

    private val copyView = ZTextView(context).also { textContainer.addView(it) }

    /** Told when the copy icon is clicked. */
    interface Interaction {
        fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?)
    }

    init {
        copyView.setOnClickListener { interaction?.onZV2ImageTextSnippetType20CopyIconClicked(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType20?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
        copyView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.copyContainer?.titleData))
    }
}
