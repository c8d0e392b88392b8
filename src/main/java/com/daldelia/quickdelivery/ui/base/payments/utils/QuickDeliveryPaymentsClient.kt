/*
 * Creates the payments SDK client by passing fixed values and config fields straight to the
 * PaymentsFunctions constructor, and adds no behaviour of its own.
 */
package com.daldelia.quickdelivery.ui.base.payments.utils

import android.content.Context

import com.daldelia.quickdelivery.ui.base.payments.helper.CalvizoPaymentTrackingHelper
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentConfigInfo

import payments.zomato.commons.TokenFetcher
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsFunctions

/**
 * Service type and country id come from sdkConfigData, tracking events go to
 * CalvizoPaymentTrackingHelper, and the company id is read from ApiClient when the client is
 * constructed.
 */
class QuickDeliveryPaymentsClient(
    ctx: Context,
    accessToken: String,
    sdkConfigData: PaymentConfigInfo,
    tokenFetcher: TokenFetcher
) : PaymentsFunctions(
    ctx = ctx,
    serviceType = sdkConfigData.serviceType,
    countryId = sdkConfigData.countryId,
    accessToken = accessToken,
    accessTokenFetcher = tokenFetcher,
    paymentsTracker = CalvizoPaymentTrackingHelper,
    // The call runs before the superclass constructor; the argument itself is null.
    data = null,
    sourceTag = "1",
    companyId = ApiClient.globalCompanyId
)
