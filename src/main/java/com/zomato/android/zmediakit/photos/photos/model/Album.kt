package com.zomato.android.zmediakit.photos.photos.model

import java.io.Serializable

/** A folder of media on the device, by its [name], the uri of its cover item and how many items it holds. */
class Album @JvmOverloads constructor(
    val name: String,
    val coverUri: String,
    var count: Int = 0
) : Serializable
