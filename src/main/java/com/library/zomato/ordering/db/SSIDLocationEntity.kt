package com.library.zomato.ordering.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Wi-Fi network the user was on together with where the app was located then, so the location
 * can be offered again the next time the same network is seen. The location is stored as JSON.
 */
@Entity(tableName = "SSIDLocationTable")
data class SSIDLocationEntity(
    @PrimaryKey
    @ColumnInfo(name = "ssid")
    val ssid: String?,
    @ColumnInfo(name = "ZomatoLocation")
    val locationData: LocationData?
) {
    /** The location saved for the network. */
    data class LocationData(
        @Expose @SerializedName("latitude") val latitude: Double? = null,
        @Expose @SerializedName("longitude") val longitude: Double? = null,
        /** When the location was last used on this network, in milliseconds. */
        @Expose @SerializedName("last_used_at") val lastUsedAt: Long? = null
    ) : Serializable
}
