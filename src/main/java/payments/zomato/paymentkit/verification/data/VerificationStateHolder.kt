/*
 * Contract for verification state: exposes status LiveData, triggers a fetch, marks cancellation
 * and builds the result.
 */
package payments.zomato.paymentkit.verification.data

import androidx.lifecycle.MutableLiveData

interface VerificationStateHolder {
    fun getCommModel(): PaymentVerificationCommModel
    fun markCancelled()
    fun getStatusLiveData(): MutableLiveData<Int>
    fun fetchStatus()
}
