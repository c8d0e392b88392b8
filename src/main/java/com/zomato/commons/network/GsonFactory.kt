package com.zomato.commons.network

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.zomato.chatsdk.init.ChatSdk
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * One [Gson] per network tag ("Zomato", "upi_network", ...), made on first use; the Retrofit converters and the
 * code that parses or writes JSON by hand take theirs from here. Each carries the chat SDK's deserializers, so that
 * chat models fetched through any tag (the new-ticket form's input fields...) come back as their concrete types.
 */
object GsonFactory {

    private val gsonByTag = ConcurrentHashMap<String, Gson>()

    @JvmStatic
    fun getGson(tag: String?): Gson = gsonByTag.getOrPut(tag ?: "") {
        ChatSdk.gson.newBuilder().setExclusionStrategies(AndroidObjectExclusion).create()
    }

    /** Skips fields holding Android objects (drawables, views...), which models keep for display and JSON never carries. */
    private object AndroidObjectExclusion : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean = f.declaredClass.name.startsWith("android.")

        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }

    /** The Gson of [tag]; the adapter set [types] adds nothing to it. */
    @JvmStatic
    fun getGson(types: com.zomato.commons.network.utils.AdapterFactoryTypes, tag: String?): Gson = getGson(tag)

    @JvmStatic
    fun getParser(tag: String?): Gson = getGson(tag)

    @JvmStatic
    fun getSerializer(tag: String?): Gson = getGson(tag)

    @JvmStatic
    @JvmOverloads
    fun toJson(obj: Any?, tag: String? = null): String = getGson(tag).toJson(obj)

    @JvmStatic
    fun convertObjectToJsonString(obj: Any?, tag: String?): String = toJson(obj, tag)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>?, tag: String?): T? =
        if (json.isNullOrEmpty() || clazz == null) null else getGson(tag).fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type?, tag: String?): T? =
        if (json.isNullOrEmpty() || type == null) null else getGson(tag).fromJson<T>(json, type)

    /** [stackTrace] as JSON, for sending with an error metric. */
    @JvmStatic
    fun serializeStackTrace(stackTrace: com.zomato.commons.helpers.StackTrace, tag: String?): String = toJson(stackTrace, tag)
}
