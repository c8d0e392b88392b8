/*
 * Binds an ImageTextSnippetDataType29 into the shared image-text row, including the end button of
 * its bottom container, and handles taps on that button only. The button listener looks up the
 * button data from currentData at tap time, logs the click, then passes the button's click action
 * to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type29

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType29]: image, title, subtitle and the bottom container's end button, whose click action goes to [interaction].
 */
class ImageTextType29View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType29> {

    var currentData: ImageTextSnippetDataType29? = null
        private set

    /** Told when the end button of the bottom container is clicked. */
    interface Interaction {
        fun onType29ButtonClicked(clickAction: ActionItemData?)
    }

    init {
        buttonView.setOnClickListener {
            // This is null when there is no item, no bottom container or no end button; the next
            // two calls then receive null.
            val button = currentData?.bottomContainer?.endButtonData
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(button)
            interaction?.onType29ButtonClicked(button?.clickAction)
        }
    }

    override fun setData(data: ImageTextSnippetDataType29?) {
        this.currentData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Unlike ZImageTextSnippetType29, which passes null here, this view hands the end button
        // to bindRow.
        bindRow(data.imageData, data.titleData, data.subtitleData, data.bottomContainer?.endButtonData, data.bgColor)
    }
}
