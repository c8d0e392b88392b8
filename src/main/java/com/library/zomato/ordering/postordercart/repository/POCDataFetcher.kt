package com.library.zomato.ordering.postordercart.repository

import com.library.zomato.ordering.postordercart.data.POCResponse

/**
 * Fetches the post order cart page for the given query parameters; null when the result carries
 * no response.
 */
interface POCDataFetcher {
    suspend fun fetchPOCData(queryParams: HashMap<String, String>): POCResponse?
}
