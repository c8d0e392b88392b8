/*
 * Sends a card_id form through fetcher.getCards on the IO dispatcher and turns the reply into a
 * toast, refetching the page only when the reply status is success.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.cards.response.CardResponse

internal suspend fun PaymentsOptionsViewModelImpl.removeCard(cardId: Int) {
    withContext(Dispatchers.IO) {
        val form = FormBody.Builder().apply {
            add("card_id", cardId.toString())
        }.build()

        val wrapper = fetcher.getCards(body = form)
        // Loading states are reset before the reply is inspected, so every outcome below has them
        // cleared.
        resetLoadingStates()

        if (wrapper.isSuccessful && wrapper.body() != null) {
            val responseObject = wrapper.body() as PaymentNetworkResponse<*>?
            val message = (responseObject?.getResponse() as CardResponse?)?.message
            val status = (responseObject?.getResponse() as CardResponse?)?.status
            // Only the exact strings success and failed show the server message, and a null
            // message posts nothing; any other status shows the generic failure string.
            if (status == "success") {
                message?.also { showToastLiveData.postValue(it) }
                fetchPageData(blocking = true)
            } else if (status == "failed") {
                message?.also { showToastLiveData.postValue(it) }
            } else {
                showToastLiveData.postValue(
                    ResourceHelper.getString(R.string.payments_failed_to_remove_card)
                )
            }
        } else {
            showToastLiveData.postValue(
                ResourceHelper.getString(R.string.payments_failed_to_remove_card)
            )
        }
    }
}
