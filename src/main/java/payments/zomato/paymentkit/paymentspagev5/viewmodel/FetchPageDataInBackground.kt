/*
 * Loads the payment options page. Fields from the init model's payment method request are packed
 * into a form and sent with the init model's header map. A failed or empty reply only restores the
 * content view. The request runs on the caller's dispatcher, and only handlePageData is moved to
 * Main, where it receives the body and this view model.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories

internal suspend fun PaymentsOptionsViewModelImpl.fetchPageDataInBackground() {
    val isManagePage = initModel.getPageType() == PaymentOptionsPageType.MANAGE
    val paymentMethodRequest = initModel.getPaymentMethodRequest()
    val response = fetcher.getPaymentOptionsPage(
        FormBody.Builder().apply {
            PaymentFactories.addHeaderIfBothPresent(this, "amount", paymentMethodRequest.amount)
            PaymentFactories.addHeaderIfBothPresent(this, "price_text", paymentMethodRequest.priceText)
            PaymentFactories.addHeaderIfBothPresent(
                this,
                "city_id",
                paymentMethodRequest.cityId
            )
            PaymentFactories.addHeaderIfBothPresent(
                this,
                "phone",
                paymentMethodRequest.phone
            )
            PaymentFactories.addHeaderIfBothPresent(
                this,
                "subscription_support",
                paymentMethodRequest.subscriptionSupport
            )
            PaymentFactories.addHeaderIfBothPresent(
                this,
                "user_data",
                paymentMethodRequest.userData
            )
            PaymentFactories.addHeaderIfBothPresent(
                this,
                "additional_params",
                paymentMethodRequest.additionalParams
            )
            PaymentFactories.addHeaderIfBothPresent(
                this,
                "online_payments_flag",
                paymentMethodRequest.onlinePaymentsFlag
            )

            // The feature list is sent as one JSON array string, and only when it has entries. For
            // example, features a and b become ["a","b"], while a null or empty list sends no
            // field.
            val businessTypeList =
                paymentMethodRequest.businessS2SFeatures
            businessTypeList?.takeIf { it.isNotEmpty() }?.let {
                PaymentFactories.addHeaderIfBothPresent(
                    this,
                    "business_s2s_features",
                    JSONArray(it).toString()
                )
            }

            // Optional flags are sent as the decimal string of toInt(), and they are left out when
            // null.
            paymentMethodRequest.mandateRegistration?.let {
                PaymentFactories.addHeaderIfBothPresent(
                    this,
                    "mandate_registration",
                    it.toInt().toString()
                )
            }

            paymentMethodRequest.showWarningBanner?.let {
                PaymentFactories.addHeaderIfBothPresent(
                    this,
                    "show_warning_banner",
                    it.toInt().toString()
                )
            }

            // This is the same optional v5 flag that the wallet request sends.
            ApiClient.paymentMethodV5Enable?.let {
                PaymentFactories.addHeaderIfBothPresent(
                    this,
                    "payment_method_v5_enable",
                    it.toString()
                )
            }

            // Here the settings-page marker is sent as "1", while the wallet request sends "true"
            // under the same key.
            if(isManagePage) {
                PaymentFactories.addHeaderIfBothPresent(
                    this,
                    "payment_settings_page",
                    "1"
                )
            }
        }.build(),
        initModel.getHeaderMap()
    )
    // A failed call or an empty body ends the load with the content shown, and handlePageData is
    // skipped.
    if(!response.isSuccessful || response.body() == null) {
        showContentAndHideLoader()
        return
    }
    // Handled on the main dispatcher, as the page's LiveData are set there
    withContext(Dispatchers.Main) { handlePageData(response.body(), this@fetchPageDataInBackground) }
}
