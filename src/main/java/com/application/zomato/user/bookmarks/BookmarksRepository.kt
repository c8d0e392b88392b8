package com.application.zomato.user.bookmarks

import androidx.lifecycle.LiveData
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.application.zomato.user.genericlisting.repo.GenericListingRepository
import com.application.zomato.user.genericlisting.repo.GenericListingService
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * The user's bookmark collections as a server-driven page; [collectionQuery] (for example
 * "collection_id=12", the "mycollection" extra of a link) narrows it to one collection.
 */
class BookmarksRepository(collectionQuery: String?) {

    companion object {
        const val COLLECTIONS_URL = "user_collections/get"

        fun buildUrl(collectionQuery: String?): String =
            if (collectionQuery.isNullOrEmpty()) COLLECTIONS_URL else "$COLLECTIONS_URL?$collectionQuery"
    }

    private val listing = GenericListingRepository(
        RetrofitHelper.createService(GenericListingService::class.java),
        buildUrl(collectionQuery),
        null,
        null
    )

    val pageLiveData: LiveData<Resource<GenericListingResponse>> = listing.getResponseLiveData()

    /** Loads the page again. */
    fun refresh() = listing.loadData()
}
