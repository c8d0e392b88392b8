package com.application.zomato.user.drawer.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.views.actionBar.ActionItemsBarData
import com.library.zomato.ordering.views.actionBar.DrawerSectionData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.lang.reflect.Type

/**
 * One section of the drawer as the server sends it. Its "type" names both the kind of section and
 * the key its data is stored under, e.g. {"type": "title_section", "title_section": {...}};
 * [data] holds that data parsed into the section class of the type (null for a type this app does
 * not know).
 */
@JsonAdapter(DynamicDrawerSection.Deserializer::class)
class DynamicDrawerSection(
    @SerializedName("type") @Expose
    val type: String? = null,
    val data: DrawerSectionData? = null,
    @SerializedName("content_description") @Expose
    val contentDescription: AccessibilityVoiceOverData? = null
) : BaseTrackingData() {

    class Deserializer : JsonDeserializer<DynamicDrawerSection> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): DynamicDrawerSection? {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val sectionClass = type?.let { SECTION_TYPES[it] }
            val data: DrawerSectionData? = if (sectionClass != null && context != null) {
                context.deserialize(jsonObject.get(type), sectionClass)
            } else {
                null
            }
            val contentDescription: AccessibilityVoiceOverData? = context?.deserialize(
                jsonObject.get("content_description"), AccessibilityVoiceOverData::class.java
            )
            return DynamicDrawerSection(type, data, contentDescription).apply {
                trackingDataList = context?.deserialize(jsonObject.get("tracking_data"), TRACKING_LIST_TYPE)
                cleverTapTrackingDataList = context?.deserialize(jsonObject.get("clevertap_tracking_data"), TRACKING_LIST_TYPE)
            }
        }
    }

    companion object {
        const val TYPE_ACTION_BAR = "action_bar"
        const val TYPE_TITLE_SECTION = "title_section"
        const val TYPE_TEXT_TAG = "text_tag_section"
        const val TYPE_LIST_SECTION = "list_section"
        const val TYPE_IMAGE_SECTION = "image_section"

        /** The row that asks the user to update the app; shown only while an update is available. */
        const val TYPE_IN_APP_UPDATE = "in_app_update"

        /** Section classes by type. */
        val SECTION_TYPES: Map<String, Class<out DrawerSectionData>> = mapOf(
            TYPE_ACTION_BAR to ActionItemsBarData::class.java,
            TYPE_TITLE_SECTION to DrawerTitleSection::class.java,
            TYPE_TEXT_TAG to DrawerTextTagSection::class.java,
            TYPE_LIST_SECTION to DrawerListSection::class.java,
            TYPE_IMAGE_SECTION to DrawerImageSection::class.java,
            TYPE_IN_APP_UPDATE to DrawerTextTagSection::class.java
        )

        private val TRACKING_LIST_TYPE: Type =
            com.google.gson.reflect.TypeToken.getParameterized(List::class.java, TrackingData::class.java).type
    }
}
