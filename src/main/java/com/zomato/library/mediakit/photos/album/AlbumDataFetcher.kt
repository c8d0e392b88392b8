/*
 * Starts loading a restaurant's albums and reports the outcome through the given callback.
 */
package com.zomato.library.mediakit.photos.album

interface AlbumDataFetcher {
    fun fetchAlbums(id: Long, callback: AlbumFetchCallback)
}
