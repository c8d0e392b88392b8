package com.zomato.ui.atomiclib.data.action

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.lang.reflect.Type

/**
 * Reads a server action as [com.zomato.ui.lib.data.action.RefreshPagesJsonDeserializer] reads a page refresh: the
 * "type" names both the payload's class (the app's [com.zomato.ui.atomiclib.init.providers.AtomicLibInitProvider.getTypeForKey])
 * and the key under which the payload is stored ("data" where the type's key is absent). A type with no class
 * keeps the payload in Gson's generic form.
 */
class ActionItemDataDeserializer : JsonDeserializer<ActionItemData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): ActionItemData? {
        val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val payload = (type?.let { obj.get(it) } ?: obj.get("data"))?.takeUnless { it.isJsonNull }
        val payloadType: Type = type?.let { AppUtils.crashLogger?.getTypeForKey(it) } ?: Any::class.java
        return ActionItemData(
            actionType = type,
            actionData = payload?.let { context.deserialize<Any>(it, payloadType) },
            requestCode = context.deserialize(obj.get("request_code"), Int::class.javaObjectType),
            interactionId = obj.get("interaction_id")?.takeIf { it.isJsonPrimitive }?.asString,
            trackingDataList = context.deserialize(obj.get("tracking_data"), TRACKING_LIST)
        ).apply {
            snippetIdentifier = obj.get("snippet_identifier")?.takeIf { it.isJsonPrimitive }?.asString
        }
    }

    private companion object {
        val TRACKING_LIST: Type = TypeToken.getParameterized(List::class.java, TrackingData::class.java).type
    }
}
