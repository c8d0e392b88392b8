/*
 * Launches one of two eligibility screens for the promo payment flow. It reads a flow type and
 * page data from the launching intent and builds a FlowViewModel from them through a factory. It
 * observes two event streams: result shows NoneEligibleFragment and navigation shows
 * MultipleEligibleFragment, and each passes the event's bundle as "page_data". On first creation
 * only, the view model's payload, cast to Bundle, is posted into the stream that matches the flow
 * type.
 */
package payments.zomato.paymentkit.promoforward.views

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import payments.zomato.paymentkit.base.PaymentBaseActivity
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.common.EventObserver
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.promoforward.viewmodels.FlowViewModel

class PromoPaymentMethodActivity : PaymentBaseActivity() {

    lateinit var viewModel: FlowViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extras or "flow_type" are missing, this cast to non-null String throws.
        val flowType = intent.extras?.getString("flow_type") as String
        val pageData = intent.extras?.get("page_data")

        viewModel = ViewModelProvider(this, ViewModelFactory { FlowViewModel(flowType, pageData) }).get(FlowViewModel::class.java)

        viewModel.result.observe(this, EventObserver {
            NoneEligibleFragment().apply {
                arguments = Bundle().apply { putBundle("page_data", it) }
            }.show(supportFragmentManager, "none_eligible_fragment")
        })

        viewModel.navigation.observe(this, EventObserver {
            MultipleEligibleFragment().apply {
                arguments = Bundle().apply { putBundle("page_data", it) }
            }.show(supportFragmentManager, "multiple_eligible_fragment")
        })

        // On recreation the same view model is kept, so skipping this step stops the event from
        // being posted a second time.
        if(savedInstanceState == null){
            // Any other flow type posts nothing, so no fragment is shown.
            when(viewModel.flowType){
                "none_eligible" -> {
                    viewModel.mutableResult.value = Event(viewModel.payload as Bundle)
                }
                "multiple_eligible" -> {
                    viewModel.mutableNavigation.value = Event(viewModel.payload as Bundle)
                }
            }
        }

    }



}
