package com.application.zomato.qrScanner.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * One state of the dining scan page's bottom sheet as the server sends it: an object whose "type" says which
 * ("collapsed": [BottomSheetCollapsed], "expanded": [BottomSheetExpanded]); other types are left out (null).
 */
@JsonAdapter(QrBottomSheetState.Deserializer::class)
abstract class QrBottomSheetState {

    class Deserializer : JsonDeserializer<QrBottomSheetState?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): QrBottomSheetState? {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            return when (jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
                "collapsed" -> context.deserialize<BottomSheetCollapsed>(jsonObject, BottomSheetCollapsed::class.java)
                "expanded" -> context.deserialize<BottomSheetExpanded>(jsonObject, BottomSheetExpanded::class.java)
                else -> null
            }
        }
    }
}
