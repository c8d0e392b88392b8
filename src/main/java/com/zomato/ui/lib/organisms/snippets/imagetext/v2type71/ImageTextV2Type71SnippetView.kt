/*
 * Binds a V2ImageTextSnippetDataType71 into the shared image-text row with its image, texts and
 * background but no button, and reports clicks on the whole row. The click listener is set once in
 * init and reads the data stored by the latest setData. As a result, the listener gets null until
 * data has been bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type71

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType71]: image, title and subtitle. A click is reported to [listener].
 */
class ImageTextV2Type71SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV2Type71SnippetView.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType71> {

    var data: V2ImageTextSnippetDataType71? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?)
    }

    init {
        setOnClickListener { listener?.onV2Type71SnippetClick(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType71?) {
        this.data = data
        // Null is stored before the row is hidden, so the earlier item is dropped.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The data's click action is not read here. The whole object goes to the listener, which
        // decides what a click does.
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
