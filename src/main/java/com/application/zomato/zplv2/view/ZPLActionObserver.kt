/*
 * Observes a LiveData stream in one of two modes fixed at construction. Mode 0 patches changed
 * items into the fragment's adapter in place. Any other mode forwards an action item and its
 * progress listener to the order action handler, but only while the fragment's activity is alive.
 */
package com.application.zomato.zplv2.view

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionProgressListener
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.library.zomato.ordering.init.OrderActionHandler

class ZPLActionObserver(
    private val fragment: ZPLMatchFragment,
    private val type: Int // 0 for InlineUpdates, 1 for ActionClick
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (type == 0) {
            @Suppress("UNCHECKED_CAST") val data = value as List<UniversalRvData?>
            data.forEach {
                val adapter = fragment.adapter
                // Items are matched on their BgColorProvider id, and a null id on both sides also
                // counts as a match, so an item without one pairs with the first adapter item
                // whose id is null too.
                val items = adapter?.items?.firstOrNull { search ->
                    (search as? BgColorProvider)?.id == (it as? BgColorProvider)?.id
                }
                // With no adapter the item is skipped, and indexOf gives -1 when nothing matched,
                // which the next check filters out.
                val idx = adapter?.items?.indexOf(items) ?: return@forEach
                if (idx != -1 && idx != Integer.MIN_VALUE && it != null) {
                    adapter.updateItem(idx, it)
                }
            }
        } else {
            val actionData = value as Pair<*, *>?
            if (actionData != null) {
                (actionData.first as ActionItemData?)?.let {
                    if (fragment.isAdded) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            OrderActionHandler.instance?.handleActionItem(
                                activity,
                                it,
                                actionData.second as ActionProgressListener?
                            )
                        }
                    }
                }
            }
        }
    }
}
