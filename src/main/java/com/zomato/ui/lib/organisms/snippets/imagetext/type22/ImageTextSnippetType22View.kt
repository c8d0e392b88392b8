/*
 * Binds an ImageTextSnippetDataType22 into the shared image-text row and reports taps. setData
 * stores the item first. It then hides the view for null, or shows it and hands image, title,
 * subtitle, no button and the background colour to bindRow. The click listener set at construction
 * reads the stored item only when tapped, so it reports the item from the latest setData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType22]: image, title and subtitle. A click is reported to [interaction].
 */
class ImageTextSnippetType22View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType22Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType22> {

    var data: ImageTextSnippetDataType22? = null
        private set

    init {
        setOnClickListener { interaction?.onImageTextType22Click(data) }
    }

    override fun setData(data: ImageTextSnippetDataType22?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
