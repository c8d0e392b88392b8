package payments.zomato.paymentkit.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputLayout
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel

/**
 * The binding of the wallet top-up page: its [TopUpWalletViewModel] and the amount field
 * ([amountInput]), whose text is the amount paid when the order is made.
 */
abstract class ActivityTopUpWalletBinding(
    bindingComponent: Any?,
    root: View,
    localFieldCount: Int,
    @JvmField val amountInput: TextInputLayout,
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    abstract var viewModel: TopUpWalletViewModel?
}
