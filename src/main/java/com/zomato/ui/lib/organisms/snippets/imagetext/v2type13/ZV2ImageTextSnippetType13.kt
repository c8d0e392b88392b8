package com.zomato.ui.lib.organisms.snippets.imagetext.v2type13

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType13] item: image, title and subtitle. A click is reported to [interaction].
 */
class ZV2ImageTextSnippetType13 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType13> {

    var item: V2ImageTextSnippetDataType13? = null
        private set

    /** Told when the item is clicked. */
    interface Interaction {
        fun onV2Type13ItemClicked(item: V2ImageTextSnippetDataType13?)
    }

    init {
        setOnClickListener { interaction?.onV2Type13ItemClicked(item) }
    }

    override fun setData(data: V2ImageTextSnippetDataType13?) {
        this.item = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
    }
}
