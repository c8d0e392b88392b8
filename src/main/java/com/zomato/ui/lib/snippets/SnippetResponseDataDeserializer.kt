/*
 * Builds a SnippetResponseData from one snippet JSON object by hand, key by key, because the
 * JsonAdapter annotation on that class sends Gson here instead of to its reflective reading.
 * deserialize first copies the id, type and the three nested configs, then settles the snippet
 * type and looks up its class in SNIPPET_DATA_TYPES. It then reads the object stored under the key
 * that type names. hasItemsKey decides whether an "items" array there belongs to the data class
 * itself or marks a list of that class. On both paths toRendererData swaps the three network
 * models for their Z models. Apart from the fixed lookup table no state is kept between calls, so
 * each call depends only on its JSON.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.V2RestaurantCardType10Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10Data
import java.lang.reflect.Type

/**
 * Reads one server snippet: its id, type, layout and snippet config, and its data, which the
 * server sends under the key its "type" names ("v2_image_text_snippet_type_30": {...}). The data
 * class is the one of that snippet type ([SNIPPET_DATA_TYPES], named as the type is); data holding
 * a list of "items" is read as a [SnippetItemListResponse] of that class. Network models whose
 * renderer draws a Z model are turned into it (fromNetworkData). An unknown type gives null data.
 */
class SnippetResponseDataDeserializer : JsonDeserializer<SnippetResponseData> {

    /**
     * Gson calls this for every SnippetResponseData it reads, whether top-level or nested in a
     * list. The result always carries whatever id, type and configs could be read, and snippetData
     * is filled only when a class and an object of data are both found. The typeOfT argument is
     * not consulted, and all nested reading goes back through context so that Gson's own adapters
     * and annotations apply to those types.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): SnippetResponseData? {
        // Input that is null, a JSON array or a primitive gives null instead of an empty object.
        // Gson then stores null for that snippet, so callers must expect null entries as well as
        // entries with empty data.
        val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        // A fresh instance per call: every field starts null and is filled only from this object's
        // keys, so nothing carries over from an earlier snippet.
        val result = SnippetResponseData()
        // Only a JSON primitive is read. A number such as 42 becomes the string "42", while JSON
        // null, an object or an array under "id" yields null here instead of the exception
        // asString would throw on them.
        result.id = obj.get("id")?.takeIf { it.isJsonPrimitive }?.asString
        // Read the same way as the id. This value is the first choice for picking the data class
        // and is also the key under which the data is looked up.
        result.type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        // Delegated to Gson through the context so that LayoutData's own field mapping decides how
        // the layout is read. Its snippetType is the fallback when "type" is absent or not in the
        // table.
        result.layoutData = context.deserialize(obj.get("layout_config"), LayoutData::class.java)
        // Read through the context like the layout config. It plays no part in choosing or reading
        // the snippet data.
        result.snippetConfig = context.deserialize(obj.get("snippet_config"), SnippetConfig::class.java)
        // Filled independently of the data, so a snippet with an unknown type can still carry the
        // config for its next page.
        result.loadMoreConfig = context.deserialize(obj.get("load_more_config"), LoadMoreConfig::class.java)
        val type = result.type ?: result.layoutData?.snippetType
        // Tries the chosen type first, then the layout's snippet type. So "type" = "foo" with a
        // layout snippet type of "text_snippet_type_1" still finds TextSnippetType1Data. The map
        // has no null key, so a null lookup simply returns null.
        val dataClass = SNIPPET_DATA_TYPES[type] ?: SNIPPET_DATA_TYPES[result.layoutData?.snippetType]
        val data = type?.let { obj.get(it) }?.takeIf { it.isJsonObject }?.asJsonObject
        // Both a known class and an object of data are needed. Otherwise snippetData keeps its
        // null default while id, type and configs stay set, which is how an unknown type gives
        // null data.
        if (dataClass != null && data != null) {
            result.snippetData = if (data.get("items")?.isJsonArray == true && !hasItemsKey(dataClass)) {
                // TypeToken.getParameterized builds the generic type
                // SnippetItemListResponse<dataClass> at run time. With only the raw class, Gson
                // would not know the element type and would read each item as a map instead of as
                // dataClass.
                val list: SnippetItemListResponse<*> = context.deserialize(
                    data, TypeToken.getParameterized(SnippetItemListResponse::class.java, dataClass).type
                )
                // May be null when the list response has no items. The null-safe checks below then
                // keep the list exactly as Gson read it.
                val items: List<Any?>? = list.itemList
                // Identity comparison: toRendererData returns the same object for types it does
                // not convert, so a copy is built only if at least one item actually changes. For
                // three V2ImageTextSnippetDataType30 items the test is true and all three become
                // ZV2ImageTextSnippetDataType30. For ImageTextSnippetDataType1 items it is false
                // and the list is returned unchanged. A null or empty itemList also gives false.
                if (items?.any { toRendererData(it) !== it } == true) {
                    // The cast to Nothing? lets copy accept a list whose items are no longer of
                    // dataClass. Generics are erased at run time, so the cast performs no check
                    // and the copy holds Z models. Every item passes through toRendererData, and
                    // unconverted ones are kept as the same objects.
                    @Suppress("UNCHECKED_CAST")
                    (list as SnippetItemListResponse<Nothing?>).copy(itemList = items.map { toRendererData(it) } as List<Nothing?>)
                } else list
            } else {
                // The single-object path reads the whole data object as dataClass through Gson,
                // then converts it if it is one of the three network models. Any other class is
                // stored as read.
                toRendererData(context.deserialize<Any>(data, dataClass))
            }
        }
        // Returned even when snippetData stayed null, so callers tell unknown or dataless snippets
        // apart by checking snippetData, not by a null result.
        return result
    }

    private fun hasItemsKey(clazz: Class<*>): Boolean {
        // Starts at the class itself before moving up the chain.
        var currentClass: Class<*>? = clazz
        // Stops at Any::class.java, which on the JVM is java.lang.Object and so ends every class
        // chain. The null check covers a superclass lookup that returns null, which Class does for
        // Object itself and for interfaces.
        while (currentClass != null && currentClass != Any::class.java) {
            // declaredFields lists the private and public fields of this one class only, not
            // inherited ones, which is why the loop walks superclasses. The first match ends the
            // scan with true.
            if (currentClass.declaredFields.any { it.getAnnotation(SerializedName::class.java)?.value == "items" || it.name == "items" }) return true
            // Moves one step up the hierarchy so that items fields declared in base classes are
            // found too.
            currentClass = currentClass.superclass
        }
        // No class in the chain has an items field, so an "items" array in the JSON is read as a
        // list of this class.
        return false
    }

    private fun toRendererData(data: Any?): Any? = when (data) {
        is V2ImageTextSnippetDataType30 -> ZV2ImageTextSnippetDataType30.fromNetworkData(data)
        is V2ImageTextSnippetDataType16 -> ZV2ImageTextSnippetDataType16.fromNetworkData(data)
        is V2RestaurantCardType10Data -> ZV2RestaurantCardType10Data.fromNetworkData(data)
        else -> data
    }

    /**
     * JvmField exposes the table to Java as a plain static field, with no getter. Keys are matched
     * exactly and are case-sensitive against the "type" value or the layout's snippet type. For a
     * snippet to get data, its key must also be the JSON key the data sits under. The value is the
     * class Gson reads that data into, either directly or as the element type of a
     * SnippetItemListResponse.
     */
    companion object {
        /** The data class of each snippet type. */
        @JvmField
        val SNIPPET_DATA_TYPES: Map<String?, Class<*>> = mapOf(
        "accordion_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1::class.java,
        "accordion_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.accordion.type3.AccordionSnippetDataType3::class.java,
        "accordion_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5::class.java,
        "accordion_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data::class.java,
        "accordion_snippet_type_7" to com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7::class.java,
        "accordion_snippet_type_8" to com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetDataType8::class.java,
        "accordion_snippet_type_9" to com.zomato.ui.lib.organisms.snippets.accordion.type9.AccordionSnippetDataType9::class.java,
        "action_snippet_type_1" to com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data::class.java,
        "action_snippet_type_2" to com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data::class.java,
        "action_snippet_type_3" to com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data::class.java,
        "action_snippet_type_4" to com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data::class.java,
        "animated_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.AnimatedSnippetDataType1::class.java,
        "choose_one_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data::class.java,
        "crystal_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1::class.java,
        "crystal_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2::class.java,
        "crystal_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3::class.java,
        "crystal_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4::class.java,
        "crystal_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetDataType5::class.java,
        "crystal_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6::class.java,
        "edition_card_snippet_type_1" to com.zomato.library.editiontsp.misc.models.EditionCardSnippetType1Data::class.java,
        "edition_crystal_snippet_type_6" to com.zomato.library.editiontsp.misc.models.EditionCrystalSnippetType6Data::class.java,
        "edition_feed_snippet_type_1" to com.zomato.library.editiontsp.misc.models.EditionFeedSnippetType1Data::class.java,
        "edition_image_text_carousel_snippet_type_1" to com.zomato.library.editiontsp.misc.models.EditionImageTextCarouselSnippetType1Data::class.java,
        "edition_image_text_carousel_snippet_type_2" to com.zomato.library.editiontsp.misc.models.EditionImageTextCarouselSnippetType2Data::class.java,
        "edition_image_text_carousel_snippet_type_3" to com.zomato.library.editiontsp.misc.models.EditionImageTextCarouselSnippetType3Data::class.java,
        "edition_image_text_snippet_type_1" to com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType1Data::class.java,
        "edition_image_text_snippet_type_2" to com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType2Data::class.java,
        "edition_image_text_snippet_type_3" to com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType3Data::class.java,
        "edition_multi_button_snippet_type_1" to com.zomato.library.editiontsp.misc.models.EditionMultiButtonSnippetType1Data::class.java,
        "feed_snippet_type_1" to com.library.zomato.ordering.feed.snippet.model.FeedSnippetType1Data::class.java,
        "feed_snippet_type_11" to com.library.zomato.ordering.feed.snippet.model.FeedSnippetType11Data::class.java,
        "feed_snippet_type_12" to com.library.zomato.ordering.feed.snippet.model.FeedSnippetType12Data::class.java,
        "feed_snippet_type_13" to com.library.zomato.ordering.feed.snippet.model.FeedSnippetType13Data::class.java,
        "feed_snippet_type_4" to com.library.zomato.ordering.feed.snippet.model.FeedSnippetType4Data::class.java,
        "feed_snippet_type_9" to com.library.zomato.ordering.feed.snippet.model.FeedSnippetType9Data::class.java,
        "horizontal_buttons_snippet" to com.library.zomato.ordering.feed.snippet.model.HorizontalButtonsSnippetData::class.java,
        "footer_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType1Data::class.java,
        "footer_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data::class.java,
        "game_snippet_type_1" to com.zomato.ui.atomiclib.data.GameSnippetType1Data::class.java,
        "gold_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.crystal.data.GoldSnippetDataType1::class.java,
        "header_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data::class.java,
        "header_snippet_type_11" to com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType11::class.java,
        "header_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5::class.java,
        "header_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6::class.java,
        "header_snippet_type_7" to com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7::class.java,
        "header_snippet_type_8" to com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType8::class.java,
        "header_snippet_type_9" to com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9::class.java,
        "histogram_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data::class.java,
        "image_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetDataType1::class.java,
        "image_text_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1::class.java,
        "image_text_snippet_type_10" to com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10::class.java,
        "image_text_snippet_type_12" to com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12::class.java,
        "image_text_snippet_type_13" to com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13::class.java,
        "image_text_snippet_type_14" to com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14::class.java,
        "image_text_snippet_type_15" to com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15::class.java,
        "image_text_snippet_type_16" to com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16::class.java,
        "image_text_snippet_type_17" to com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17::class.java,
        "image_text_snippet_type_18" to com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18::class.java,
        "image_text_snippet_type_19" to com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19::class.java,
        "image_text_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2::class.java,
        "image_text_snippet_type_20" to com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20::class.java,
        "image_text_snippet_type_21" to com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21::class.java,
        "image_text_snippet_type_22" to com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22::class.java,
        "image_text_snippet_type_23" to com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23::class.java,
        "image_text_snippet_type_24" to com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24::class.java,
        "image_text_snippet_type_25" to com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25::class.java,
        "image_text_snippet_type_26" to com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26::class.java,
        "image_text_snippet_type_27" to com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27::class.java,
        "image_text_snippet_type_29" to com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29::class.java,
        "image_text_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3::class.java,
        "image_text_snippet_type_30" to com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30::class.java,
        "image_text_snippet_type_31" to com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31::class.java,
        "image_text_snippet_type_32" to com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32::class.java,
        "image_text_snippet_type_33" to com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33::class.java,
        "image_text_snippet_type_35" to com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35::class.java,
        "image_text_snippet_type_36" to com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36::class.java,
        "image_text_snippet_type_37" to com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37::class.java,
        "image_text_snippet_type_38" to com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38::class.java,
        "image_text_snippet_type_39" to com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39::class.java,
        "image_text_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4::class.java,
        "image_text_snippet_type_40" to com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40::class.java,
        "image_text_snippet_type_41" to com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41::class.java,
        "image_text_snippet_type_42" to com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42::class.java,
        "image_text_snippet_type_43" to com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43::class.java,
        "image_text_snippet_type_45" to com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45::class.java,
        "image_text_snippet_type_47" to com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetDataType47::class.java,
        "image_text_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5::class.java,
        "image_text_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6::class.java,
        "image_text_snippet_type_7" to com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7::class.java,
        "image_text_snippet_type_8" to com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8::class.java,
        "image_text_snippet_type_9" to com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9::class.java,
        "interactive_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1::class.java,
        "media_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data::class.java,
        "multi_button_snippet_type_1" to com.zomato.ui.lib.utils.rv.data.MultiButtonSnippetType1Data::class.java,
        "multi_line_text_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6::class.java,
        "multiline_text_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1::class.java,
        "multiline_text_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2::class.java,
        "multiline_text_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4Data::class.java,
        "multiline_text_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5::class.java,
        "multiline_text_snippet_type_9" to com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9.MultilineTextSnippetDataType9::class.java,
        "order_history_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data::class.java,
        "payment_snippet_type_1" to payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data::class.java,
        "payment_snippet_type_2" to payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data::class.java,
        "payment_snippet_type_3" to payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data::class.java,
        "payment_snippet_type_4" to payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data::class.java,
        "plan_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanSnippetDataType3::class.java,
        "plan_widget_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3::class.java,
        "plan_widget_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4::class.java,
        "promo_snippet_type_2" to com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2::class.java,
        "promo_snippet_type_3" to com.library.zomato.ordering.offerwall.data.PromoSnippetDataType3::class.java,
        "scratch_card_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1::class.java,
        "snackbar_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1::class.java,
        "snackbar_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2::class.java,
        "snackbar_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3::class.java,
        "sticky_snippet_type_1" to com.zomato.ui.atomiclib.data.StickySnippetType1Data::class.java,
        "tab_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data::class.java,
        "tab_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4::class.java,
        "tab_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data::class.java,
        "tab_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data::class.java,
        "tabular_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetDataType2::class.java,
        "text_button_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2::class.java,
        "text_button_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3::class.java,
        "text_button_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonSnippetDataType4::class.java,
        "text_button_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5Data::class.java,
        "text_button_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6Data::class.java,
        "text_field_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3Data::class.java,
        "text_field_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.textfield.type4.TextFieldSnippetType4Data::class.java,
        "text_lottie_snippet_type_1" to com.application.zomato.zomatoPay.success.zomatoPaySnippets.TextLottieSnippetDataType1::class.java,
        "text_snippet_type_1" to com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data::class.java,
        "text_snippet_type_10" to com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data::class.java,
        "text_snippet_type_13" to com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data::class.java,
        "text_snippet_type_14" to com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data::class.java,
        "text_snippet_type_15" to com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data::class.java,
        "text_snippet_type_16" to com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Data::class.java,
        "text_snippet_type_2" to com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data::class.java,
        "text_snippet_type_3" to com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data::class.java,
        "text_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data::class.java,
        "text_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.textsnippet.type5.TextSnippetType5Data::class.java,
        "ticker_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerSnippetType2Data::class.java,
        "ticket_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data::class.java,
        "ticket_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data::class.java,
        "ticket_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data::class.java,
        "timer_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2::class.java,
        "tips_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType1::class.java,
        "trivia_coupon_snippet_type_1" to com.zomato.gamification.trivia.models.TriviaCouponSnippetType1Data::class.java,
        "trivia_timer_snippet_type_1" to com.zomato.gamification.trivia.models.TriviaTimerSnippetType1Data::class.java,
        "trivia_timer_snippet_type_2" to com.zomato.gamification.trivia.models.TriviaTimerSnippetType2Data::class.java,
        "v2_image_text_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1::class.java,
        "v2_image_text_snippet_type_10" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10::class.java,
        "v2_image_text_snippet_type_13" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13::class.java,
        "v2_image_text_snippet_type_14" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14::class.java,
        "v2_image_text_snippet_type_15" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15::class.java,
        "v2_image_text_snippet_type_16" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16::class.java,
        "v2_image_text_snippet_type_17" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17::class.java,
        "v2_image_text_snippet_type_18" to com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18::class.java,
        "v2_image_text_snippet_type_19" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19::class.java,
        "v2_image_text_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2::class.java,
        "v2_image_text_snippet_type_20" to com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20::class.java,
        "v2_image_text_snippet_type_22" to com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.V2ImageTextSnippetDataType22::class.java,
        "v2_image_text_snippet_type_23" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23::class.java,
        "v2_image_text_snippet_type_28" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetDataType28::class.java,
        "v2_image_text_snippet_type_29" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29::class.java,
        "v2_image_text_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3::class.java,
        "v2_image_text_snippet_type_30" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetDataType30::class.java,
        "v2_image_text_snippet_type_32" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32::class.java,
        "v2_image_text_snippet_type_33" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33::class.java,
        "v2_image_text_snippet_type_34" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34::class.java,
        "v2_image_text_snippet_type_37" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37::class.java,
        "v2_image_text_snippet_type_38" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38::class.java,
        "v2_image_text_snippet_type_39" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39::class.java,
        "v2_image_text_snippet_type_40" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40::class.java,
        "v2_image_text_snippet_type_41" to com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetDataType41::class.java,
        "v2_image_text_snippet_type_43" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.V2ImageTextSnippetDataType43::class.java,
        "v2_image_text_snippet_type_44" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44::class.java,
        "v2_image_text_snippet_type_45" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45::class.java,
        "v2_image_text_snippet_type_46" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46::class.java,
        "v2_image_text_snippet_type_47" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47::class.java,
        "v2_image_text_snippet_type_51" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetDataType51::class.java,
        "v2_image_text_snippet_type_52" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetDataType52::class.java,
        "v2_image_text_snippet_type_53" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53::class.java,
        "v2_image_text_snippet_type_56" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56::class.java,
        "v2_image_text_snippet_type_57" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetDataType57::class.java,
        "v2_image_text_snippet_type_58" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58::class.java,
        "v2_image_text_snippet_type_59" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59::class.java,
        "v2_image_text_snippet_type_60" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data::class.java,
        "v2_image_text_snippet_type_62" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62::class.java,
        "v2_image_text_snippet_type_63" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data::class.java,
        "v2_image_text_snippet_type_64" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data::class.java,
        "v2_image_text_snippet_type_66" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data::class.java,
        "v2_image_text_snippet_type_67" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data::class.java,
        "v2_image_text_snippet_type_68" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data::class.java,
        "v2_image_text_snippet_type_69" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69::class.java,
        "v2_image_text_snippet_type_7" to com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetDataType7::class.java,
        "v2_image_text_snippet_type_70" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data::class.java,
        "v2_image_text_snippet_type_71" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71::class.java,
        "v2_image_text_snippet_type_72" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72::class.java,
        "v2_image_text_snippet_type_74" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74::class.java,
        "v2_image_text_snippet_type_76" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetDataType76::class.java,
        "v2_image_text_snippet_type_77" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77::class.java,
        "v2_image_text_snippet_type_78" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78::class.java,
        "v2_image_text_snippet_type_79" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data::class.java,
        "v2_image_text_snippet_type_82" to com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82::class.java,
        "v2_image_text_snippet_type_9" to com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9::class.java,
        "v2_res_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1::class.java,
        "v2_res_snippet_type_10" to com.zomato.ui.lib.organisms.snippets.rescards.v2type10.V2RestaurantCardType10Data::class.java,
        "v2_res_snippet_type_11" to com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11::class.java,
        "v2_res_snippet_type_12" to com.zomato.ui.lib.organisms.snippets.rescards.v2type12.V2RestaurantCardDataType12::class.java,
        "v2_res_snippet_type_13" to com.zomato.ui.lib.organisms.snippets.rescards.v2type13.V2RestaurantCardDataType13::class.java,
        "v2_res_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardDataType2::class.java,
        "v2_res_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2RestaurantCardDataType3::class.java,
        "v2_res_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4::class.java,
        "v2_res_snippet_type_7" to com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardDataType7::class.java,
        "v2_res_snippet_type_8" to com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8::class.java,
        "v2_res_snippet_type_9" to com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardDataType9::class.java,
        "v3_image_text_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.V3ImageTextSnippetType1Data::class.java,
        "v3_image_text_snippet_type_10" to com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.V3ImageTextSnippetDataType10::class.java,
        "v3_image_text_snippet_type_11" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type11.V3ImageTextSnippetDataType11::class.java,
        "v3_image_text_snippet_type_12" to com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.V3ImageTextSnippetDataType12::class.java,
        "v3_image_text_snippet_type_13" to com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13.V3ImageTextSnippetDataType13::class.java,
        "v3_image_text_snippet_type_15" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15::class.java,
        "v3_image_text_snippet_type_16" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16::class.java,
        "v3_image_text_snippet_type_17" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type17.V3ImageTextSnippetDataType17::class.java,
        "v3_image_text_snippet_type_18" to com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18.V3ImageTextSnippetDataType18::class.java,
        "v3_image_text_snippet_type_19" to com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.V3ImageTextSnippetDataType19::class.java,
        "v3_image_text_snippet_type_2" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2::class.java,
        "v3_image_text_snippet_type_22" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22::class.java,
        "v3_image_text_snippet_type_24" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24::class.java,
        "v3_image_text_snippet_type_26" to com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26::class.java,
        "v3_image_text_snippet_type_27" to com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27::class.java,
        "v3_image_text_snippet_type_28" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type28.V3ImageTextSnippetDataType28::class.java,
        "v3_image_text_snippet_type_29" to com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.V3ImageTextSnippetDataType29::class.java,
        "v3_image_text_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type3.V3ImageTextSnippetDataType3::class.java,
        "v3_image_text_snippet_type_30" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30::class.java,
        "v3_image_text_snippet_type_31" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetDataType31::class.java,
        "v3_image_text_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data::class.java,
        "video_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4::class.java,
        "view_pager_snippet_type_3" to com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data::class.java,
        "view_pager_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Data::class.java,
        "view_pager_snippet_type_5" to com.zomato.ui.lib.organisms.snippets.viewpager.type5.ViewPagerSnippetType5Data::class.java,
        "view_pager_snippet_type_6" to com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data::class.java,
        )
    }
}
