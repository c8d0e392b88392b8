/*
 * Shows v2 type 22 data through the shared ImageTextRowView row and passes clicks to interaction
 * with the bound item. setData stores the item, hides the view for null, and otherwise binds only
 * the image, title and subtitle. The listener set in init reads data at tap time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType22]: image, title and subtitle. A click is reported to [interaction].
 */
class ZV2ImageTextSnippetType22 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType22> {

    /**
     * Holds the last bound item, including null after a null bind, so a click never reports a
     * stale item.
     */
    var data: V2ImageTextSnippetDataType22? = null
        private set

    /** Told when the snippet is clicked. */
    interface Interaction {
        fun onZV2ImageTextSnippetType22Clicked(data: V2ImageTextSnippetDataType22?)
    }

    init {
        setOnClickListener { interaction?.onZV2ImageTextSnippetType22Clicked(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType22?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Only three arguments are passed, so bindRow's remaining parameters keep their default
        // values, including any button or background colour.
        bindRow(data.imageData, data.titleData, data.subtitleData)
    }
}
