/*
 * Binds a V2ImageTextSnippetDataType76 into the shared image-text row with its image, texts and
 * background but no button, and reports clicks on the whole row. The click listener is set once in
 * init and reads the data stored by the latest setData. The listener therefore receives null until
 * data has been bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType76]: image, title and subtitle. A click is reported to [listener].
 */
class ZV2ImageTextSnippetType76 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ZV2ImageTextSnippetType76.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType76> {

    var data: V2ImageTextSnippetDataType76? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetDataType76?)
    }

    init {
        // The listener can be swapped at any time, because it is read only when the click happens.
        setOnClickListener { listener?.onV2ImageTextSnippetType76Clicked(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType76?) {
        this.data = data
        // Null is stored before the row is hidden, which clears the reference to the earlier item.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // No button is passed, and the click action is left to the listener.
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
