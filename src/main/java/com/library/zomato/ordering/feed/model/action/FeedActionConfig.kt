package com.library.zomato.ordering.feed.model.action

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote switches read by the chat screens. */
object FeedActionConfig {
    private const val KEY_POLLING_ERROR_CHECK = "chat_polling_error_check_enabled"

    /**
     * When on, a polling failure with error code -1 (no server answer) does not mark the chat as
     * disconnected.
     */
    @JvmStatic
    fun isPollingErrorCheckEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean(KEY_POLLING_ERROR_CHECK)
}
