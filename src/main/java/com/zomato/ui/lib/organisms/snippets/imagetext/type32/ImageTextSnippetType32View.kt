/*
 * Binds an ImageTextSnippetDataType32 into the shared image-text row, adds an extra button of its
 * own, and routes three kinds of taps to the listener. The row's own button gets bottomButton
 * through bindRow, and the added one gets bottomRightButton; each listener reads snippetData when
 * tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType32]: image, title, subtitle and its two bottom buttons. Clicks go to [listener].
 */
class ImageTextSnippetType32View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextSnippetType32Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType32> {

    var snippetData: ImageTextSnippetDataType32? = null
        private set

    /**
     * This is created and added as a child during construction, before the init block below sets
     * its listener.
     */
    private val rightButton = ZButton(context).also { addView(it) }

    init {
        setOnClickListener { listener?.onSnippetType32Clicked(snippetData) }
        buttonView.setOnClickListener {
            // Only the bottom button click is logged to the analytics tracker before the listener
            // call; card and right button taps are not logged.
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(snippetData?.bottomButton)
            listener?.onSnippetType32BottomButtonClicked(snippetData)
        }
        rightButton.setOnClickListener { listener?.onSnippetType32BottomRightButtonClicked(snippetData) }
    }

    override fun setData(data: ImageTextSnippetDataType32?) {
        this.snippetData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, data.bottomButton, data.bgColor)
        rightButton.setButtonData(data.bottomRightButton)
    }
}
