/*
 * Backs the payment verification screen. On creation it sets cancelling to false, logs the polling
 * start with the init model's track id and asks the repository to fetch the status. Labels come
 * from string resources and the message from the init model. The comm model and polling status are
 * read from the repository on each access, so nothing is cached here.
 */
package payments.zomato.paymentkit.verification.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.zomato.crystal.data.CrystalUtils
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.data.VerificationStateHolder

class VerificationViewModel(
    private val repository: VerificationStateHolder,
    private val initModel: InitModel,
    private val resources: Resources
) : ViewModel(), VerificationViewState {

    /**
     * False from construction; onStatusUpdated sets it back to false.
     */
    val cancelling = MutableLiveData<Boolean>()

    init {
        cancelling.value = false
        CrystalUtils.trackEventWithDetails("SDKPollingStarted", initModel.trackId)
        repository.fetchStatus()
    }

    override val verificationMessage: String
        get() = initModel.verificationMessage
    override val commModel: PaymentVerificationCommModel
        get() = repository.getCommModel()
    /**
     * Hands out the repository's own LiveData, so observers subscribe to it directly.
     */
    override val pollingStatus: LiveData<Int>
        get() = repository.getStatusLiveData()
    override val cancelTransactionLabel: String
        get() = resources.getString(R.string.renamedpayment_cancel_transaction)

    override fun restartPolling() {
        repository.markCancelled()
    }

    /**
     * The status becomes cancelled by the user (3), so the result the screen returns says the user
     * gave the payment up.
     */
    override fun onStatusUpdated() {
        cancelling.value = false
        repository.markCancelled()
    }

    override val yesLabel: String
        get() =resources.getString(R.string.renamedyes)

    override val noLabel: String
        get() = resources.getString(R.string.renamedno)
}
