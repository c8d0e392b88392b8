package payments.zomato.upibind.generic.qrscreen.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * One state of the scan page's bottom sheet as the server sends it: an object whose "type" says which
 * ("collapsed": [BottomSheetCollapsed], "expanded": [BottomSheetExpanded]); other types are left out (null).
 */
@JsonAdapter(QrBottomSheetState.Deserializer::class)
abstract class QrBottomSheetState {

    class Deserializer : JsonDeserializer<QrBottomSheetState?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): QrBottomSheetState? {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            return when (type) {
                "collapsed" -> context.deserialize<BottomSheetCollapsed>(jsonObject, BottomSheetCollapsed::class.java)
                "expanded" -> context.deserialize<BottomSheetExpanded>(jsonObject, BottomSheetExpanded::class.java)
                else -> null
            }
        }
    }
}
