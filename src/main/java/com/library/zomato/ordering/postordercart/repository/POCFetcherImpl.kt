/*
 * Loads the post-order-cart response over Retrofit. A POCApi service is built when the object is
 * constructed, and each fetch passes the query map to it and unwraps the response field.
 */
package com.library.zomato.ordering.postordercart.repository

import com.library.zomato.ordering.postordercart.api.POCApi
import com.library.zomato.ordering.postordercart.data.POCResponse
import com.zomato.crystal.data.ZomatoCrystalUtils

class POCFetcherImpl : POCDataFetcher {
    val api: POCApi = ZomatoCrystalUtils.createRetrofitService(POCApi::class.java)

    override suspend fun fetchPOCData(queryParams: HashMap<String, String>): POCResponse? {
        // Null when the returned container has no response; exceptions from the call are not
        // caught here.
        return api.fetchPOCContainer(queryParams).response
    }
}
