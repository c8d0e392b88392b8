/*
 * An album row: TextViewData with a title and an image, plus a category id and count text.
 */
package com.zomato.library.mediakit.photos.album

import com.zomato.ui.android.nitro.textViewNew.TextViewData

class PhotoAlbumItem(var categoryId: String?, title: String?, var countText: String?, imageUrl: String?, type: Int) :
    TextViewData(title, imageUrl, type)
