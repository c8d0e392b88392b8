package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/** The tabs of the restaurant page's master response. */
class ResTabsMetadata(
    @SerializedName("tabs") @Expose
    val tabs: List<ResTabItem>? = null,
)

/**
 * One tab of the restaurant page. [tabData] is the tab's own data: a [ZMenuInfo] for the menu tab
 * (type [TYPE_MENU]), the raw JSON for the other kinds. [title] heads the tab in the page's tab strip.
 */
@JsonAdapter(ResTabItem.Deserializer::class)
class ResTabItem(
    val id: String? = null,
    val type: String? = null,
    val isSelected: Boolean? = null,
    val tabData: Any? = null,
    val title: String? = null,
) {
    companion object {
        const val TYPE_MENU = "menu"
    }

    class Deserializer : JsonDeserializer<ResTabItem> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): ResTabItem? {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            fun string(key: String): String? = jsonObject.get(key)?.takeIf { it.isJsonPrimitive }?.asString
            val type = string("type")
            val rawData = jsonObject.get("tab_data")?.takeUnless { it.isJsonNull }
            val tabData: Any? = when {
                rawData == null -> null
                type == TYPE_MENU -> context.deserialize<ZMenuInfo>(rawData, ZMenuInfo::class.java)
                else -> rawData
            }
            return ResTabItem(
                id = string("id"),
                type = type,
                isSelected = jsonObject.get("is_selected")?.takeIf { it.isJsonPrimitive }?.asBoolean,
                tabData = tabData,
                title = string("title"),
            )
        }
    }
}
