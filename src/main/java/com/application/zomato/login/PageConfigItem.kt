/*
 * Parses a page configuration entry whose JSON "type" value picks the model class for its data.
 * The deserializer below reads that value, maps it to one of five config types, and parses the
 * object stored under a key equal to the type, using a Gson that honours only @Expose fields. The
 * raw type string is always kept, so an unknown type yields an item with that type and null data.
 */
package com.application.zomato.login

import com.application.zomato.appconfig.BrandReferralConfig
import com.application.zomato.appconfig.CartConfig
import com.application.zomato.appconfig.HistoryPageConfig
import com.application.zomato.appconfig.MenuInterstitialConfig
import com.application.zomato.appconfig.SettingsPageConfig
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Makes Gson build this class through the deserializer below, so pageConfigItemData holds the
 * concrete config class chosen by type.
 */
@JsonAdapter(PageConfigItem.PageConfigItemDeserializer::class)
data class PageConfigItem(
    @Expose
    @SerializedName(PageConfigItem.TYPE)
    val type: String? = null,
    val pageConfigItemData: Any? = null
) : Serializable {
    override fun toString(): String {
        return "PageConfigItem(type=$type, pageConfigItemData=$pageConfigItemData)"
    }

    class PageConfigItemDeserializer : JsonDeserializer<Any> {
        override fun deserialize(typeElement: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
            // A null element yields an item with null fields, while a non-object element makes
            // asJsonObject throw, and so does a non-primitive type value in asString.
            val responseObject: JsonObject? = typeElement?.asJsonObject
            var pageConfigItem: Any? = null
            val typeJsonElement: JsonElement? = responseObject?.get("type")
            val originalTypeAsString: String? = typeJsonElement?.asString
            val responseData: JsonObject? = typeElement?.asJsonObject
            val typeAsString = typeJsonElement?.asString
            // For example, {"type":"o2_cart","o2_cart":{...}} selects CartConfig and parses the
            // inner object, while a missing or unlisted type gives null and skips parsing.
            val modelType: Type? = when (typeAsString) {
                TYPE_SETTINGS_PAGE -> object : TypeToken<SettingsPageConfig?>() {}.type
                TYPE_O2_HISTORY_PAGE -> object : TypeToken<HistoryPageConfig?>() {}.type
                TYPE_O2_CART -> object : TypeToken<CartConfig?>() {}.type
                TYPE_MENU_INTERSTITIAL -> object : TypeToken<MenuInterstitialConfig?>() {}.type
                TYPE_BRAND_REFERRAL -> object : TypeToken<BrandReferralConfig>() {}.type
                else -> null
            }
            modelType?.let {
                // The page data is stored under a key named after the page type
                val pageConfigItemDataObject: JsonElement? = responseData?.get(typeAsString)
                // A new Gson is built on each call, and fields of the config classes without
                // @Expose are left unset.
                pageConfigItem = GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
                    .fromJson<Any?>(pageConfigItemDataObject, it)
            }
            return PageConfigItem(originalTypeAsString, pageConfigItem)
        }
    }

    companion object {
        const val TYPE = "type"
        const val TYPE_SETTINGS_PAGE = "settings"
        const val TYPE_O2_HISTORY_PAGE = "o2_history"
        const val TYPE_O2_CART = "o2_cart"
        const val TYPE_MENU_INTERSTITIAL = "menu_interstitial"
        const val TYPE_BRAND_REFERRAL = "reward_game"
    }
}
