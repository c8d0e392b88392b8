package payments.zomato.paymentkit.databinding

import android.view.View
import android.widget.TextView
import com.application.zomato.R
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.TouchPointViewModel

/**
 * The binding of payments_adcb_touchpoints_activity, bound at its adcb_container. The page's views
 * are filled by the page's observers, so binding the view model only keeps it for them; the
 * disclaimer is the layout's tv_disclaimer (a detached text view when the layout has none).
 */
class PaymentsAdcbTouchpointsActivityBinding(bindingComponent: Any?, root: View) :
    ActivityAdcbTouchPointsBinding(
        bindingComponent,
        root,
        0,
        root.rootView.findViewById(R.id.disclaimer_text) ?: TextView(root.context),
    ) {

    /** 0x1 is the view model, 0x2 invalidateAll. */
    private var dirtyFlags: Long = 0x2L

    override fun setViewModel(viewModel: TouchPointViewModel?) {
        mViewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only the view model is a variable of this layout.
        if (variable is TouchPointViewModel?) {
            setViewModel(variable)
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
}
