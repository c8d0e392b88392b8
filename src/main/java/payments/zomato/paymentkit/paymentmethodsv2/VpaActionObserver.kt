/*
 * Turns add-VPA and remove-VPA resources into loader, toast, tracking and reload updates on a
 * PaymentMethodsViewModel. Branch 0 expects a Resource of UpiCollectResponseData and any other
 * branch a Resource of String, so each instance must observe the LiveData of its kind. A
 * successful add reloads the list on the MANAGE page, but on the SELECT page it hands the new VPA
 * to the screen as an ADD_VPA action event. A successful removal always reloads.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.crystal.data.CrystalUtils
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.upicollect.dto.response.UpiCollectResponse.UpiCollectResponseData

/**
 * Single non-lambda Observer for both VPA results.
 * branch = 0 -> result of adding a VPA
 * any other branch -> result of removing a VPA
 */
class VpaActionObserver(
    val branch: Int,
    val owner: PaymentMethodsViewModel
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val vm = owner
                val resource = value as Resource<UpiCollectResponseData>
                when (resource.status) {
                    Resource.Status.LOADING -> vm.showLoading()
                    Resource.Status.SUCCESS -> {
                        vm.hideLoading()
                        val data = resource.data
                        val response = data?.getResponse()
                        // Success needs all three: a response, the exact "success" status and a
                        // non-null VPA; anything else is treated as a failure.
                        if (response != null && response.getStatus() == "success" && response.getVpa() != null) {
                            CrystalUtils.trackEvent("SDKAddVpaSuccess")
                            // Other page types log the success event but change nothing.
                            when (vm.pageType) {
                                PaymentOptionsPageType.MANAGE -> vm.fetchData()
                                PaymentOptionsPageType.SELECT -> {
                                    vm.actionEvent.value = PaymentActionEvent(Actions.ADD_VPA, response.getVpa())
                                }
                                else -> { /* no-op */ }
                            }
                        } else {
                            val message = response?.getMessage()
                            // The server message takes priority; the fixed string appears only
                            // when the response or its message is null, and the failure event is
                            // logged either way.
                            val showedToast = if (message != null) {
                                vm.toastMessage.value = message
                                true
                            } else false
                            if (!showedToast) {
                                vm.toastMessage.value = vm.context.getString(R.string.payments_failed_to_add_upi_id)
                            }
                            CrystalUtils.trackEvent("SDKAddVpaFailure")
                        }
                    }
                    Resource.Status.ERROR -> {
                        vm.hideLoading()
                        vm.toastMessage.value = vm.context.getString(R.string.payments_failed_to_add_upi_id)
                        CrystalUtils.trackEvent("SDKAddVpaFailure")
                    }
                    else -> {}
                }
            }
            else -> { // removing a VPA
                val vm = owner
                val resource = value as Resource<String>
                when (resource.status) {
                    Resource.Status.LOADING -> vm.showLoading()
                    Resource.Status.SUCCESS -> {
                        CrystalUtils.trackEvent("SDKRemoveVpaSuccess")
                        vm.hideLoading()
                        vm.fetchData()
                    }
                    // Removal errors show a fixed string; no server message is read.
                    Resource.Status.ERROR -> {
                        vm.hideLoading()
                        CrystalUtils.trackEvent("SDKRemoveVpaFailure")
                        vm.toastMessage.value = vm.context.getString(R.string.payments_failed_to_remove_vpa)
                    }
                    else -> {}
                }
            }
        }
    }
}
