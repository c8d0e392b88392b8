/*
 * Loads the wallet list on the IO dispatcher. The form carries a settings-page flag only on the
 * MANAGE page, plus the optional v5 flag, and the reply body is handed to
 * handleAllWalletsResponseData.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories

internal suspend fun PaymentsOptionsViewModelImpl.fetchAllWalletsInBackground() {
    withContext(Dispatchers.IO) {
        val isManagePage = initModel.getPageType() == PaymentOptionsPageType.MANAGE
        val response = fetcher.getAllWallets(
            FormBody.Builder().apply {
                if(isManagePage) {
                    PaymentFactories.addHeaderIfBothPresent(
                        this, "payment_settings_page", "true")
                }
                // This field is sent only when the global flag is set, and it is sent as the
                // flag's string form.
                ApiClient.paymentMethodV5Enable?.let {
                    PaymentFactories.addHeaderIfBothPresent(
                        this,
                        "payment_method_v5_enable",
                        it.toString()
                    )
                }
            }.build()
        )
        // There is no isSuccessful check here, so the value passed on can be null.
        val responseWrapper = response.body()
        // Switches to the main dispatcher itself
        handleAllWalletsResponseData(responseWrapper)
    }
}
