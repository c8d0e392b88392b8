package com.library.zomato.commonskit.commons

import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * Keeps the device's current push token. A new token (or any token when [force] is true) is
 * stored with the time it was taken, so the push senders read the latest one.
 */
object PushTokenHelper {

    private const val KEY_PUSH_TOKEN = "push_token"
    private const val KEY_PUSH_TOKEN_UPDATED_AT = "push_token_updated_at"

    @JvmStatic
    fun updateToken(token: String, force: Boolean) {
        if (!force && SharedPrefsHelper.getString(KEY_PUSH_TOKEN, "") == token) {
            return
        }
        SharedPrefsHelper.setString(KEY_PUSH_TOKEN, token)
        SharedPrefsHelper.setLong(KEY_PUSH_TOKEN_UPDATED_AT, System.currentTimeMillis())
    }
}
