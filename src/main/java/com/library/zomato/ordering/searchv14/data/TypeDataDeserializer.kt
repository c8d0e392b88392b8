package com.library.zomato.ordering.searchv14.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type

/**
 * Reads one card of the suggestion list: its "data" becomes the class its "type" names, as the
 * suggestion curator casts it (a generic snippet for the empty type); an unknown type keeps no data.
 */
class TypeDataDeserializer : JsonDeserializer<AutoSuggestData.TypeData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): AutoSuggestData.TypeData? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val dataClass = DATA_TYPES[type]
        val data = jsonObject.get("data")?.takeUnless { it.isJsonNull }
        return AutoSuggestData.TypeData(type, if (dataClass != null && data != null) context.deserialize<Any>(data, dataClass) else null)
    }

    private companion object {
        val DATA_TYPES: Map<String, Class<*>> = mapOf(
            "autosuggest_action_button_card" to AutoSuggestActionButtonCard::class.java,
            "autosuggest_res_card" to AutoSuggestData.ResCard::class.java,
            "autosuggest_generic_card" to AutoSuggestData.GenericCard::class.java,
            "text_card" to AutoSuggestData.TextCard::class.java,
            "autosuggest_deeplink_card" to AutoSuggestData.DeeplinkCard::class.java,
            "" to SnippetResponseData::class.java,
            "section_header" to AutoSuggestData.SectionHeaderCard::class.java,
            "recommended_searches" to AutoSuggestData.RecommendedSearchData::class.java
        )
    }
}
