package payments.zomato.paymentkit.databinding

import android.view.View
import android.widget.TextView
import com.application.zomato.R
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.TouchPointViewModel

/**
 * The binding of payments_adcb_touchpoints_activity, bound at its adcb_container. The page's views
 * are filled by the page's observers (title, tag, amount); the binding observes the view model's
 * touch points (field 0), whose reading fills the LiveData those observers watch. The disclaimer is
 * the layout's disclaimer_text (a detached text view when the layout has none).
 */
class PaymentsAdcbTouchpointsActivityBinding(bindingComponent: Any?, root: View) :
    ActivityAdcbTouchPointsBinding(
        bindingComponent,
        root,
        1,
        root.rootView.findViewById(R.id.disclaimer_text) ?: TextView(root.context),
    ) {

    /** 0x1 is the view model, 0x2 invalidateAll. */
    private var dirtyFlags: Long = 0x2L

    init {
        setRootTag(root)
    }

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
        updateLiveDataRegistration(0, mViewModel?.touchPointLiveData)
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = localFieldId == 0
}
