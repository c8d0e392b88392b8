package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of the promos page's results: [type] names the card kind and the card itself sits
 * under the key of that kind ("promo_snippet_type_2" or "promo_snippet_type_3").
 */
data class PromoResultItem(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("promo_snippet_type_2")
    val promoSnippetType2: PromoSnippetDataType2? = null,
    @Expose
    @SerializedName("promo_snippet_type_3")
    val promoSnippetType3: PromoSnippetDataType3? = null
) : Serializable
