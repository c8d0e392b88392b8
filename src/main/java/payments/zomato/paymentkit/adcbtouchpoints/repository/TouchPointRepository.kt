/*
 * Holds the touch point page state that TouchPointCallback writes, together with the service used
 * to fetch it.
 */
package payments.zomato.paymentkit.adcbtouchpoints.repository

import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsRepository

class TouchPointRepository(val service: PaymentMethodsRepository) {

    val pageResult: MutableLiveData<Resource<TouchPointData>> = MutableLiveData()

    /**
     * This is the same LiveData instance as pageResult, not a copy.
     */
    val pageResultView: MutableLiveData<Resource<TouchPointData>> = pageResult

}
