/*
 * Bridges a POCDataFetcher to the POCResponseFetcher contract: the query map goes through
 * unchanged, and the response, or null, comes back as is.
 */
package com.library.zomato.ordering.postordercart.repository

import com.library.zomato.ordering.postordercart.data.POCResponse

class POCFetcherAdapter(private val fetcher: POCDataFetcher) : POCResponseFetcher {
    override suspend fun fetchPOCResponse(queryParams: HashMap<String, String>): POCResponse? {
        return fetcher.fetchPOCData(queryParams)
    }
}
