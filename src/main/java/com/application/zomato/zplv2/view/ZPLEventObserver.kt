/*
 * Observes one of two streams. Refresh events re-request the match page with the event's post body
 * parsed into parameters, and the page's item list replaces the adapter contents.
 */
package com.application.zomato.zplv2.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.events.CommonsEvent
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.TriviaRefreshPagesModel

class ZPLEventObserver(
    private val fragment: ZPLMatchFragment,
    private val type: Int // 0 for refresh events, 1 for list data
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (type == 0) {
            val event = value as CommonsEvent
            val refreshPages = event.data as? TriviaRefreshPagesModel
            val params = ZUtilKT.parsePostBodyToMap(refreshPages?.postBody)
            fragment.viewModel?.getData(params)
        } else {
            @Suppress("UNCHECKED_CAST")
            val list = value as List<UniversalRvData>? ?: run {
                fragment.adapter?.clearItems()
                return
            }
            fragment.adapter?.setItems(list)
        }
    }
}
