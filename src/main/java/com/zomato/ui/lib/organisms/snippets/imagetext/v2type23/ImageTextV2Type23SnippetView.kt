package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType23]: image, title and subtitle. Clicks and long presses are reported to [listener].
 */
class ImageTextV2Type23SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V2ImageTextType23Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType23> {

    var data: V2ImageTextSnippetDataType23? = null
        private set

    init {
        setOnClickListener {
            AppUtils.crashLogger?.getAnalyticsTracker()?.let { tracker ->
                AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, data, null, 14)
            }
            listener?.onV2ImageTextSnippetType23Clicked(data, false)
        }
        setOnLongClickListener {
            listener?.onV2ImageTextSnippetType23Clicked(data, true)
            true
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType23?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData)
    }
}
