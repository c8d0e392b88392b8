/*
 * Loads the banks of one type from the payments service and keeps the full list. It posts the
 * subset whose names match the current query. A picked bank is wrapped with its result key.
 * Loading and error flags follow each request, so the screen can show a loader or a retry.
 */
package payments.zomato.paymentkit.banksv2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import okhttp3.FormBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.common.PaymentsApiProvider
import payments.zomato.paymentkit.network.NetworkCallback
import retrofit2.Call
import retrofit2.Response

/**
 * The bank list of [bankType]: loads the banks, filters them by the typed name, and posts the picked
 * bank with the result extra its caller reads ("saved_bank" for net banking, "bank_transfer").
 */
class BankOptionsViewModel(val bankType: BankTypes) : ViewModel() {

    /**
     * Holds the filtered banks, which the screen shows; this is not the full list.
     */
    val banksLiveData = MutableLiveData<List<ZBank>?>()
    val selectionLiveData = MutableLiveData<BankSelectionResult>()
    /**
     * Stays null until the first loadBanks, which the screen uses to tell whether a load has
     * already started.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /** A failed load (the screen offers a retry). */
    val errorLiveData = MutableLiveData<Boolean>()

    /**
     * The banks from the last successful load. The list is empty before any load, and a failed
     * load leaves it unchanged.
     */
    private var allBanks: List<ZBank> = emptyList()
    private var query: String = ""

    /**
     * It sets the flags with value, so it must be called on the main thread. The callback uses
     * postValue, which works from any thread.
     */
    fun loadBanks() {
        loadingLiveData.value = true
        errorLiveData.value = false
        val body = FormBody.Builder()
            .add("bank_type", if (bankType == BankTypes.BANK_TRANSFER) "bank_transfer" else "netbanking")
            .build()
        PaymentsApiProvider.getPaymentsService().getBanks(body).enqueue(object : NetworkCallback<PaymentNetworkResponse<BanksResponse>>() {
            override fun onResponse(call: Call<PaymentNetworkResponse<BanksResponse>>, response: Response<PaymentNetworkResponse<BanksResponse>>) {
                loadingLiveData.postValue(false)
                val banks = response.body()?.response?.banks
                // An HTTP error or a body without a banks list counts as a failure. An empty list
                // counts as success and shows no rows.
                if (!response.isSuccessful || banks == null) {
                    errorLiveData.postValue(true)
                    return
                }
                // The new list is filtered by the query already stored, so text typed during the
                // load still applies.
                allBanks = banks
                postFiltered()
            }

            override fun onFailure(call: Call<PaymentNetworkResponse<BanksResponse>>, t: Throwable) {
                loadingLiveData.postValue(false)
                errorLiveData.postValue(true)
            }
        })
    }

    fun onQueryChanged(text: String?) {
        // The text is trimmed, so "  sta " filters as "sta", and a null or blank text shows every
        // bank.
        query = text?.trim().orEmpty()
        postFiltered()
    }

    private fun postFiltered() {
        banksLiveData.postValue(
            if (query.isEmpty()) allBanks else allBanks.filter { it.name?.contains(query, ignoreCase = true) == true }
        )
    }

    fun onBankClicked(bank: ZBank) {
        // Bank transfer returns the bank under "bank_transfer"; net banking returns it under
        // "saved_bank".
        val key = if (bankType == BankTypes.BANK_TRANSFER) "bank_transfer" else "saved_bank"
        selectionLiveData.value = BankSelectionResult(key, bank)
    }
}
