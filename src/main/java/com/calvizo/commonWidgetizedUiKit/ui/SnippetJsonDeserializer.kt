/*
 * Turns one widget JSON object into a CwBaseSnippetModel by reading "widget_type", choosing a data
 * class for it, and parsing "data" into that class. It then parses "layout_config" and "tracking"
 * into their own models, whatever the widget type, and builds the snippet model from these four
 * values. A widget type that matches no branch keeps its string but gets null data. Any exception
 * along the way is logged through the shared callback, and an all-null model is returned in place
 * of an error.
 */
package com.calvizo.commonWidgetizedUiKit.ui

import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.RefundTimelineData
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGrid
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.zTextView.ZTextViewItemRendererData
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.CwBaseSnippetModel
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig.CwLayoutDetails
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.library.zomato.ordering.utils.SingletonHolder
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4

import java.lang.reflect.Type

class SnippetJsonDeserializer : JsonDeserializer<CwBaseSnippetModel>
{
    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): CwBaseSnippetModel
    {
        // Errors here are caught below rather than thrown to Gson. For example, a JSON array or
        // primitive makes asJsonObject throw, and a non-primitive "widget_type" makes asString
        // throw.
        return try
        {
            // A fresh Gson is built on each call and the passed context is unused, so nested
            // fields are parsed with default Gson settings, not with adapters registered on the
            // calling Gson.
            val gson = Gson()
            // Null json leaves jsonObject null, and every field comes out null without throwing.
            val jsonObject = json?.asJsonObject
            // A missing "widget_type" gives null here, which falls to the else branch below, so
            // data ends up null.
            val widgetType = jsonObject?.get("widget_type")?.asString
            // Only these exact strings pick a class. For example, "CartBillItem" selects
            // CartBillItemData, while "Foo" or null gives null and skips parsing "data" entirely.
            val dataType = when (widgetType)
            {
                "ImageTextViewRendererTypeHeader" -> ImageTextSnippetDataTypeHeader::class.java
                "ImageTextViewRendererType13" -> ImageTextSnippetDataType13::class.java
                "ImageTextSnippetType43" -> ImageTextSnippetDataType43::class.java
                "ImageTextViewRendererTypeCategoryGrid" -> ImageTextSnippetDataTypeCategoryGrid::class.java
                "CrystalSnippetType6" -> CrystalSnippetDataType6::class.java
                "CartBillItem" -> CartBillItemData::class.java
                "ZV2RestaurantCardViewRendererType4" -> V2RestaurantCardDataType4::class.java
                "ZV2ImageTextSnippetType30" -> V2ImageTextSnippetDataType30::class.java
                "CrystalSnippetViewRendererType1" -> CrystalSnippetDataType1::class.java
                "ZTextViewItem" -> ZTextViewItemRendererData::class.java
                "RefundTimelineVR" -> RefundTimelineData::class.java
                "SnippetSeparatorVR" -> SnippetConfigSeparatorType::class.java
                "ZCollapsibleButtonItemVR" -> ZCollapsibleButtonRendererData::class.java
                else -> null
            }

            val data: UniversalRvData? =
                    dataType?.let {
                        // Gson returns null for an absent "data" element. The cast needs the
                        // parsed class to be a UniversalRvData; if it is not, a ClassCastException
                        // is thrown and lands in the catch.
                        val gsonData = gson.fromJson(jsonObject?.get("data"), it) as UniversalRvData?
                        when (it)
                        {
                            // Type 30 network data is swapped for the object built by
                            // ZV2ImageTextSnippetDataType30.fromNetworkData. A null parse stays
                            // null.
                            V2ImageTextSnippetDataType30::class.java -> (gsonData as V2ImageTextSnippetDataType30?)?.let { network ->
                                    ZV2ImageTextSnippetDataType30.fromNetworkData(network)
                            }
                            ImageTextSnippetDataTypeCategoryGrid::class.java -> {
                                // Only checks the type; the parsed data is kept as it is
                                gsonData as ImageTextSnippetDataTypeCategoryGrid?
                            }

                            else -> gsonData
                        }
                    }
            // These two keys are parsed for every widget type; an absent key yields null for that
            // field.
            val layoutConfig: CwLayoutDetails? = gson.fromJson(jsonObject?.get("layout_config"), CwLayoutDetails::class.java)
            val tracking: BaseTrackingData? = gson.fromJson(jsonObject?.get("tracking"), BaseTrackingData::class.java)
            CwBaseSnippetModel(widgetType, data, tracking, layoutConfig)
        }
        catch (e : Exception )
        {
            SingletonHolder.calvizoCommonsKitCallback.logAndPrintException(e)
            // This fallback has every field null, so even widgetType is lost when any step fails.
            CwBaseSnippetModel(null, null, null, null)
        }
    }
}
