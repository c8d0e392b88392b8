/*
 * Holds a ping id and a table name for tracking; only pingId is a var, so it alone can change
 * after parsing.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrackingData(
    @Expose @SerializedName("ping_id") var pingId: String? = null,
    @Expose @SerializedName("table") val table: String? = null
) : Serializable {
    override fun toString(): String {
        return "TrackingData(pingId=$pingId, table=$table)"
    }
}
