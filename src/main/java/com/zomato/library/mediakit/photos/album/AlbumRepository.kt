package com.zomato.library.mediakit.photos.album

import android.os.Bundle

import com.google.zxing.pdf417.encoder.b
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.ui.android.mvvm.repository.BaseRepository
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class AlbumRepository(
    val dataFetcher: AlbumDataFetcher,
    pageSize: Int,
    intentExtras: Bundle?
) : BaseRepository<BaseRepository.RepositoryListener>(intentExtras) {
    var restaurant: RestaurantCompact?
    var restaurantId: Int
    var albums: ArrayList<PhotoAlbum?>? = null

    /**
     * Without a REST_COMPACT extra, the restaurant is the one the "res_id", "res_name" and
     * "res_locality_verbose" extras name (as the restaurant page opens the albums); without those
     * too, restaurant stays null and restaurantId falls back to 0.
     */
    init {
        restaurant = intentExtras?.getSerializable("REST_COMPACT") as RestaurantCompact?
            ?: intentExtras?.takeIf { it.containsKey("res_id") }?.let { extras ->
                RestaurantCompact(extras.getInt("res_id"), extras.getString("res_name"), null).apply { localityVerbose = extras.getString("res_locality_verbose") }
            }
        restaurantId = restaurant?.id ?: 0
    }

    fun loadAlbums() {
        if (b.c == null) {
            b.c = b()
        }
        val store = b.c
        // Cached albums are used only when they belong to this restaurant
        val cachedAlbums: ArrayList<PhotoAlbum?>? =
            if (store.a == restaurantId && !CollectionUtils.isEmpty(store.b as ArrayList<*>?)) {
                store.b as ArrayList<PhotoAlbum?>?
            } else null
        albums = cachedAlbums

        // On a miss the listener hears onLoading before the fetch starts. On a hit, onSuccess
        // fires at once with no fetch.
        if (cachedAlbums == null) {
            listener?.onLoading()
            dataFetcher.fetchAlbums(restaurantId.toLong(), AlbumFetchCallback(this))

        } else {
            listener?.onSuccess()
        }
    }
}
