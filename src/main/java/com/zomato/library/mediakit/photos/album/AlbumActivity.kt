/*
 * Base screen for a restaurant's photo albums. Subclasses supply the network fetcher and their own
 * view setup, and this class wires them into an AlbumPresenter backed by an AlbumRepository built
 * from the launching intent's extras. When the presenter reports a chosen album, the screen opens
 * MerchantPhotosActivity with the restaurant and the album in its extras.
 */
package com.zomato.library.mediakit.photos.album

import android.content.Intent
import android.os.Bundle

import com.application.zomato.newRestaurant.network.ResDataFetcher
import com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity
import com.zomato.ui.android.simpleRvActivity.GenericRvActivity
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

abstract class AlbumActivity : GenericRvActivity(), AlbumPresenter.AlbumSelectionListener {

    companion object {
        const val ALBUM = "photo_album"
        const val POSITION = "position"
    }

    /**
     * Creating the presenter starts the album load at once, because AlbumPresenter's init calls
     * loadAlbums. initViews runs after the fetcher is obtained and before that load.
     */
    final override fun createViewModel(bundle: Bundle?): ViewModel {
        val restaurantNetwork = getRestaurantNetwork()
        initViews()
        return AlbumPresenter(
            AlbumRepository(
                restaurantNetwork,
                24,
                intent?.extras
            ), this
        )
    }

    abstract fun getRestaurantNetwork(): ResDataFetcher

    abstract fun initViews()

    final override fun onAlbumSelected(restaurant: RestaurantCompact, album: PhotoAlbum) {
        // The keys res_id, res_name and res_locality_verbose match what AlbumRepository's init
        // reads, so these extras are enough to rebuild the restaurant. POSITION is always 0.
        val bundle = Bundle().apply {
            putInt("res_id", restaurant.id)
            putString("res_name", restaurant.name)
            putString("res_locality_verbose", restaurant.localityVerbose)
            putString("res_thumb_image", restaurant.thumbimage)
            putInt(
                POSITION, 0
            )
            putSerializable(ALBUM, album)
        }

        startActivity(Intent(this, MerchantPhotosActivity::class.java).apply {
            putExtras(bundle)
        })
    }
}
