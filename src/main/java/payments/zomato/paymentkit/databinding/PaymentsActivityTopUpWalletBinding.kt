package payments.zomato.paymentkit.databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.google.android.material.textfield.TextInputLayout
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel

/**
 * The binding of payments_activity_top_up_wallet, bound at its container; the amount field is the
 * layout's TextInputLayout tagged "amount_input". It shows the view model's amount (and hands typed
 * amounts back to it), the minimum amount message, the picked method's texts and the submit button's
 * text and state, and a tap on the button pays or picks a method; the views are the layout's, found by their tags.
 */
class PaymentsActivityTopUpWalletBinding(bindingComponent: Any?, root: View) :
    ActivityTopUpWalletBinding(
        bindingComponent,
        root,
        9,
        root.rootView.findViewWithTag<TextInputLayout>("amount_input") ?: TextInputLayout(root.context),
    ) {

    private val minimumAmountMessage: TextView? = root.findViewWithTag("minimum_amount_message")
    private val instrumentContainer: View? = root.findViewWithTag("instrument_container")
    private val instrumentDisplayText: TextView? = root.findViewWithTag("instrument_display_text")
    private val instrumentSubtitle: TextView? = root.findViewWithTag("instrument_subtitle")
    private val instrumentDescription: TextView? = root.findViewWithTag("instrument_description")
    private val submitButton: TextView? = root.findViewWithTag("submit_button")
    /** Shown while the default method failed to load (progress state 2); its Retry loads it again. */
    private val progressError: View? = root.findViewWithTag("progress_error")

    /** 0x1 is the view model, 0x2 invalidateAll, 0x4 a changed LiveData. */
    private var dirtyFlags: Long = 0x2L

    init {
        setRootTag(root)
        // The typed amount goes back to the view model.
        amountInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val vm = viewModel ?: return
                if (vm.amount.value != s?.toString()) vm.setAmount(s ?: "")
            }
        })
        // Retry: the page's button-enabled observer fetches the default method again.
        root.findViewWithTag<View>("retry_button")?.setOnClickListener { viewModel?.buttonEnabled?.value = true }
        // With a method that can pay, the tap pays the amount (the page observes processing); otherwise it picks a method.
        submitButton?.setOnClickListener {
            val vm = viewModel ?: return@setOnClickListener
            val page = root.context as? TopUpWalletActivity ?: return@setOnClickListener
            if (vm.submitButtonState.value == SubmitButtonState.PROCEED_TO_ADD_MONEY) vm.processing.value = true
            else page.startActivityForResult(page.paymentsFunctions.getSelectPaymentOptionsIntent(page, PaymentMethodRequest(amount = vm.amount.value)), 1)
        }
    }

    override var viewModel: TopUpWalletViewModel? = null
        set(value) {
            field = value
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only the view model is a variable of this layout.
        if (variable is TopUpWalletViewModel?) {
            viewModel = variable
            return true
        }
        return false
    }

    override fun executeBindings() {
        synchronized(this) { dirtyFlags = 0L }
        val vm = viewModel
        updateLiveDataRegistration(0, vm?.amount)
        updateLiveDataRegistration(1, vm?.minimumAmountMessage)
        updateLiveDataRegistration(2, vm?.displayText)
        updateLiveDataRegistration(3, vm?.subtitle)
        updateLiveDataRegistration(4, vm?.description)
        updateLiveDataRegistration(5, vm?.submitButtonText)
        updateLiveDataRegistration(6, vm?.submitEnabled)
        updateLiveDataRegistration(7, vm?.instrumentSelected)
        updateLiveDataRegistration(8, vm?.progressState)
        vm ?: return
        val amount = vm.amount.value.orEmpty()
        amountInput.editText?.let { if (it.text.toString() != amount) it.setText(amount) }
        minimumAmountMessage?.text = vm.minimumAmountMessage.value
        instrumentContainer?.visibility = if (vm.instrumentSelected.value == true) View.VISIBLE else View.GONE
        instrumentDisplayText?.text = vm.displayText.value
        instrumentSubtitle?.text = vm.subtitle.value
        instrumentDescription?.text = vm.description.value
        progressError?.visibility = if (vm.progressState.value == 2) View.VISIBLE else View.GONE
        // Before a method is known the tap picks one, so the button says so.
        submitButton?.text = vm.submitButtonText.value ?: root.context.getString(R.string.payment_add_payment)
        submitButton?.isEnabled = vm.submitEnabled.value ?: false
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    // A changed LiveData marks the binding dirty (0x4), else the rebind it asks for finds nothing pending.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean =
        (localFieldId in 0..8).also { if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x4L } }

    companion object {
        @JvmStatic
        fun bind(view: View): PaymentsActivityTopUpWalletBinding = PaymentsActivityTopUpWalletBinding(null, view)
    }
}
