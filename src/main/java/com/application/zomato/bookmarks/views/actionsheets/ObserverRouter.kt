package com.application.zomato.bookmarks.views.actionsheets

import androidx.lifecycle.Observer
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.user.drawer.DrawerFragment
import com.zomato.commons.common.ConsumableEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Routes an observed value to [target] by [routeId]. 25: a drawer click event of a [DrawerFragment];
 * its action, if any and not yet handled, runs in the fragment's activity.
 */
class ObserverRouter(@JvmField val target: Any, @JvmField val routeId: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (routeId) {
            25 -> {
                val fragment = target as DrawerFragment
                @Suppress("UNCHECKED_CAST")
                val action = (value as ConsumableEvent<ActionItemData?>?)?.getContentIfNotHandled() ?: return
                val activity = fragment.activity ?: return
                resolveActionItem(activity, action, null)
            }
        }
    }
}
