package com.zomato.ui.lib.organisms.snippets.imagetext.v3type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType3] row: image, title, subtitle and the right button. A tap
 * on the button is reported to [listener] with the button.
 */
class V3ImageTextSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V3ImageTextSnippetType3Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType3> {

    /** Told when the right button is clicked. */
    interface V3ImageTextSnippetType3Listener {
        fun onButtonClicked(data: ButtonData?)
    }

    /** The same callback, under the name the snippet screens implement. */
    interface Interaction : V3ImageTextSnippetType3Listener

    var data: V3ImageTextSnippetDataType3? = null
        private set

    init {
        buttonView.setOnClickListener { listener?.onButtonClicked(data?.rightButton) }
    }

    override fun setData(data: V3ImageTextSnippetDataType3?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.rightButton, data.bgColor)
    }
}
