package payments.zomato.paymentkit.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import payments.zomato.paymentkit.paymentmethodsv2.PaymentMethodsViewModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentsPageStateView

/**
 * The binding of the payment options list (payment_options_container): the list and the page state
 * over it. Once the view model and the lifecycle owner are set, the state shows the view model's
 * loader or error, and the list its content.
 */
class PaymentOptionsBinding(
    root: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val pageStateView: PaymentsPageStateView
) : ViewDataBinding(null as Any?, root, 0) {

    companion object {
        @JvmStatic
        fun bind(view: View): PaymentOptionsBinding = PaymentOptionsBinding(
            view,
            view.findViewById(R.id.payment_options_list),
            view.findViewById(R.id.page_state_view)
        )
    }

    private var viewModel: PaymentMethodsViewModel? = null
    private var observed: PaymentMethodsViewModel? = null

    /** 0x1 is the view model, 0x2 invalidateAll. */
    private var dirtyFlags: Long = 0x2L

    init {
        setRootTag(root)
    }

    fun getViewModel(): PaymentMethodsViewModel? = viewModel

    fun setViewModel(viewModel: PaymentMethodsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        requestRebind()
    }

    private fun render(vm: PaymentMethodsViewModel) {
        when {
            vm.errorVisible.value == true -> pageStateView.showError()
            vm.loaderVisible.value == true -> pageStateView.showLoading()
            else -> pageStateView.hide()
        }
        recyclerView.visibility =
            if (vm.errorVisible.value == true || vm.contentVisible.value == false) View.GONE else View.VISIBLE
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only the view model is a variable of this layout.
        if (variable is PaymentMethodsViewModel?) {
            setViewModel(variable)
            return true
        }
        return false
    }

    override fun executeBindings() {
        synchronized(this) { dirtyFlags = 0L }
        val vm = viewModel ?: return
        val owner = lifecycleOwner
        if (owner != null && observed !== vm) {
            observed = vm
            val observer = Observer<Boolean> { render(vm) }
            vm.loaderVisible.observe(owner, observer)
            vm.errorVisible.observe(owner, observer)
            vm.contentVisible.observe(owner, observer)
        }
        render(vm)
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
