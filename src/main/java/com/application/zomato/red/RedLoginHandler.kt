package com.application.zomato.red

import com.application.zomato.red.data.RedConfig
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET

/**
 * Once a user logs in on a Red (Gold) page, fetches their Red configuration (whether they already
 * have Red, and the showcase for Red users) and hands it to [listener], which decides whether to
 * open the cart or show the showcase. The page shows its loader meanwhile; a failed fetch reports
 * no configuration. Clearing [listener] drops a result that arrives after the screen is gone.
 */
class RedLoginHandler(var listener: RedEventListener?) {

    /** The screen that waits for the Red configuration. */
    interface RedEventListener {
        fun onRedConfigReceived(redConfig: RedConfig?)
        fun showLoadingOverlay2()
        fun showContent()
    }

    /** The Red configuration endpoint. */
    interface RedConfigService {
        @GET(CONFIG_PATH)
        fun getRedConfig(): Call<RedConfig.ConfigContainer>
    }

    init {
        fetchRedConfig()
    }

    private fun fetchRedConfig() {
        listener?.showLoadingOverlay2()
        RetrofitHelper.createService(RedConfigService::class.java, SERVICE_TAG).getRedConfig()
            .enqueue(object : Callback<RedConfig.ConfigContainer> {
                override fun onResponse(call: Call<RedConfig.ConfigContainer>, response: Response<RedConfig.ConfigContainer>) {
                    listener?.onRedConfigReceived(if (response.isSuccessful) response.body()?.config else null)
                }

                override fun onFailure(call: Call<RedConfig.ConfigContainer>, t: Throwable) {
                    listener?.onRedConfigReceived(null)
                }
            })
    }

    private companion object {
        const val CONFIG_PATH = "red/configuration"
        const val SERVICE_TAG = "Zomato"
    }
}
