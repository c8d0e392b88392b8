package com.application.zomato.user.genericlisting.utils

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.ref.WeakReference

/**
 * The pull-to-refresh row of a listing page: the row is shown above the list, the list is shown
 * once peeking at it and then keeps room for it at its top ([scrollDelegate]); [controller] holds
 * the row and the page it was shown on.
 */
class PullToRefreshHelper {

    /** The row shown above the list, and a weak reference to the page's activity. */
    class Controller {
        var activityRef: WeakReference<Activity>? = null
        var snippetData: UniversalRvData? = null

        val activity: Activity?
            get() = activityRef?.get()
    }

    /** Keeps room for the row at the top of the list. */
    class ScrollDelegate {
        /** The room, in pixels, last applied. */
        var offset: Float = 0f
            private set

        /**
         * Gives [recyclerView] [offset] pixels of top padding, so the first rows start below the
         * row shown over the list; content still scrolls under it.
         */
        fun applyOffset(recyclerView: RecyclerView, offset: Float) {
            this.offset = offset
            recyclerView.clipToPadding = false
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                offset.toInt(),
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )
        }
    }

    val controller = Controller()
    val scrollDelegate = ScrollDelegate()
}
