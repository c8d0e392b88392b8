package com.library.zomato.ordering.searchv14

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView

/**
 * Set on the search results list once results are shown: screen readers hear it as a list of as
 * many rows as the adapter holds.
 */
class SearchAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val count = (host as? RecyclerView)?.adapter?.itemCount ?: return
        info.collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(count, 1, false)
    }
}
