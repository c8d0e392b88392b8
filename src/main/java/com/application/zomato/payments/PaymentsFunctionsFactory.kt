package com.application.zomato.payments

import android.content.Context
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsFunctions

/** Builds the payments kit's functions for one of the app's payment clients. */
object PaymentsFunctionsFactory {

    /**
     * The payments kit's functions for [clientId] (the service type, e.g. "ZM_RECHARGE"), set up with
     * the kit's current session (country, access token and its fetcher, tracker, environment). Null
     * while the kit has no token fetcher, that is before it was set up. [userId] is the paying user;
     * the kit's session already belongs to that user.
     */
    @JvmStatic
    fun create(context: Context, clientId: String, userId: String): PaymentsFunctions? {
        val tokenFetcher = ApiClient.globalAccessTokenFetcher ?: return null
        return PaymentsFunctions(
            ctx = context,
            serviceType = clientId,
            countryId = ApiClient.getCountryId(),
            accessToken = ApiClient.accessToken,
            accessTokenFetcher = tokenFetcher,
            paymentsTracker = ApiClient.paymentsTracker,
            data = ApiClient.environmentData,
            companyId = ApiClient.globalCompanyId
        )
    }
}
