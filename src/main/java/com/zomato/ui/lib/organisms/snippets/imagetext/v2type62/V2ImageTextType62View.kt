/*
 * Binds a V2ImageTextSnippetDataType62 into the shared ImageTextRowView and handles its button.
 * setData keeps the data for the click handler and hides the view on null. A button tap first
 * tracks the button data, then tells listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type62

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType62]: image, title, subtitle and button, whose click is tracked and reported to [listener].
 */
class V2ImageTextType62View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV2Type62.Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType62> {

    /**
     * Read by the button handler at click time, so a tap reports whatever setData last stored,
     * including null.
     */
    var snippetData: V2ImageTextSnippetDataType62? = null
        private set

    init {
        buttonView.setOnClickListener {
            // Tracking runs only when data is bound, and it runs before the listener call.
            snippetData?.let { AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(it.buttonData) }
            listener?.v2ImageTextSnippetType62ButtonClick(snippetData)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType62?) {
        this.snippetData = data
        // Null hides the row but leaves its previous content in place.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.buttonData, data.bgColor)
    }
}
