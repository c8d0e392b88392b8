/*
 * Quick pill clicks are tracked by button text. The pill's action is then passed to the fragment
 * as a one-item list, but only when it is a ChatBaseAction. Long clicks show the button text as a
 * toast.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import payments.zomato.upibind.sushi.data.ChatEventTracker

internal class QuickPillsClickListener(val fragment: ChatMainWindowFragment): QuickPillsSnippet.PillClickListener {
    override fun onPillClicked(item: QuickPillsItemData) {
        ChatEventTracker.trackScreenEvent(
            "QUICK_PILL_SELECTED",
            item.buttonData.text
        )
        (item.action as? ChatBaseAction)?.let {
            // Other action types are tracked but otherwise ignored.
            fragment.handleGenericActions(listOf(it))
        }
    }

    override fun onPillLongClicked(item: QuickPillsItemData) {
        ActivityHelper.showFragmentToast(fragment, item.buttonData.text)
    }
}
