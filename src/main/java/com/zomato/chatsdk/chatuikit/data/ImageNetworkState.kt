package com.zomato.chatsdk.chatuikit.data

/**
 * Where the picture of an image bubble comes from: a local file waiting to be uploaded, a remote
 * file waiting to be downloaded, a map snapshot of a shared location, or a load in progress or
 * failed.
 */
enum class ImageNetworkState {
    TO_BE_UPLOADED,
    TO_BE_DOWNLOADED,
    LOCATION,
    LOADING,
    FAILED
}
