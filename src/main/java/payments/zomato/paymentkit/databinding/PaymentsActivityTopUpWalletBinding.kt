package payments.zomato.paymentkit.databinding

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel

/**
 * The binding of payments_activity_top_up_wallet, bound at its container; the amount field is the
 * layout's TextInputLayout tagged "amount_input". The page's views are filled by its observers, so
 * binding the view model only keeps it for them.
 */
class PaymentsActivityTopUpWalletBinding(bindingComponent: Any?, root: View) :
    ActivityTopUpWalletBinding(
        bindingComponent,
        root,
        0,
        root.rootView.findViewWithTag<TextInputLayout>("amount_input") ?: TextInputLayout(root.context),
    ) {

    /** 0x1 is the view model, 0x2 invalidateAll. */
    private var dirtyFlags: Long = 0x2L

    init {
        setRootTag(root)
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
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun bind(view: View): PaymentsActivityTopUpWalletBinding = PaymentsActivityTopUpWalletBinding(null, view)
    }
}
