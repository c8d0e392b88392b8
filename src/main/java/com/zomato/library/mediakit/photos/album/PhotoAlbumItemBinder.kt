/*
 * Binds a PhotoAlbumItem row and holds the AlbumItemListener whose onAlbumClicked the presenter
 * implements through the adapter listener.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.ui.android.nitro.textViewNew.TextViewViewModel

class PhotoAlbumItemBinder(var listener: PhotoAlbumItemBinder.AlbumItemListener) :
    TextViewViewModel<PhotoAlbumItem>() {

    interface AlbumItemListener {
        fun onAlbumClicked(item: PhotoAlbumItem)
    }
}
