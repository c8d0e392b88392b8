package payments.zomato.paymentkit.databinding

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.application.zomato.R
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.TouchPointViewModel

/**
 * The binding of payments_adcb_touchpoints_activity, bound at its adcb_container. The page's views
 * are filled by the page's observers (title, tag, amount); the binding observes the view model's
 * touch points (field 0), whose reading fills the LiveData those observers watch, and shows the
 * subtitle, the slider (its last step the view model's slider value) and the button, whose tap hands
 * the slider's step to the view model. The disclaimer is the layout's disclaimer_text (a detached
 * text view when the layout has none); the other views are the layout's, found by their tags.
 */
class PaymentsAdcbTouchpointsActivityBinding(bindingComponent: Any?, root: View) :
    ActivityAdcbTouchPointsBinding(
        bindingComponent,
        root,
        1,
        root.rootView.findViewById(R.id.disclaimer_text) ?: TextView(root.context),
    ) {

    private val subtitle: TextView? = root.rootView.findViewWithTag("subtitle")
    private val slider: SeekBar? = root.rootView.findViewWithTag("slider")
    private val button: TextView? = root.rootView.findViewWithTag("proceed_button")

    /** 0x1 is the view model, 0x2 invalidateAll, 0x4 a changed LiveData. */
    private var dirtyFlags: Long = 0x2L

    init {
        setRootTag(root)
        button?.setOnClickListener { mViewModel?.onProceedClicked(slider?.progress ?: 0) }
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
        val vm = mViewModel ?: return
        subtitle?.text = vm.subtitle.value
        vm.sliderValue.value?.let { slider?.max = it }
        button?.text = vm.buttonText.value
        button?.isEnabled = vm.enabled.value ?: false
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    // A changed LiveData marks the binding dirty (0x4), else the rebind it asks for finds nothing pending.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean =
        (localFieldId == 0).also { if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x4L } }
}
