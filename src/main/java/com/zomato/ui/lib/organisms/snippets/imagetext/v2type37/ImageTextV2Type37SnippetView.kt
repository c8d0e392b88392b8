package com.zomato.ui.lib.organisms.snippets.imagetext.v2type37

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType37]: image, title, subtitle and right button. A click reports the click action to [listener].
 */
class ImageTextV2Type37SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV2Type37SnippetView.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType37> {

    var data: V2ImageTextSnippetDataType37? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onV2ImageTextSnippetType37SnippetClicked(clickAction: ActionItemData?)
    }

    init {
        setOnClickListener { listener?.onV2ImageTextSnippetType37SnippetClicked(data?.clickAction) }
    }

    override fun setData(data: V2ImageTextSnippetDataType37?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.rightButton, data.snippetBg ?: data.bgColor)
    }
}
