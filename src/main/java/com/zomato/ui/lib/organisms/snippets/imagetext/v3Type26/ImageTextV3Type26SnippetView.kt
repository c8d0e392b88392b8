package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType26]: image, title, subtitle and button, with the overlay
 * text under them. A tap on the row, the button or the overlay is reported to [listener].
 */
class ImageTextV3Type26SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: V3ImageTextSnippetType26Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType26> {

    var data: V3ImageTextSnippetDataType26? = null
        private set

    private val overlayView = ZTextView(context)

    init {
        textContainer.addView(overlayView)
        setOnClickListener { listener?.onV3ImageTextSnippetType26Clicked(data) }
        buttonView.setOnClickListener { listener?.onV3ImageTextSnippetType26ButtonClicked(data?.button?.clickAction) }
        overlayView.setOnClickListener {
            // The overlay is tracked first, then its click action goes to the listener.
            AppUtils.crashLogger?.getAnalyticsTracker()?.let { tracker ->
                AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, data?.overlayContainer, null, 14)
            }
            listener?.onOverlayClicked(data?.overlayContainer?.clickAction)
        }
    }

    override fun setData(data: V3ImageTextSnippetDataType26?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.button, data.bgColor)
        overlayView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.overlayContainer?.titleData))
    }
}
