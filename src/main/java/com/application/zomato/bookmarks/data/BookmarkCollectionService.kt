package com.application.zomato.bookmarks.data

import retrofit2.http.Body
import retrofit2.http.POST

/** The collection sheets' calls: fetching the save-collection sheet and saving a collection. */
interface BookmarkCollectionService {
    @POST("user_collections/modal")
    suspend fun getCollectionModal(@Body body: Map<String, String>): SaveBookmarkCollectionModalData

    @POST("user_collections/create")
    suspend fun createCollection(@Body body: Map<String, String>): CreateUserCollectionResponse
}
