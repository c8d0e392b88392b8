package payments.zomato.paymentkit.topupwallet.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsRepository
import payments.zomato.paymentkit.topupwallet.model.TopUpWalletResponse

/**
 * Holds the state of the top-up screen's two calls. TopUpWalletViewModel writes loading and
 * enqueues the call on [api]; CreateOrderCallback and AddMoneyCallback write success or error.
 */
class TopUpRepository(val api: PaymentMethodsRepository) {

    val createOrderResource = MutableLiveData<Resource<TopUpWalletResponse?>>()

    /** The same object as createOrderResource, seen read-only. */
    val createOrderStatus: LiveData<Resource<TopUpWalletResponse?>> = createOrderResource

    val addMoneyResource = MutableLiveData<Resource<GSONGenericResponseObject?>>()

    /** The same object as addMoneyResource, seen read-only. */
    val addMoneyStatus: LiveData<Resource<GSONGenericResponseObject?>> = addMoneyResource
}
