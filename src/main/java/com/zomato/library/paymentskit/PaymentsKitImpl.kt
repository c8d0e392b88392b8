package com.zomato.library.paymentskit

import android.app.Activity
import com.zomato.library.paymentskit.models.PaymentsKitConfig
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentszomato.utils.PaymentSdk
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsFunctions

/**
 * The payments kit opened from [activity] for the service of [config] (the payment settings page,
 * the card-saving consent): [initialise] sets the payments client up for that service with the
 * last payments token, which the SDK renews through [PaymentTokenFetcher] when it has expired.
 */
class PaymentsKitImpl(
    private val activity: Activity,
    private val config: PaymentsKitConfig
) : PaymentSdk {

    private val paymentsFunctions by lazy {
        PaymentsFunctions(
            ctx = activity,
            serviceType = config.serviceType,
            countryId = ApiClient.getCountryId(),
            accessToken = PaymentTokenHelper.cachedToken,
            accessTokenFetcher = PaymentTokenFetcher,
            paymentsTracker = ApiClient.paymentsTracker,
            data = ApiClient.environmentData,
            companyId = ApiClient.globalCompanyId
        )
    }

    override fun initialise() = paymentsFunctions.ensureInitialized()
}
