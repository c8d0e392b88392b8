/*
 * Binds a V2ImageTextSnippetDataType77 into the shared image-text row with its image, texts and
 * background but no button, and forwards clicks on the whole row. The click listener is set once
 * in init and reads the data stored by the latest setData. The listener therefore receives null
 * until data is bound or after null has been bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type77

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType77]: image, title and subtitle. A click is reported to [listener].
 */
class ImageTextV2Type77SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV2Type77SnippetView.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType77> {

    var data: V2ImageTextSnippetDataType77? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?)
    }

    init {
        // Both the listener and the data are read at click time, so either can change after init
        // without the listener being reset.
        setOnClickListener { listener?.handleV2ImageTextSnippetType77Interaction(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType77?) {
        this.data = data
        // Null is stored before the row is hidden, so the stale item is released.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // No button is passed. The click action inside the data is not read here.
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
