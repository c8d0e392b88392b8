/*
 * Pairs a no-content view's type string with a loosely typed data payload whose shape depends on
 * that type.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson always builds this class through the custom deserializer below, never by reflection.
 */
@JsonAdapter(NoContentViewConfigDeserialiser::class)
data class NoContentViewConfig(
    @Expose
    @SerializedName(TYPE)
    val type: String?,

    @Expose
    @SerializedName(DATA)
    val data: Any?
) : Serializable {

    companion object {
        const val TYPE = "type"
        const val DATA = "data"
        /**
         * Compared in lower case by the deserializer, so the JSON type's letter case does not
         * matter.
         */
        const val REFRESH_ERROR_CONFIG = "refresh_error"
    }
}
