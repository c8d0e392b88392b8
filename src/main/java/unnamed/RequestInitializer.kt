package unnamed

import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Runs before a direct (non-Retrofit) request is built: the default "Zomato" client is made if it
 * does not exist yet, and the access token is renewed first when it is about to expire.
 */
class RequestInitializer private constructor() {

    fun initialize() {
        NetworkClients.clientFor(RetrofitHelper.DEFAULT_TAG)
        SingletonHolder.getInstance().prepare()
    }

    companion object {
        private val INSTANCE = RequestInitializer()

        @JvmStatic
        fun getInstance(): RequestInitializer = INSTANCE
    }
}
