/*
 * Turns one wallet snippet JSON object into a ZWalletResponseData that pairs the snippet's type,
 * layout and snippet settings with a typed payload. The method reads the type, layout_config and
 * snippet_config keys, then takes the snippet type from the layout and falls back to the top-level
 * type. That string selects a data class, and the payload is parsed from the key named after it.
 * An unknown or absent type still yields a wrapper, with a null payload.
 */
package payments.zomato.wallet.commons.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.commons.network.GsonFactory
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.lang.reflect.Type
import java.util.Locale

/**
 * Keeps no state between calls, so one instance can serve any number of deserializations.
 */
class ZWalletJsonDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        // asJsonObject throws if the element is a JSON array or primitive; a null element leaves
        // every later lookup null.
        val jsonObject = json?.asJsonObject
        val type = jsonObject?.get("type")
        MenuCartUtils.walletHelper!!
        // Parses the top-level type value as a string; a missing key gives null.
        val stype = GsonFactory.getGson("Zomato")?.fromJson(
            type,
            String::class.java
        )
        val layoutConfig = jsonObject?.get("layout_config")
        MenuCartUtils.walletHelper!!
        // Parsed into LayoutData, whose snippetType takes priority over the top-level type below.
        val layoutData = GsonFactory.getGson("Zomato")?.fromJson(
            layoutConfig,
            LayoutData::class.java
        )
        val snippetConfig = jsonObject?.get("snippet_config")
        // Snippet settings are parsed only when a crash logger is set, using the Gson it supplies;
        // otherwise snippetData is null.
        val snippetData = if (AppUtils.crashLogger != null) {
            AppUtils.crashLogger?.getGson()
                ?.let {
                    it.fromJson(snippetConfig, SnippetConfig::class.java)
                }
        } else {
            null
        }
        // Example: with snippetType "listing_snippet" and type "top_banner", listing_snippet wins;
        // if snippetType is null, top_banner is used.
        val snippettype = layoutData?.snippetType ?: stype
        val responseData = if (snippettype != null) {
            val typejson = json?.asJsonObject
            // Resolve the payload type from the snippet type
            val dataType =
                when (snippettype.lowercase(Locale.getDefault())) {
                    "transaction_details_view" -> object: TypeToken<ZWalletTransactionDetailsViewData>() {}.type
                    "action_snippet_type_2" -> object: TypeToken<ZActionSnippet2Data>() {}.type
                    "v2_image_text_snippet_type_30" -> object: TypeToken<ZV2ImageTextSnippet30Data>() {}.type
                    "v2_image_text_snippet_type_62" -> object: TypeToken<ZV2ImageTextSnippet62Data>() {}.type
                    "v2_image_text_snippet_type_66" -> object: TypeToken<ZV2ImageTextSnippet66Data>() {}.type
                    "top_banner" -> object: TypeToken<ZWalletTopBannerSnippetData>() {}.type
                    "listing_snippet" -> object: TypeToken<ZWalletListingSnippetData>() {}.type
                    "transaction_top_view" -> object: TypeToken<ZWalletTransactionTopViewData>() {}.type
                    "text_snippet_type_14" -> object: TypeToken<ZTextSnippet14Data>() {}.type
                    "enter_amount_snippet" -> object: TypeToken<ZWalletEnterAmountViewData>() {}.type
                    "autopay_cancellation_snippet" -> object: TypeToken<ZWalletAutopayCancellationViewData>() {}.type
                    "text_snippet_type_1" -> object: TypeToken<ZTextSnippet1Data>() {}.type
                    "text_snippet_type_4" -> object: TypeToken<ZTextSnippet4Data>() {}.type
                    "checkbox_snippet_type_3" -> object: TypeToken<ZCheckboxSnippet3Data>() {}.type
                    "textfield_type1" -> object: TypeToken<ZTextFieldData.Type1>() {}.type
                    "textfield_type2" -> object: TypeToken<ZTextFieldData.Type2>() {}.type
                    "image_text_snippet_type_30" -> object: TypeToken<ZImageTextSnippet30Data>() {}.type
                    "image_text_snippet_type_33" -> object: TypeToken<ZImageTextSnippet33Data>() {}.type
                    "image_text_snippet_type_43" -> object: TypeToken<ZImageTextSnippet43Data>() {}.type
                    else -> null
                }
            // Matching lowercases with the default locale, so "TOP_BANNER" also selects the banner
            // class; names not listed give null and no payload is parsed.
            val responseData = if (dataType != null) {
                // The payload sits under a key equal to the snippet type string as received, e.g.
                // a top_banner snippet reads the "top_banner" member into
                // ZWalletTopBannerSnippetData.
                val snippetJson = typejson?.get(snippettype)
                MenuCartUtils.walletHelper!!
                // The TypeToken's generic Type makes Gson build the concrete class; a missing key
                // yields null.
                GsonFactory.getGson("Zomato")?.fromJson<Any>(snippetJson, dataType)
            } else {
                null
            }
            // stype is passed as read, even when the layout's snippet type chose the payload
            // class.
            ZWalletResponseData(stype, layoutData, snippetData, responseData)
        } else {
            // With neither a layout snippet type nor a top-level type, the wrapper still carries
            // the layout and snippet settings.
            ZWalletResponseData(stype, layoutData, snippetData, null)
        }
        // Both branches build a ZWalletResponseData, so the result is never null, though any of
        // its parts may be.
        return responseData
    }
}
