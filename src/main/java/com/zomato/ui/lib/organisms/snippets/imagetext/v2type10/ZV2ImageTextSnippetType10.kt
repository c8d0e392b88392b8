package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType10]: image, title, subtitle and right button. Clicks go to [interaction].
 */
class ZV2ImageTextSnippetType10 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextType10Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType10> {

    var data: V2ImageTextSnippetDataType10? = null
        private set

    init {
        setOnClickListener { interaction?.onImageTextType7V10ActionClick(data) }
        buttonView.setOnClickListener {
            // The click is tracked before the interaction is told.
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data?.rightButton)
            interaction?.onImageTextType7V10ActionClick(data)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType10?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.rightButton, data.bgColor)
        data.leftImageScaleType?.let { imageView.scaleType = it }
    }
}
