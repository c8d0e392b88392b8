package com.zomato.ui.lib.organisms.snippets.imagetext.v2type37

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType37]: image, title, subtitle and right button, whose click action goes to [interaction].
 */
class ZV2ImageTextSnippetType37 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType37> {

    var data: V2ImageTextSnippetDataType37? = null
        private set

    /** Told when the right button is clicked, with its click action. */
    interface Interaction {
        fun onV2ImageTextSnippetType37RightButtonClicked(clickAction: ActionItemData?)
    }

    init {
        buttonView.setOnClickListener {
            val button = data?.rightButton ?: return@setOnClickListener
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(button)
            interaction?.onV2ImageTextSnippetType37RightButtonClicked(button.clickAction)
        }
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
