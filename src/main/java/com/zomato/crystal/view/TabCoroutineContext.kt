package com.zomato.crystal.view

import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A tap on the header's right button of [fragment]: the button is tracked and its [actionData] is
 * handled as the page's snippet actions are.
 */
class TabCoroutineContext(
    val buttonData: ButtonData?,
    val fragment: CrystalFragmentV2,
    val actionData: ActionItemData?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(buttonData)
        fragment.handleSnippetAction(actionData, null, null)
    }
}
