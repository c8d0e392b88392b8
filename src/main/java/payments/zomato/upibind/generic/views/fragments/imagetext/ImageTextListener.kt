package payments.zomato.upibind.generic.views.fragments.imagetext

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Hears the taps of an [ImageTextFragment]'s button: its click action, passed on as it is. */
interface ImageTextListener {
    fun onActionClick(actionData: ActionItemData?)
}
