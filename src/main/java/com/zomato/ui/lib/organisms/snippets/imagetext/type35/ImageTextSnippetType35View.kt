/*
 * Binds an ImageTextSnippetDataType35 into the shared image-text row with an image and a title
 * only, and reports taps with the item set by the latest setData. A null item hides the view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType35]: image and title. A click is reported to [interaction].
 */
class ImageTextSnippetType35View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType35> {

    var data: ImageTextSnippetDataType35? = null
        private set

    /** Told when the snippet is clicked. */
    interface Interaction {
        fun onImageTextType35Click(data: ImageTextSnippetDataType35?)
    }

    init {
        setOnClickListener { interaction?.onImageTextType35Click(data) }
    }

    override fun setData(data: ImageTextSnippetDataType35?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // No subtitle and no button are passed; snippetBg is used as the background colour, with
        // bgColor only when snippetBg is null.
        bindRow(data.imageData, data.titleData, null, null, data.snippetBg ?: data.bgColor)
    }
}
