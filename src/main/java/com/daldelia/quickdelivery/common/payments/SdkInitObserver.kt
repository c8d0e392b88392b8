/*
 * Turns an SDK-init response into a payment kit stored on PaymentsHelper, then starts the SDK for
 * the fragment.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.utils.CalvizoPaymentKit

class SdkInitObserver(
    private val fragment: Fragment,
    private val viewModel: PaymentsHelperViewModel,
    private val paymentsData: PaymentsData
) : Observer<Any?> {

    override fun onChanged(res: Any?) {
        // Nothing happens while the fragment has no activity; with an activity, a null response
        // throws at the !!.
        val initSdk = res as InitSdkResponse?
        fragment.activity?.let { activity ->
            val context = activity.applicationContext
            val token = initSdk!!.accessToken
            val paymentConfig = initSdk.paymentConfigData
            val tokenFetcher = PaymentTokenFetcher()

            // Replaced on every emission and assigned before startSdk runs; the kit is given the
            // application context rather than the activity, along with a new PaymentTokenFetcher.
            PaymentsHelper.paymentKit = CalvizoPaymentKit(
                context,
                token,
                paymentConfig,
                tokenFetcher
            )

            PaymentsHelper.startSdk(
                viewModel = viewModel,
                paymentsData = paymentsData,
                fragment = fragment
            )

        }
    }
}
