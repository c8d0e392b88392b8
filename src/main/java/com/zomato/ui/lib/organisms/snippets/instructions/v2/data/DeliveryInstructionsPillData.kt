/*
 * Models one delivery-instruction pill as its item_type string plus a payload whose class depends
 * on that type. A custom Gson deserializer, attached through @JsonAdapter, builds it. The
 * deserializer reads item_type and lowercases it. It uses the result both to pick a payload type
 * token and as the JSON key to read the payload from. Types other than audio or checkbox yield a
 * pill with only its type and null data.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.utils.AppUtils
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(DeliveryInstructionsPillData.DeliveryInstructionPillDeserializer::class)
data class DeliveryInstructionsPillData(
    @SerializedName(TYPE)
    @Expose
    val type: String? = null,
    val data: Any? = null,
) : Serializable {
    class DeliveryInstructionPillDeserializer : JsonDeserializer<DeliveryInstructionsPillData> {
        /**
         * If crashLogger is null, gson is null and every parse returns a pill with null type and
         * null data.
         */
        private val gson = AppUtils.crashLogger?.getGson()
        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?,
        ): DeliveryInstructionsPillData {
            val jsonObject = json?.asJsonObject
            val itemType = gson?.fromJson(jsonObject?.get(TYPE), String::class.java)
            // The lowercased item type picks the payload type and the key holding the payload
            val payloadKey = itemType?.lowercase(Locale.getDefault())

            val className = when (payloadKey) {
                TYPE_AUDIO -> AudioPillTypeToken().type
                TYPE_CHECKBOX -> CheckboxPillTypeToken().type
                else -> null
            }
            // Example: {"item_type":"Audio","audio":{...}} gives payload key audio, so data is
            // parsed from that object while type keeps "Audio".
            return className?.run {
                DeliveryInstructionsPillData(
                    itemType, gson?.fromJson(jsonObject?.get(payloadKey), className)
                )
            } ?: DeliveryInstructionsPillData(
                itemType
            )
        }
    }

    companion object {
        const val TYPE = "item_type"
        const val TYPE_CHECKBOX = "checkbox"
        const val TYPE_AUDIO = "audio"
    }
}
