/*
 * Holds the CVV page's views, found once by id in the inflated layout, so callers reach them as
 * fields. inflate inflates payments_fragment_card_cvv and hands the view to bind, which builds the
 * binding from it.
 */
package payments.zomato.paymentkit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.application.zomato.R

/** The binding of payments_fragment_card_cvv, the CVV page of a saved card. */
class PaymentsFragmentCardCvvBinding(
    private val rootView: LinearLayout,
    @JvmField val subtitle: TextView,
    @JvmField val cvvInput: EditText,
    @JvmField val consentCheckBox: CheckBox,
    @JvmField val submitButton: Button,
    @JvmField val progressBar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentsFragmentCardCvvBinding =
            bind(inflater.inflate(R.layout.payments_fragment_card_cvv, parent, attachToParent))

        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException. An id missing
         * from the layout gives null for a non-null parameter, so the constructor fails at once.
         */
        @JvmStatic
        fun bind(view: View): PaymentsFragmentCardCvvBinding =
            PaymentsFragmentCardCvvBinding(
                view as LinearLayout,
                view.findViewById(R.id.cvv_subtitle),
                view.findViewById(R.id.cvv_input),
                view.findViewById(R.id.consent_check_box),
                view.findViewById(R.id.submit_button),
                view.findViewById(R.id.cvv_progress_bar),
            )
    }
}
