package payments.zomato.paymentkit.adcbtouchpoints.repository

import androidx.lifecycle.MutableLiveData as z
import payments.zomato.network.Resource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsRepository

class TouchPointRepository(val service: PaymentMethodsRepository) {

    val pageResult: z<Resource<TouchPointData>> = z()

    /**
     * Same instance as pageResult, so a value written through either name is seen by observers of
     * both.
     */
    val pageResultView: z<Resource<TouchPointData>> = pageResult

}
