package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType27]: image, title, subtitle and the right button. Taps on
 * the snippet and on the button go to [actionListener], which is also told when data is shown.
 */
class ImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var actionListener: SnippetActionListener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType27> {

    var data: V3ImageTextSnippetDataType27? = null
        private set

    init {
        setOnClickListener { actionListener?.onSnippetClicked(data) }
        buttonView.setOnClickListener { data?.let { actionListener?.onRightButtonClicked(it) } }
    }

    override fun setData(data: V3ImageTextSnippetDataType27?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.rightButton, data.snippetBg)
        actionListener?.onSnippetViewed(data)
    }
}
