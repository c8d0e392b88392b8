package com.library.zomato.ordering.views

import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The image slots of a menu item row, filled by ItemImageUtils.bindItemImages: the item's image
 * ([primaryImageView]), its dietary tag ([secondaryImageView]) and the frame holding both
 * ([frameLayout]). A row may lack any of them.
 */
interface ItemImageViews {
    val primaryImageView: ImageView?
    val secondaryImageView: ImageView?
    val frameLayout: FrameLayout?
}
