/*
 * Names a page type to refresh and holds a payload whose class depends on that type; Gson builds
 * it only through RefreshPagesJsonDeserializer.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(RefreshPagesJsonDeserializer::class)
data class RefreshPagesData(@Expose @SerializedName(TYPE) val refreshPageType: String? = null, val refreshPageData: Any? = null) : Serializable {
    companion object {
        /**
         * The deserializer reads this key first and then uses its value as the key of the payload.
         */
        const val TYPE = "type"
    }
    override fun toString() = "RefreshPagesData(refreshPageType=$refreshPageType, refreshPageData=$refreshPageData)"
}
