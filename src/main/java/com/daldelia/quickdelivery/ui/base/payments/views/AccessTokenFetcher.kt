/*
 * Supplies the payments SDK with an access token fetched from the app's token API.
 */
package com.daldelia.quickdelivery.ui.base.payments.views

import com.daldelia.quickdelivery.service.api.ApiService
import com.daldelia.quickdelivery.ui.base.payments.PaymentsRepository

import payments.zomato.commons.TokenFetcher

class AccessTokenFetcher : TokenFetcher() {

    // Fetches the access token synchronously; any failure yields null.
    override fun doInBackground(): String? {
        val repository = PaymentsRepository()
        return try {
            // A failed cast, a network error or an empty body all end in null, by way of the catch
            // or the safe call.
            val apiService = repository.apiHolder as ApiService
            apiService.api().execute().body()?.accessToken
        } catch (e: Exception) {
            null
        }
    }
}
