package com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Shows a tabular snippet (type 2) in [container]: image, title and subtitle. A tap is tracked and
 * reported to [interaction].
 */
class TabularSnippetType2ViewHolder(
    private val container: LinearLayout,
    private val interaction: Interaction?
) : RecyclerView.ViewHolder(container) {

    /** Told when a tabular snippet (type 2) is tapped. */
    interface Interaction {
        fun onTabularSnippetType2Clicked(data: TabularSnippetDataType2?)
    }

    private val image = ZRoundedImageView(container.context)
    private val title = ZTextView(container.context)
    private val subtitle = ZTextView(container.context)
    var currentData: TabularSnippetDataType2? = null
        private set

    init {
        container.orientation = LinearLayout.VERTICAL
        listOf(image, title, subtitle).forEach {
            container.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        container.setOnClickListener {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(currentData)
            interaction?.onTabularSnippetType2Clicked(currentData)
        }
    }

    fun bind(data: TabularSnippetDataType2?) {
        currentData = data
        container.visibility = if (data == null) View.GONE else View.VISIBLE
        image.setImageData(data?.imageData)
        title.setTextData(data?.titleData)
        subtitle.setTextData(data?.subtitleData)
    }
}
