/*
 * Posted by HomeBaseAnimController after it edits an item's pause set, it sends that one item a
 * CompletelyVisiblePayload change.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload

class CompletelyVisibleNotifier(
    val adapter: UniversalAdapter,
    val position: Int,
    val completelyVisible: Boolean) : Runnable {
    override fun run() {
        adapter.notifyItemChanged(position, CompletelyVisiblePayload(completelyVisible))
    }
}
