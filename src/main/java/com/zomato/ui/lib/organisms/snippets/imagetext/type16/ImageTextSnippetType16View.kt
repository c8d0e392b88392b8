/*
 * Shows type 16 data in the shared image-text row and reports taps with the non-null bound item;
 * binding and clicks share only snippetData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type16

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType16]: image, title and subtitle. A click is reported to [interaction].
 */
class ImageTextSnippetType16View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType16Listeners.ClickListener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType16> {

    var snippetData: ImageTextSnippetDataType16? = null
        private set

    init {
        // Taps before any data, or after setData(null), reach no listener, since the callback
        // takes a non-null item.
        setOnClickListener { snippetData?.let { interaction?.onImageTextType16Click(it) } }
    }

    override fun setData(data: ImageTextSnippetDataType16?) {
        this.snippetData = data
        if (data == null) {
            // Null data hides the view; the row's previous contents are left as they were.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
