/*
 * Adds a UPI ID on the IO dispatcher: the lowercased ID goes to verifyUpiCollect, and the reply
 * leads either to a toast plus a page reload or a selection result, or to a failure toast. All UI
 * output is posted to LiveData, because this code runs off the main thread.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CrystalUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils.ResultData
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import java.util.Locale

internal suspend fun PaymentsOptionsViewModelImpl.addVpaInBackground(vpa: String) {
    withContext(Dispatchers.IO) {
        val response = fetcher.verifyUpiCollect(
            FormBody.Builder().apply {
                // Lowercasing with a fixed locale gives the same ID whatever the device language
                // is.
                PaymentFactories.addHeaderIfBothPresent(this, "vpa", vpa.lowercase(Locale.ENGLISH))
            }.build()
        )
        // This runs before the reply is examined, so loading ends on both the success and the
        // failure paths.
        resetLoadingStates()
        if (response.isSuccessful && response.body() != null) {
            val customerContactData = response.body()?.data()
            // Putting the literal first means a null status just fails the check. The ID is also
            // required, because the SELECT branch returns it.
            if (customerContactData != null && "success" == customerContactData.status() && customerContactData.id() != null) {
                showToastLiveData.postValue(customerContactData.message())
                when(initModel.getPageType()) {
                    PaymentOptionsPageType.MANAGE ->
                        fetchPageData(blocking = true)
                    PaymentOptionsPageType.SELECT ->
                        resultDataLiveData.postValue(
                            ResultData(
                                customerContactData.id(),
                                "upi_collect"
                            )
                        )
                    else -> Unit
                }
            } else {
                // The server's message is used when there is one, with a generic string as
                // fallback. Only this path records the failure event.
                val message = customerContactData?.message() ?: ResourceHelper.getString(R.string.payments_failed_to_add_upi_id)
                showToastLiveData.postValue(message)
                CrystalUtils.trackEvent(
                    "SDKAddVpaFailure"
                )
            }
        } else {
            showToastLiveData.postValue(ResourceHelper.getString(R.string.payments_failed_to_add_upi_id))
        }
    }
}
