/*
 * Sends a vpa_id form through fetcher.setDefaultCard on the IO dispatcher, toasts the server
 * message from the generic response container, and refetches the page when its status is success.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories

internal suspend fun PaymentsOptionsViewModelImpl.removeVpa(vpaId: Int) {
    withContext(Dispatchers.IO) {
        val vpaIdString = vpaId.toString()

        val form = FormBody.Builder().apply {
            PaymentFactories.addHeaderIfBothPresent(this, "vpa_id", vpaIdString)
        }.build()

        val wrapper = fetcher.setDefaultCard(body = form)
        this@removeVpa.resetLoadingStates()

        if (wrapper.isSuccessful && wrapper.body() != null) {
            val responseObject = wrapper.body()

            // The message is posted whatever the status, so failed replies also show server text;
            // postValue is used because this runs off the main thread.
            showToastLiveData.postValue(
                (responseObject as GSONGenericResponseObject.GsonGenericResponseContainer?)
                    ?.responseContainer?.message
            )
            if ((responseObject as GSONGenericResponseObject.GsonGenericResponseContainer?)
                    ?.responseContainer?.status == "success"
            ) {
                fetchPageData(blocking = true)
            }
        } else {
            // A failed HTTP call or an empty body falls back to the generic failure string and
            // skips the refetch.
            showToastLiveData.postValue(
                ResourceHelper.getString(R.string.payments_failed_to_remove_vpa)
            )
        }
    }
}
