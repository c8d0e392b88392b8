package payments.zomato.paymentkit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.TouchPointViewModel

/**
 * The binding of the card offer (touch points) page: its [TouchPointViewModel] and the disclaimer
 * text, to which the page appends its terms link.
 */
abstract class ActivityAdcbTouchPointsBinding(
    bindingComponent: Any?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvDisclaimer: TextView,
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    protected var mViewModel: TouchPointViewModel? = null

    fun getViewModel(): TouchPointViewModel? = mViewModel

    abstract fun setViewModel(viewModel: TouchPointViewModel?)
}
