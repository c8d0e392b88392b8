/*
 * Picks the concrete class for each dining page section by reading the JSON object's "type" string
 * and looking it up in a fixed map, then lets the Gson context parse the same object into that
 * class. Any input that cannot be matched yields null rather than an error.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a [DinePageSection]: its "type" picks the section class the object is parsed into (null for
 * a type this app does not know).
 */
class DinePageSectionDeserializer : JsonDeserializer<DinePageSection> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DinePageSection? {
        // Null input, arrays and primitives end here with null, so a malformed section entry is
        // dropped instead of failing the whole parse.
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        // A "type" that is missing, or is an object or array, leaves type null. For example,
        // {"type":"tip"} gives "tip".
        val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        // An unknown or missing type returns null. For example, {"type":"banner"} is not a key of
        // SECTION_TYPES.
        val sectionClass = type?.let { SECTION_TYPES[it] } ?: return null
        // The context parses the whole object, including "type", into the chosen class. With no
        // context the result is null.
        return context?.deserialize(jsonObject, sectionClass)
    }

    /**
     * These constants are the only keys of SECTION_TYPES, so a new section type needs both a
     * constant and a map entry.
     */
    companion object {
        const val TYPE_CAROUSEL = "carousel"
        const val TYPE_TIP = "tip"
        const val TYPE_CHECKBOX = "checkbox"
        const val TYPE_BUTTON_OPTIONS_SINGLE_SELECT = "button_options_single_select"
        const val TYPE_ACTION_BUTTON = "action_button"
        const val TYPE_PAYMENT_PENDING = "payment_pending"

        /** Section classes by type. */
        val SECTION_TYPES: Map<String, Class<out DinePageSection>> = mapOf(
            TYPE_CAROUSEL to DineCarouselSection::class.java,
            TYPE_TIP to DineTipSection::class.java,
            TYPE_CHECKBOX to DineCheckboxSection::class.java,
            TYPE_BUTTON_OPTIONS_SINGLE_SELECT to DineButtonOptionsSingleSelectSection::class.java,
            TYPE_ACTION_BUTTON to DineActionButton::class.java,
            TYPE_PAYMENT_PENDING to com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.PaymentPendingData::class.java
        )
    }
}
