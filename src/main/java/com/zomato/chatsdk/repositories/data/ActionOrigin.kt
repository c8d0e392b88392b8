package com.zomato.chatsdk.repositories.data

/**
 * Part of the chat screen an action came from. It decides which progress indicator shows while
 * the action's request runs and what the screen does with the answer; NO_PROGRESS shows none.
 */
enum class ActionOrigin {
    GENERIC_ACTIONABLE,
    ZIA_OPTION,
    TOAST_ACTION,
    ERROR_STATE_BANNER,
    CLOSING_CTA_BANNER,
    BOTTOM_SHEET_TYPE_1,
    BOTTOM_ACTIONABLE_BANNER,
    NO_PROGRESS
}
