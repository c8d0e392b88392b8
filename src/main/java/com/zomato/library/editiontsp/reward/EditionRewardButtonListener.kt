/*
 * Forwards a text button's click action, with the fragment's activity, to the shared phone
 * verification listener; nothing happens if the activity, button data, action or listener is
 * missing.
 */
package com.zomato.library.editiontsp.reward

import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.ui.atomiclib.data.textbutton.ZTextButton1Data
import com.zomato.ui.atomiclib.snippets.ZTextButton1Snippet

class EditionRewardButtonListener(val fragment: EditionRewardFragment) : ZTextButton1Snippet.Interaction {
    override fun onTextButtonClick(data: ZTextButton1Data) {
        fragment.activity?.let {
            data.textButton1Data.buttonData?.clickAction?.let { clickAction ->
                FeedActionHelper.phoneVerificationListener?.handleClickAction(it, clickAction, true)
            }
        }
    }
}
