package com.daldelia.quickdelivery.service.database.preferences

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Turns the stored preference rows into a map from key to value, each value read from its JSON as
 * [type]. A value that is missing or does not parse becomes [defaultValue]; keys whose value ends
 * up null are left out. No rows at all give null.
 */
class PreferenceDeserializer<T>(
    private val type: Type,
    private val defaultValue: T?
) : (List<PreferenceEntity>?) -> Map<String, T>? {

    override fun invoke(rows: List<PreferenceEntity>?): Map<String, T>? {
        if (rows.isNullOrEmpty()) return null
        val result = LinkedHashMap<String, T>()
        for (row in rows) {
            val value: T? = try {
                row.value?.let { gson.fromJson<T>(it, type) } ?: defaultValue
            } catch (e: Exception) {
                defaultValue
            }
            if (value != null) result[row.key] = value
        }
        return result
    }

    private companion object {
        val gson = Gson()
    }
}
