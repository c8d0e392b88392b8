package payments.zomato.paymentkit.creditlinewallet.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseAppCompatActivity
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletViewModel

/**
 * Signs the user up for the credit-line wallet: a tap on the sign-up button links it, and the screen
 * closes with the linked wallet ("linked_wallet", RESULT_OK); a failure shows its message and lets
 * the user try again.
 */
class CreditLineWalletSignUpActivity : BaseAppCompatActivity() {

    lateinit var signUpButton: ZButtonWithLoader

    val viewModel: CreditLineWalletViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { CreditLineWalletViewModel(resources) })
            .get(CreditLineWalletViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_credit_line_wallet)
        setUpToolbar(getString(R.string.payments_credit_line_wallet), true, 0, null)
        signUpButton = findViewById(R.id.sign_up_button)
        signUpButton.setOnClickListener { viewModel.signUp() }
        // Type 23 shows the sign-up's progress and closes with the wallet once linked.
        viewModel.state.observe(this, EditionCallbackDispatcher(this, 23))
    }
}
