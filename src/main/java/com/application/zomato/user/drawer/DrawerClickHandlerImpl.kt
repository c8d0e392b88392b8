package com.application.zomato.user.drawer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.ref.WeakReference

/**
 * The clicks of the drawer of [viewModel] as one stream of actions to run in the screen that
 * [contextRef] holds: header, side bar and action bar clicks, listing rows and tag rows. An event
 * may carry no action (a header click without one); nothing runs for it.
 */
class DrawerClickHandlerImpl(
    val contextRef: WeakReference<Context>,
    val viewModel: DrawerViewModel?
) {

    val events: LiveData<ConsumableEvent<ActionItemData?>>? = viewModel?.let { vm ->
        MediatorLiveData<ConsumableEvent<ActionItemData?>>().apply {
            addSource(vm.actionItemLiveData) { value = it }
            addSource(vm.listingLiveData) { event -> value = ConsumableEvent(event.peek().actionItemData) }
            addSource(vm.tagItemLiveData) { event -> value = ConsumableEvent(event.peek().actionItemData) }
        }
    }
}
