/*
 * Binds a V2ImageTextSnippetType63Data into the shared image-text row and reports clicks on the
 * whole row. setData stores the data, then either hides the row or fills it with the title,
 * subtitle and background colour, with no image and no button. The click listener is set once in
 * init and reads the stored data at click time, so a click before any bind reports null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type63

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.init.providers.AnalyticsTracker
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetType63Data]: title and subtitle. A click is tracked and reported to [listener].
 */
class ImageTextV2Type63SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextV2Type63SnippetView.Listener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetType63Data> {

    var data: V2ImageTextSnippetType63Data? = null
        private set

    /** Told when the snippet is clicked. */
    interface Listener {
        fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?)
    }

    init {
        setOnClickListener {
            listener?.onV2ImageTextSnippetType63Clicked(data)
            // The listener is told first. Tracking runs only when a crash logger and its analytics
            // tracker both exist, and is skipped otherwise.
            AppUtils.crashLogger?.getAnalyticsTracker()?.let { tracker ->
                AnalyticsTracker.AnalyticsProviderHelper.trackClick(tracker, data, null, 14)
            }
        }
    }

    override fun setData(data: V2ImageTextSnippetType63Data?) {
        this.data = data
        // Null data is stored before the row is hidden, so a later click reports null rather than
        // the previous item.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(null, data.titleData, data.subtitleData, null, data.snippetbgColor)
    }
}
