package com.zomato.gamification

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One snippet of a game page's results: its type, its layout config, its snippet config and the
 * parsed data of the snippet itself (read as a [SnippetResponseData] is, its data under the key its type names).
 */
@JsonAdapter(GamificationSnippetResponseData.Deserializer::class)
class GamificationSnippetResponseData(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("layout_config") @Expose
    val layoutData: LayoutData? = null,
    @SerializedName("snippet_config") @Expose
    val snippetConfig: SnippetConfig? = null,
    var snippetData: Any? = null
) : Serializable {

    class Deserializer : JsonDeserializer<GamificationSnippetResponseData> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): GamificationSnippetResponseData? {
            val snippet: SnippetResponseData = context.deserialize(json, SnippetResponseData::class.java) ?: return null
            return GamificationSnippetResponseData(snippet.type, snippet.layoutData, snippet.snippetConfig, snippet.snippetData)
        }
    }
}
