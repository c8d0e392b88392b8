package com.zomato.ui.lib.organisms.snippets.imagetext.v2type47

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2

/**
 * Holds the v2 type 47 snippet: the top container's title and subtitle over the first item, and
 * the bottom button. A click on the row reports the first item, a click on the bottom button the
 * whole data, to [interaction].
 */
class V2ImageTextType47ViewHolder(
    private val rowView: ImageTextRowView,
    var interaction: Interaction? = null
) : RecyclerView.ViewHolder(rowView) {

    /** Told when the restaurant card or the bottom button of the snippet is clicked. */
    interface Interaction {
        fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?)
        fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?)
    }

    var data: V2ImageTextSnippetDataType47? = null
        private set

    /** The view whose click opens the restaurant card. */
    val clickView: View
        get() = rowView

    init {
        rowView.setOnClickListener {
            val item = data?.items?.firstOrNull()
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(item)
            interaction?.onZV2ImageTextSnippetType47ResCardClick(item)
        }
        rowView.buttonView.setOnClickListener {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data?.bottomButton)
            interaction?.onZV2ImageTextSnippetType47BottomButtonClick(data)
        }
    }

    fun bind(data: V2ImageTextSnippetDataType47?) {
        this.data = data
        rowView.bindRow(null, data?.topContainer?.titleData, data?.topContainer?.subtitleData, data?.bottomButton, data?.topContainer?.bgColor)
    }
}
