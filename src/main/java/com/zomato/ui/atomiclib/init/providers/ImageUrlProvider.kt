package com.zomato.ui.atomiclib.init.providers

import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface

/**
 * Given by the app at start-up (held by AppUtils.imageUrlProvider): turns the url of an image into
 * the url to load for the size it is shown at, e.g. a resized copy from the image server.
 */
fun interface ImageUrlProvider {
    /** The url to load for [url] shown at [imageDimensionInterface]; null keeps [url]. */
    fun transformUrl(url: String?, imageDimensionInterface: ImageDimensionInterface?): String?
}
