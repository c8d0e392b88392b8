package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.CameraMode
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.chatuikit.helpers.ScrollType

/**
 * Sends one click to [target], picked by [clickType]; each branch casts [target] to the screen it
 * was set up for.
 */
class CartClickListener(val target: Any, val clickType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            20 -> {
                // The cross beside the PIN boxes empties them and puts the cursor back in the first.
                val fragment = target as GiftCardClaimFragment
                fragment.pinFields.forEach { it.editText.setText("") }
                fragment.pinFields.firstOrNull()?.editText?.requestFocus()
            }
            21 -> (target as CameraActivity).viewModel?.setCameraMode(CameraMode.VIDEO)
            22 -> (target as ChatSdkShareLocationActivity).onBackPressed()
            // The button of a feedback form that can no longer be filled closes the screen.
            23 -> (target as FeedbackActivity).onBackPressed()
            25 -> (target as ChatMainWindowFragment).chatWindow.scrollToBottom(ScrollType.SMOOTH)
            27 -> (target as ItemSelectionV2Fragment).onSubmitClicked()
        }
    }
}
