package payments.zomato.paymentkit.promoforward.repository

import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.initializesdk.CountryData

/**
 * What the none-eligible promo sheet loads: the answer of its payment methods call (the user's
 * country, for the phone number of a wallet to link), set by [PromoForwardCallback].
 */
class PromoForwardRepository {

    val responseLiveData = MutableLiveData<Resource<CountryData.Container>>()
}
