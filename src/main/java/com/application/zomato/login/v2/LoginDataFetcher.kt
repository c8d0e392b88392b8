/*
 * Loads the allowed-login configuration for this device through a lazily created Retrofit LoginApi
 * service.
 */
package com.application.zomato.login.v2

import com.application.zomato.login.AllowedLoginsResponse
import com.application.zomato.login.LoginApi
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.loginkit.common.LoginKitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginDataFetcher {
    val service by lazy { ZomatoCrystalUtils.createRetrofitService(LoginApi::class.java) }

    /**
     * execute() blocks, so it runs on Dispatchers.IO. body() is null for unsuccessful responses,
     * and network failures propagate to the caller as exceptions.
     */
    suspend fun fetchLoginDetails(): AllowedLoginsResponse? = withContext(Dispatchers.IO) {
        val deviceId = LoginKitUtils.getDeviceId()
        val deferred = service.getLoginConfigs(deviceId).execute().body()
        deferred
    }
}
