package com.zomato.library.mediakit.photos.photo

import com.application.zomato.newRestaurant.network.ResDataFetcher
import com.zomato.library.mediakit.photos.album.AlbumActivity

/**
 * A restaurant's photo gallery: the restaurant's photo albums as a grid, fetched through the
 * restaurant network ([ResDataFetcher]); picking an album opens its photos full screen. It is
 * opened with the restaurant's "res_id", "res_name", "res_locality_verbose" and
 * "res_thumb_image" and the "position" to start at. The screen's title is the restaurant's name.
 */
class PhotosActivity : AlbumActivity() {

    override fun getRestaurantNetwork(): ResDataFetcher = ResDataFetcher()

    override fun initViews() {
        intent?.getStringExtra(EXTRA_RES_NAME)?.takeIf { it.isNotBlank() }?.let { title = it }
    }

    companion object {
        private const val EXTRA_RES_NAME = "res_name"
    }
}
