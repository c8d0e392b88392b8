/*
 * Observes two fragment streams, chosen by caseIndex. Case 0 turns a possibly null
 * FloatingPillWidget into pill view data. Any other case starts an auto-suggestion fetch for the
 * current query when shouldFetch allows it, and otherwise marks the fetch as pending through
 * fetchPending.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillWidget
import com.zomato.ui.lib.organisms.snippets.floatingwidget.ZFloatingPillWidgetData

class FloatingPillObserver(val fragment: AutoSuggestionV14Fragment, val caseIndex: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseIndex) {
            0 -> {
                val data = it as FloatingPillWidget?
                fragment.floatingPillView?.setData(ZFloatingPillWidgetData.fromFloatingPillWidget(data))
            }

            else -> {
                if (fragment.shouldFetch) {
                    fragment.fetchPending = false
                    fragment.autoSuggestViewModel?.triggerAutoSuggestionFetch(fragment.searchQuery, false)
                } else {
                    fragment.fetchPending = true
                }
            }
        }
    }
}
