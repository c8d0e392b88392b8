/*
 * Supplies album photos to the media kit by building the Retrofit photo-album service and queuing
 * one request. The result goes to RestaurantDataCallback, which relays it to the album callback.
 */
package com.application.zomato.newRestaurant.network

import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.photos.album.AlbumDataFetcher
import com.zomato.library.mediakit.photos.album.AlbumFetchCallback

class ResDataFetcher : AlbumDataFetcher {

    /**
     * Returns at once because enqueue is asynchronous; the callback fires later, when the call
     * completes or fails.
     */
    override fun fetchAlbums(id: Long, callback: AlbumFetchCallback) {
        RetrofitHelper.createService<PhotoAlbumApiService>(PhotoAlbumApiService::class.java, "Zomato")
            .fetchAlbumPhotos(id.toInt(), null, 24, 0, NetworkUtils.getDefaultQueryParams())
            .enqueue(RestaurantDataCallback(callback))

    }
}
