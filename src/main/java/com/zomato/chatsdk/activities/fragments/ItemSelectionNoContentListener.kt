/*
 * Retry on the item-selection no-content view reloads the fragment's items. Close is ignored.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

internal class ItemSelectionNoContentListener(val fragment: ItemSelectionV2Fragment): ChatSDKNoContentView.NoContentListener {

    override fun onRetryClicked() {
        fragment.reloadItems()
    }

    override fun onCloseClicked() {
        // Do nothing
    }
}
