package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.atomiclib.data.image.ImageData

/** An image row of the location search list, such as the logo at its bottom. */
class ImageItemData(
    val imageData: ImageData? = null
) : LocationSearchRvData() {
    override fun getType(): Int = BOTTOM_LOGO
}
