/*
 * Contract for loading a POCResponse from query parameters; a null result is allowed.
 */
package com.library.zomato.ordering.postordercart.repository

import com.library.zomato.ordering.postordercart.data.POCResponse

interface POCResponseFetcher {
    suspend fun fetchPOCResponse(queryParams: HashMap<String, String>) : POCResponse?
}
