/*
 * Shows type 45 data through the shared ImageTextRowView row and tells interaction when it is
 * clicked. setData first stores the item, then either hides the view for null or shows it and
 * passes the image, texts and background colour to bindRow without a button. The listener set in
 * init reads data and interaction when tapped, so both can change after construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type45

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType45]: image, title and subtitle. A click is reported to [interaction].
 */
class ZImageTextSnippetType45 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZImageTextSnippetType45.Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType45> {

    /**
     * The item from the latest bind, null after a null bind, and the value handed to interaction
     * on a click.
     */
    var data: ImageTextSnippetDataType45? = null
        private set

    /** Told when the snippet is clicked. */
    interface Interaction {
        fun onImageTextSnippetType45Clicked(data: ImageTextSnippetDataType45?)
    }

    init {
        setOnClickListener { interaction?.onImageTextSnippetType45Clicked(data) }
    }

    override fun setData(data: ImageTextSnippetDataType45?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The null fills the button slot, since this type has no button.
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
