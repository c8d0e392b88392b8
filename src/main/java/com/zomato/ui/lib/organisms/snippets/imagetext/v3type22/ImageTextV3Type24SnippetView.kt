/*
 * Binds a type 24 item into the shared ImageTextRowView layout by passing its image, title,
 * subtitle, right button and background colour to bindRow. The click listener is set once and
 * reads the stored item when tapped, so the listener only ever receives a non-null item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType24]: image, title, subtitle and right button. A click with data is reported to [listener].
 */
class ImageTextV3Type24SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV3Type24SnippetView.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType24> {

    var data: V3ImageTextSnippetDataType24? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24)
    }

    init {
        // Taps while data is null are dropped without calling the listener.
        setOnClickListener { data?.let { listener?.onV3ImageTextSnippetType24Click(it) } }
    }

    /**
     * A null item hides the view without calling bindRow, so the previous content stays in the
     * hidden row.
     */
    override fun setData(data: V3ImageTextSnippetDataType24?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.image, data.titleData, data.subtitleData, data.rightButton, data.bgColor)
    }
}
