package com.application.zomato.login

import com.zomato.loginkit.callbacks.BaseLoginCallback

/**
 * LoginApiClient.fetchUuid only calls onUuidReceived with a non-empty uuid.
 */
interface UuidCallback : BaseLoginCallback {
    fun onUuidReceived(uuid: String)
}
