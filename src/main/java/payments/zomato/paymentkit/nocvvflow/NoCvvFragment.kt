package payments.zomato.paymentkit.nocvvflow

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * The no-CVV screen: a cart adds it (tag "NoCvvFragment") over its no-CVV container while a saved card
 * is paid for without its CVV, and removes it when the payment kit closes the flow. It covers the cart
 * with a loader and takes the touches meant for the cart underneath.
 */
class NoCvvFragment : Fragment() {

    companion object {
        const val NO_CVV_DETAILS_DATA = "no_cvv_details_data"

        @JvmStatic
        fun newInstance(data: NoCvvDetailsData): NoCvvFragment {
            val fragment = NoCvvFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(NO_CVV_DETAILS_DATA, data)
            }
            return fragment
        }
    }

    val noCvvDetailsData: NoCvvDetailsData?
        get() = arguments?.getSerializable(NO_CVV_DETAILS_DATA) as? NoCvvDetailsData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            isClickable = true
            isFocusable = true
            addView(
                ProgressBar(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
    }
}
