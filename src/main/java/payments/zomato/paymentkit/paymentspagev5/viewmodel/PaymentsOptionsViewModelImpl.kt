package payments.zomato.paymentkit.paymentspagev5.viewmodel

import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories

/**
 * Runs on the IO dispatcher, so every result reaches the UI through postValue rather than
 * setValue.
 */
internal fun PaymentsOptionsViewModelImpl.removeWallet(
    walletId: Int
) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val walletIdString = walletId.toString()
            val formBodyBuilder = FormBody.Builder()
            // The request body carries only the wallet_id form field, taken from the decimal
            // string of walletId.
            PaymentFactories.addHeaderIfBothPresent(formBodyBuilder, "wallet_id", walletIdString)
            val response = fetcher.removeWallet(formBodyBuilder.build())
            // Loading states are cleared before the outcome is checked, so the loader stops on
            // success and on failure alike.
            resetLoadingStates()
            if (response.isSuccessful && response.body() != null) {
                val removeWalletResponse =
                    (response.body() as GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?)
                        ?.removeWalletResponse
                // The server message is shown whatever the status; only a status of exactly
                // "success" marks the payments data as updated.
                showToastLiveData.postValue(removeWalletResponse?.message)
                if (removeWalletResponse?.status == "success") {
                    setPaymentsUpdated(true)
                }
            } else {
                // A non-2xx reply or an empty body shows a fixed local message instead of a server
                // one.
                showToastLiveData.postValue(ResourceHelper.getString(R.string.payments_failed_to_remove_wallet))
            }
        }
    }
}

internal fun PaymentsOptionsViewModelImpl.updateBankStatus(
    bank: ZBank,
    bankType: String,
    actionType: String?
) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val paymentMethodId = bank.id.toString()
            // Any actionType other than "add", including null, is sent as "remove".
            val prefStatus =
                if (actionType == "add") "add" else "remove"
            val formBodyBuilder = FormBody.Builder()
            PaymentFactories.addHeaderIfBothPresent(
                formBodyBuilder,
                "payment_method_id",
                paymentMethodId
            )
            PaymentFactories.addHeaderIfBothPresent(
                formBodyBuilder,
                "payment_method_type",
                bankType
            )
            PaymentFactories.addHeaderIfBothPresent(
                formBodyBuilder,
                "pref_status",
                prefStatus
            )

            val response = fetcher.updateBankStatus(formBodyBuilder.build())
            // Loading states are cleared here, before the response is read, whichever way the call
            // ends.
            resetLoadingStates()
            if (response.isSuccessful && response.body() != null) {
                val updateBankPrefsResponse =
                    (response.body() as GSONGenericResponseObject.GsonGenericResponseContainer?)?.responseContainer
                showToastLiveData.postValue(updateBankPrefsResponse?.message)
                // Only an exact "success" status marks the payments data as updated; other
                // statuses still show the server message.
                if (updateBankPrefsResponse?.status == "success") {
                    setPaymentsUpdated(true)
                }
            } else {
                showToastLiveData.postValue(null)
            }
        }
    }
}
