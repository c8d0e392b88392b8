/*
 * Binds a type 28 item into ImageTextRowView with only the background image, title and subtitle,
 * so no button or background colour is passed to bindRow. Taps go to customV3Listener with the
 * currently stored item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType28]: background image, title and subtitle. A click is
 * reported to [customV3Listener].
 */
class V3Type28SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var customV3Listener: V3Type28Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType28> {

    /** Told when the snippet is clicked. */
    interface V3Type28Listener {
        fun onV3Type28SnippetClicked(data: V3ImageTextSnippetDataType28?)
    }

    var data: V3ImageTextSnippetDataType28? = null
        private set

    init {
        // The tap is forwarded even when data is null; the listener must accept null.
        setOnClickListener { customV3Listener?.onV3Type28SnippetClicked(data) }
    }

    /**
     * A null item hides the view and skips bindRow, leaving the old content in place.
     */
    override fun setData(data: V3ImageTextSnippetDataType28?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.bgImageData, data.titleData, data.subtitleData)
    }
}
