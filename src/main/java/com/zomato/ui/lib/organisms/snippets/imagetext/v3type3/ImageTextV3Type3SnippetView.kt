/*
 * Binds a type 3 item into ImageTextRowView, using the item's second right button as the row's
 * button. Only taps on buttonView are handled: each is first sent to the analytics tracker, when
 * the crash logger provides one, and then passed to listener. Both steps read the stored item at
 * tap time, so a tap before any non-null bind reports a null button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V3ImageTextSnippetDataType3] with its second right button at the end; a tap on that
 * button is tracked and reported to [listener].
 */
class ImageTextV3Type3SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType3> {

    /** Told when the second right button is clicked. */
    interface Listener {
        fun onRightButton2Click(button: ButtonData?)
    }

    var data: V3ImageTextSnippetDataType3? = null
        private set

    init {
        buttonView.setOnClickListener {
            // When the crash logger or its tracker is null, tracking is skipped and the listener
            // below is still called.
            AppUtils.crashLogger?.getAnalyticsTracker()?.let { tracker ->
                AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, data?.rightButton2, null, 14)
            }
            listener?.onRightButton2Click(data?.rightButton2)
        }
    }

    override fun setData(data: V3ImageTextSnippetDataType3?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // bindRow gets rightButton2, not rightButton, so the button shown is the same one tracked
        // and reported on tap.
        bindRow(data.imageData, data.titleData, data.subtitleData, data.rightButton2, data.bgColor)
    }
}
