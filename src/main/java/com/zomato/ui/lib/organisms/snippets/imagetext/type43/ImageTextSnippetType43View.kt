/*
 * Binds type 43 data, which includes a button, to the shared ImageTextRowView row and routes its
 * taps. Two listeners are set once in init. A tap on the row passes the snippet's click action to
 * interaction, and a tap on buttonView passes the button's own action and then logs a click. Both
 * listeners read snippetData at tap time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType43]: image, title, subtitle and button. Taps report the click action to [interaction].
 */
class ImageTextSnippetType43View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType43Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType43> {

    var snippetData: ImageTextSnippetDataType43? = null
        private set

    init {
        // If no data is bound or it has no click action, interaction still receives the call, with
        // null.
        setOnClickListener { interaction?.onImageTextType43Click(snippetData?.clickAction) }
        buttonView.setOnClickListener {
            interaction?.onImageTextType43Click(snippetData?.button?.clickAction)
            // The click is logged after interaction has been told; the safe calls skip logging
            // when crashLogger or its tracker is null.
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(snippetData?.button)
        }
    }

    override fun setData(data: ImageTextSnippetDataType43?) {
        this.snippetData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // backgroundColor takes precedence; bgColor is used only when backgroundColor is null.
        bindRow(data.imageData, data.titleData, data.subtitleData, data.button, data.backgroundColor ?: data.bgColor)
    }
}
