package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The cards of the search auto-suggest list, each parsed by its type. */
class AutoSuggestData {

    /** One card of the list: [type] picks how [data] is read and drawn. */
    @JsonAdapter(TypeDataDeserializer::class)
    data class TypeData(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("data") val data: Any? = null
    ) : Serializable

    /** A suggested restaurant. */
    class ResCard : Serializable

    /** A suggestion drawn as a generic card. */
    class GenericCard(
        /** The recent search the card stands for, as sent. */
        @Expose @SerializedName("recent_search_data") val recentSearchData: JsonObject? = null,
        /** Actions run along with the card's own when it opens a deeplink. */
        @Expose @SerializedName("secondary_click_actions") val secondaryClickActions: List<ActionItemData>? = null,
        /** The line under the card's title. */
        @Expose @SerializedName("sub_text") val subText: TextData? = null
    ) : Serializable

    /** A plain text suggestion. */
    class TextCard : Serializable

    /** A suggestion that opens a deeplink. */
    class DeeplinkCard : Serializable

    /** The header above a group of suggestions. */
    data class SectionHeaderCard(
        @Expose @SerializedName("header") val header: String? = null,
        @Expose @SerializedName("section_title") val headerSectionTitle: String? = null
    ) : Serializable

    /** Searches recommended to the user. */
    class RecommendedSearchData : Serializable
}
