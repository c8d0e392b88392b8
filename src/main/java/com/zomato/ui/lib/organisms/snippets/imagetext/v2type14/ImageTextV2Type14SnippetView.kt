package com.zomato.ui.lib.organisms.snippets.imagetext.v2type14

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType14]: image, title, subtitle and the right button, whose click is reported to [listener].
 */
class ImageTextV2Type14SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV2Type14SnippetView.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType14> {

    var data: V2ImageTextSnippetDataType14? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?)
    }

    init {
        buttonView.setOnClickListener { listener?.onImageTextType14V2RightActionClick(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType14?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.button)
    }
}
