package com.application.zomato.appblocker

import com.application.zomato.appconfig.EditionTSPConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One config of the app start response. Its "type" names the config, and the payload sits under
 * a key of the same name, as in the login page configs. Unknown types keep a null payload.
 */
@JsonAdapter(AppStartConfigItem.Deserializer::class)
class AppStartConfigItem(val type: String?, val configData: Any?) : Serializable {

    class Deserializer : JsonDeserializer<AppStartConfigItem> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AppStartConfigItem {
            val jsonObject = if (json != null && json.isJsonObject) json.asJsonObject else null
            val type = jsonObject?.get(TYPE)?.takeIf { it.isJsonPrimitive }?.asString
            val dataClass: Class<*>? = when (type) {
                TYPE_EDITION_TSP -> EditionTSPConfig::class.java
                TYPE_MENU_API -> MenuApiConfig::class.java
                else -> null
            }
            val payload = if (type != null) jsonObject?.get(type) else null
            val data: Any? = if (dataClass != null && payload != null && context != null) context.deserialize(payload, dataClass) else null
            return AppStartConfigItem(type, data)
        }
    }

    companion object {
        const val TYPE = "type"
        const val TYPE_EDITION_TSP = "edition_tsp"
        const val TYPE_MENU_API = "menu_api"
    }
}
