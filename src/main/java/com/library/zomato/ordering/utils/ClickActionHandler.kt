package com.library.zomato.ordering.utils

import com.library.zomato.ordering.home.HomeListFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.ref.WeakReference

/**
 * Runs the confirm action of a sheet opened over the home list (such as the delivery slot picker);
 * once its call goes through, the list in [fragmentRef] reloads, if it is still there.
 */
object ClickActionHandler {

    @JvmStatic
    fun handleClickAction(actionItemData: ActionItemData?, fragmentRef: WeakReference<HomeListFragment>) {
        OrderingActionResolver.resolve(actionItemData) {
            fragmentRef.get()?.takeIf { it.isAdded }?.loadInitialData()
        }
    }
}
