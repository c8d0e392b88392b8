package payments.zomato.paymentkit.verification.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.verification.viewmodel.VerificationStatusViewModel

/**
 * The account part of a bank transfer verification screen: the account to transfer to, which a tap
 * copies. Its [viewModel] reads the transfer from the hosting verification screen's repository.
 */
class BankTransferVerificationFrag : Fragment() {

    /** The transfer's account details and status; the fragment must be attached to a verification screen. */
    val viewModel: VerificationStatusViewModel by lazy {
        val host = requireActivity() as VerificationBaseFragment
        ViewModelProvider(this, ViewModelFactory {
            VerificationStatusViewModel(host.repository, resources)
        }).get(VerificationStatusViewModel::class.java)
    }
}
