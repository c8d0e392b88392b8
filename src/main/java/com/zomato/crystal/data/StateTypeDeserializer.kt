/*
 * Turns a JSON object into StateTypeBasedData in two steps: it reads the state string, then uses
 * that string both to pick a target type and as the key holding the payload. Both parses go
 * through Gson from AppUtils.crashLogger, so a null logger gives null state and null data.
 */
package com.zomato.crystal.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.library.zomato.ordering.utils.AppUtils
import java.lang.reflect.Type
import java.util.Locale

class StateTypeDeserializer : JsonDeserializer<StateTypeBasedData> {
    @JvmField
    val gson: Gson? = AppUtils.crashLogger?.getGson()
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): StateTypeBasedData {
        val jsonObject = json?.asJsonObject
        val state = gson?.fromJson(
            jsonObject?.get(StateTypeBasedData.STATE),
            String::class.java
        )
        // Lowercasing makes the match ignore case, so "STATE_2" selects StateDataTypeToken; a null
        // or unmatched state falls to the else branch.
        val token = when (state?.lowercase(Locale.getDefault())) {
            "state_1" -> StateDataToken().type
            "state_2" -> StateDataTypeToken().type
            "state_3" -> State3DataTypeToken().type
            else -> StateDataTypeTokenAlt().type
        }
        // The payload is parsed with the provider's current Gson instance
        val data = token?.let { AppUtils.crashLogger?.getGson()?.fromJson<Any>(jsonObject?.get(state), it) }
        return StateTypeBasedData(state, data)
    }
}
