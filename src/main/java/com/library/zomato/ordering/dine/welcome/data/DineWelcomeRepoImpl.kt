package com.library.zomato.ordering.dine.welcome.data

import com.library.zomato.ordering.dine.welcome.view.DineWelcomeInitModel
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.CancellationException

/**
 * Fetches the dine welcome page with the common params and the deeplink's query parameters (the
 * latter win on a clash). A response whose status is not "success" counts as an error, with the
 * server's message.
 */
class DineWelcomeRepoImpl(
    private val initModel: DineWelcomeInitModel,
    private val service: DineWelcomeService = RetrofitHelper.create(DineWelcomeService::class.java, "Zomato")
) : DineWelcomeRepo {

    override suspend fun fetchPage(): Resource<DineWelcomePageData> {
        val params = HashMap<String, String>()
        params.putAll(NetworkUtils.getCommonParams())
        params.putAll(initModel.queryParams)
        return try {
            val response = service.fetchWelcomePage(params)
            if (response.status == null || response.status == "success") {
                Resource.success(response)
            } else {
                Resource.error(response.message)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.error(e.message)
        }
    }
}
