/*
 * Stores a fetched album list on the repository and tells its listener the result. It reports an
 * error on failure or when the response or its albums are null, and success otherwise.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.library.mediakit.DataCallback
import com.zomato.zdatakit.restaurantModals.PhotoAlbumsResponse

class AlbumFetchCallback(private val repository: AlbumRepository) : DataCallback<Any?> {

    override fun onFailure(throwable: Throwable?) {
        repository.listener?.onError("")
    }

    override fun onSuccess(obj: Any?) {
        repository.albums = (obj as PhotoAlbumsResponse?)?.albums
        if (repository.albums == null) {
            repository.listener?.onError("")
        } else {
            repository.listener?.onSuccess()
        }
    }
}
