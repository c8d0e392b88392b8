package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType3]: image, title and subtitle. A click is reported to [listener].
 */
class ImageTextV2Type3SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV2Type3SnippetView.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType3> {

    var data: V2ImageTextSnippetDataType3? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onImageTextType3V2Click(data: V2ImageTextSnippetDataType3?)
    }

    init {
        setOnClickListener { listener?.onImageTextType3V2Click(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType3?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
