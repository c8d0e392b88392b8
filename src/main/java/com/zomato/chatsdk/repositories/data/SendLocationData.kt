package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/** A place the user shares: the map snapshot's url and the coordinates. */
data class SendLocationData(
    val locationImage: String?,
    val latitude: Double,
    val longitude: Double
) : Serializable
