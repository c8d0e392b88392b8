package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet

/**
 * The bottom actionable banner's listener: a tap on its button hands the button's chat action to
 * [clickHandler]; a button without an action does nothing.
 */
class BottomBannerInteraction(
    private val clickHandler: (ChatBaseAction) -> Unit
) : BottomActionBannerSnippet.Interaction {

    override fun onButtonClicked(data: Any?) {
        (data as? ChatBaseAction)?.let(clickHandler)
    }
}
