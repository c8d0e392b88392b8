/*
 * Routes observed values to a HomeListFragment according to the constructor's kind. Kind 0
 * refreshes one card inside a horizontal rail through a partial payload. Kind 1 sends a tab index,
 * together with the page id, to the parent's header callbacks. Any other kind schedules a support
 * snippet switch on the recycler view.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.events.CommonsEvent
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListProvider
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetPayload
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.data.interfaces.SupportSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data

class HomeListSnippetObserver(val fragment: HomeListFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = (value as CommonsEvent).data
                if (data is RefreshSnippetData) {
                    fragment.adapter.itemList.forEachIndexed { index, item ->
                        if(item is HorizontalListProvider && ListUtils.getItemOrNull(0, item.horizontalListItems) is ZV2ImageTextSnippetType65Data) {
                            // Only rails whose first item is a type 65 snippet are searched, and
                            // only through the HorizontalRvData cast. A provider of another class
                            // yields null and is skipped.
                            val indexOfRefreshedSnippet = (item as? HorizontalRvData)?.horizontalListItems?.indexOfFirst { horizontalListItems ->
                                (horizontalListItems as? ZV2ImageTextSnippetType65Data)?.id == data.snippetId
                            }
                            if(indexOfRefreshedSnippet != null && indexOfRefreshedSnippet >= 0) {
                                // The rail row is notified with the inner index and the refresh
                                // data, so only the matching card is updated. For example, a
                                // target at inner index 2 in the rail at position 4 gives
                                // notifyItemChanged(4, ItemChangePayload(2, data)).
                                fragment.adapter.notifyItemChanged(index, SnippetPayload.HorizontalPayload.ItemChangePayload(indexOfRefreshedSnippet, data))
                            }
                        }
                    }
                }
            }

            1 -> {
                val data = (value as Int?)
                fragment.getFromParent(HomeListFragment.HomeHeaderCallbacks::class.java)
                    ?.updateTabSelection(data, fragment.pageId)
            }

            else -> {
                // switchSupportSnippet is called now, and the Runnable it returns runs later from
                // the recycler view's queue. If mRecyclerView is null, nothing is posted.
                val data = value as SupportSnippetData?
                fragment.mRecyclerView?.post(fragment.switchSupportSnippet(data))
            }
        }
    }
}
