package com.zomato.ui.lib.organisms.snippets.imagetext.v2type45

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType45]: the top container text over image, title and subtitle. A click on the top container goes to [interaction].
 */
class ZV2ImageTextSnippetType45 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType45> {

    var currentData: V2ImageTextSnippetDataType45? = null
        private set

    private val topView = ZTextView(context).also { textContainer.addView(it, 0) }

    /** Told when the top container is clicked. */
    interface Interaction {
        fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?)
    }

    init {
        topView.setOnClickListener {
            val top = currentData?.topContainer ?: return@setOnClickListener
            // Tracking can be turned off per container; the click is forwarded either way.
            if (!top.disableClickTracking()) AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(top)
            interaction?.onZV2ImageTextSnippetType45Clicked(currentData)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType45?) {
        this.currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
        ViewUtils.setRoundedCorners(this, data.cornerRadius?.let { resources.getDimensionPixelSize(it) } ?: 0)
        topView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.topContainer?.titleData))
    }
}
