/*
 * Base screen for payment verification, which subclasses complete with a track id and a polling
 * start. It tags each analytics event with trackId, replaces the back key with a confirm-cancel
 * dialog whose buttons BackPressDialogListener handles, and returns the view model's comm model as
 * its result. verificationViewModel and repository are lateinit, so they must be assigned before a
 * back press, onDestroy or finishVerification reads them.
 */
package payments.zomato.paymentkit.verification.view

import android.content.Intent
import com.zomato.crystal.data.CrystalUtils
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.verification.data.PaymentVerificationViewModel
import payments.zomato.paymentkit.verification.viewmodel.VerificationViewState
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import java.lang.ref.WeakReference

abstract class VerificationBaseFragment : BaseActivity() {

    lateinit var verificationViewModel: VerificationViewState
    lateinit var repository: PaymentVerificationViewModel
    abstract val trackId: String

    fun trackEvent(event: String) = CrystalUtils.trackEventWithDetails(event, trackId)

    /**
     * super is not called, so the back key alone never closes the screen here.
     */
    override fun onBackPressed() {
        trackEvent("SDKPollingPageBackPressed")
        val dialogListener = BackPressDialogListener(this)
        val backPressDialogListener = WeakReference<ZCustomDialog.ButtonClickListener>(dialogListener)
        if (backPressDialogListener.get() != null) {
            ZCustomDialog.ZCustomDialogBuilder(this).run {
                title = verificationViewModel.cancelTransactionLabel
                positiveButtonText = verificationViewModel.yesLabel
                negativeButtonText = verificationViewModel.noLabel
                buttonClickListener = backPressDialogListener.get()
                build().apply { setCancelable(false) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the property fails fast if the repository was never set
        repository
        // The repository is cleared only when the screen is really finishing, not when it is
        // destroyed to be recreated, for example on rotation.
        if (isFinishing) repository.onCleared()
        // Reset on every destroy, including recreation.
        PaymentVerificationViewModel.paymentStopped = false
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    abstract fun startPolling()

    /** Closes the screen with RESULT_OK and the verification's outcome under "comm_model". */
    fun finishVerification() {
        setResult(RESULT_OK, Intent().putExtra("comm_model", verificationViewModel.commModel))
        finish()
    }
}
