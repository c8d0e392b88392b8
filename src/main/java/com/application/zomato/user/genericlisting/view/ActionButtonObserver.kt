/*
 * Two observer roles share this class, chosen by the type given at construction: type 0 runs an
 * action tied to a list item, and any other type configures the fragment's bottom action button.
 * For type 0 the value pairs an item id with an action, the id is looked up among the adapter's
 * items, and the action is run with an ActionCallback that shows loading on that row. Neither
 * branch checks the value's type first, so a value of the wrong shape throws at its cast.
 */
package com.application.zomato.user.genericlisting.view

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.app.uikit.handleActionItem
import com.application.zomato.login.DispatchingClickListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider

class ActionButtonObserver(val fragment: GenericListingFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A null value throws here, because the cast is to a non-null Pair.
                val pair = value as Pair<*, *>
                val first = pair.first as String
                val second = pair.second as ActionItemData?
                with(fragment){
                    // Exits when the fragment is detached, since it then has no activity to run
                    // the action against.
                    if (!isAdded) {
                        return@with
                    }
                    activity?.run {
                        if (isFinishing or isDestroyed) {
                            return@run
                        }
                        // Only items that implement BgColorProvider and have a non-null id can
                        // match, and the first match wins.
                        val item = adapter?.items?.find {
                            (it is BgColorProvider) && (it.id != null && it.id == first)
                        }
                        val index = adapter?.items?.indexOf(item) ?: -1
                        // Nothing runs when no item matches or no action was sent.
                        if (index != -1 && second != null) {
                            handleActionItem(
                                this, second, ActionCallback(this@with, index)
                            )
                        }
                    }
                }
            }
            else -> {
                val buttonData = value as ButtonData?
                with(fragment){
                    buttonData?.setType("solid");
                    // Enabled unless isActionDisabled() returns exactly 1, so a null button also
                    // leaves the button enabled.
                    actionButton?.setEnabled(buttonData?.isActionDisabled() != 1)
                    actionButton?.setData(buttonData,R.dimen.dimen_0)
                    // With null data the earlier click listener stays attached.
                    buttonData?.let {
                        actionButton?.setOnClickListener(DispatchingClickListener(this,6, it))
                    }
                }
            }
        }
    }
}
