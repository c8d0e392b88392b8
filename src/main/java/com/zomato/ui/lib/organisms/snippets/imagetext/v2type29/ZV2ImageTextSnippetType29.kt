package com.zomato.ui.lib.organisms.snippets.imagetext.v2type29

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType29] item: image, title and subtitle. A click is reported to [interaction].
 */
class ZV2ImageTextSnippetType29 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType29> {

    var data: V2ImageTextSnippetDataType29? = null
        private set

    /** Told when the item is clicked. */
    interface Interaction {
        fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?)
    }

    init {
        setOnClickListener { interaction?.onV2Type29ItemClicked(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType29?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.title, data.subtitle, null, data.bgColor)
    }
}
