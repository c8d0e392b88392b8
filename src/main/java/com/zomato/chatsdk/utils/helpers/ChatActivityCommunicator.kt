package com.zomato.chatsdk.utils.helpers

/**
 * What the chat window asks of the activity that hosts it, beyond the shared host callbacks of
 * [ChatHelper]: closing the chat and following the page the chat pager shows.
 */
interface ChatActivityCommunicator : ChatHelper {

    /** The chat window is done (its close action was tapped): the host closes it. */
    fun closeChatWindow()

    /** The chat pager moved to [position]; -1 means the window was reset to no page. */
    fun onPageSelected(position: Int) {}

    /** The server rejected the session while loading the chat: the user is logged out. */
    fun onLogoutUserError() = logoutUser()

    /** The server rejected the session while sending: the user is logged out. */
    fun onLogout() = logoutUser()
}
