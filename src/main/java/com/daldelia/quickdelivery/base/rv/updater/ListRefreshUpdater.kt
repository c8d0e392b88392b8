package com.daldelia.quickdelivery.base.rv.updater

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Redraws every row of the list, for changes that touch rows in place (a selection, a button
 * state). [source] is the screen that asked for it, when one did.
 */
class ListRefreshUpdater(val source: Any? = null) : RvDataUpdater() {

    override fun update(adapter: UniversalAdapter) {
        adapter.notifyDataSetChanged()
    }
}

/** [ListRefreshUpdater] under the names some screens post it by. */
typealias ListUpdater = ListRefreshUpdater

typealias RvListUpdater = ListRefreshUpdater

typealias RefreshListUpdate = ListRefreshUpdater
