/*
 * Pairs a state name with a payload whose type depends on that state, so data is typed Any and is
 * filled by StateTypeDeserializer.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(StateTypeDeserializer::class)
data class StateTypeBasedData(
    @Expose @SerializedName(STATE) val state: String? = null,
    var data: Any? = null
) : Serializable {
    companion object {
        /**
         * JSON key for the state value, shared with StateTypeDeserializer.
         */
        const val STATE = "state"
    }

    override fun toString(): String {
        return "StateTypeBasedData(state=$state, data=$data)"
    }
}
