/*
 * Binds an ImageTextSnippetDataType31 into the shared image-text row. setData stores the item,
 * hides the view for null, and otherwise passes image, title, subtitle, no button and background
 * colour to bindRow.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type31

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType31]: image, title and subtitle. A click is reported to [interaction].
 */
class ImageTextType31View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType31> {

    var data: ImageTextSnippetDataType31? = null
        private set

    /** Told when the snippet is clicked. */
    interface Interaction {
        fun onImageTextType31Click(data: ImageTextSnippetDataType31?)
    }

    init {
        // data is read when tapped, so the interaction gets the item from the latest setData.
        setOnClickListener { interaction?.onImageTextType31Click(data) }
    }

    override fun setData(data: ImageTextSnippetDataType31?) {
        this.data = data
        // GONE also keeps an empty row from taking any space in its parent's layout.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
