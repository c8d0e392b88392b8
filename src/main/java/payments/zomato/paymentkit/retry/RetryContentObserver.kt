package payments.zomato.paymentkit.retry

import androidx.lifecycle.Observer
import payments.zomato.PaymentsTextBinder

// kind 0 binds the list title, any other kind toggles the no-content view between loading and error
class RetryContentObserver(val fragment: RetryFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                PaymentsTextBinder.bindText(fragment.rvTitleView, value as String?, null)
            }
            else -> {
                // true shows the loader and false shows the error state. A null or non-Boolean
                // value throws.
                val showLoader: Boolean = value as Boolean
                if (showLoader) {
                    fragment.noContentView.showLoading()
                } else {
                    fragment.noContentView.setErrorState(fragment.noContentView.context)
                }
            }
        }
    }
}
