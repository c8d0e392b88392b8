/*
 * A single observer type serves two LiveData streams of the fragment, chosen by fieldIndex. Index
 * 0 expects a Header and fills the header views. Any other index expects a Boolean that resets the
 * no-content view or puts it into its error state. A null value, or one of another type, fails the
 * cast.
 */
package payments.zomato.paymentkit.autopay

import androidx.lifecycle.Observer
import payments.zomato.PaymentsTextUtils
import payments.zomato.paymentkit.paymentmethodsv2.response.Header

class HeaderAndNoContentObserver(val fragment: AutoPayBottomSheetFragment, val fieldIndex: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(fieldIndex) {
            0 -> {
                val header = value as Header
                fragment.run {
                    PaymentsTextUtils.setTextData(headerTitle, header.title, null)
                    PaymentsTextUtils.setTextData(headerSubtitle, header.subtitle, null)
                }
            }

            else -> {
                val isSuccess = value as Boolean
                fragment.paymentsNcv.apply {
                    if (isSuccess) {
                        resetState()
                    } else {
                        setErrorState(context)
                    }
                }
            }
        }
    }
}
