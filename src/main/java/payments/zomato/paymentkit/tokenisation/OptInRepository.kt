package payments.zomato.paymentkit.tokenisation

import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource

/** The states of the card tokenisation opt-in requests: the sheet's page and the opt-in itself. */
class OptInRepository {
    val pageLiveData = MutableLiveData<Resource<FullPageOptInData>>()
    val optInLiveData = MutableLiveData<Resource<AlertBoxDataResponse>>()
}
