package com.library.zomato.ordering.utils

import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.data.ZMenuInfo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.commons.network.GsonFactory
import com.library.zomato.ordering.db.SavedCart
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.db.SavedCartWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.math.BigDecimal

/**
 * JSON post bodies as maps, deep copies of data objects, and the saved carts kept in the local
 * database (nothing is read or written while the host has not opened it in [SavedCartWrapper]).
 */
object ZUtilKT {

    private const val PROMO_SNIPPET_TYPE_PREFIX = "promo_snippet_type"

    /** A result changed what [activity] shows: unless it is closing, it is rebuilt to run its launch handling again. */
    @JvmStatic
    fun handleActivity(activity: Activity) {
        if (!activity.isFinishing) activity.recreate()
    }

    /** [activity] became usable after an async check: its options menu is set up again. */
    @JvmStatic
    fun onActivityReady(activity: Activity) {
        activity.invalidateOptionsMenu()
    }

    /** The promo snippet type ("promo_snippet_type_N") the menu's [topSnippets] carry; "" when none does. */
    @JvmStatic
    fun getPromoSnippetType(topSnippets: List<SnippetResponseData>?): String =
        topSnippets?.firstNotNullOfOrNull { snippet ->
            snippet.layoutData?.snippetType?.takeIf { it.startsWith(PROMO_SNIPPET_TYPE_PREFIX, ignoreCase = true) }
        } ?: ""

    /**
     * The promo row of the menu [data]: the promo snippet's [snippetData] drawn as type
     * [snippetType]; null without a promo type or a drawable snippet. [isPreview] is set while the
     * menu shows cached data.
     */
    @JvmStatic
    fun getPromoSnippetRvData(data: ZMenuInfo, snippetType: String, isPreview: Boolean, snippetData: Any?): UniversalRvData? {
        if (snippetType.isBlank()) return null
        return snippetData as? UniversalRvData
    }

    private val gson get() = GsonFactory.getGson(null)

    /** The keys of a JSON object post body; empty when there is none or it is not a JSON object. */
    @JvmStatic
    fun parseMap(json: String?): HashMap<String, Any> {
        if (json.isNullOrBlank()) return HashMap()
        return try {
            gson.fromJson<HashMap<String, Any>>(json, object : TypeToken<HashMap<String, Any>>() {}.type)
                ?: HashMap()
        } catch (e: Exception) {
            AppUtils.logException(e)
            HashMap()
        }
    }

    @JvmStatic
    fun jsonToMap(json: String?): HashMap<String, Any> = parseMap(json)

    /** The post body's keys with their values as text, as query parameters are sent. */
    @JvmStatic
    fun parsePostBodyToMap(postBody: String?): HashMap<String, String> {
        val params = HashMap<String, String>()
        parseMap(postBody).forEach { (key, value) ->
            params[key] = when {
                value is String -> value
                value is Double && value % 1.0 == 0.0 -> BigDecimal(value).toPlainString()
                else -> gson.toJson(value)
            }
        }
        return params
    }

    /** A copy of [data] that shares nothing with it, made by a JSON round trip. */
    @JvmStatic
    fun <T> deepCopy(clazz: Class<T>, data: T): T? {
        return try {
            gson.fromJson(gson.toJson(data), clazz)
        } catch (e: Exception) {
            AppUtils.logException(e)
            null
        }
    }

    /** The saved cart of that kind; a null identifier means the delivery cart. */
    @JvmStatic
    fun getSavedCart(identifier: SavedCartIdentifier?): SavedCart? = SavedCartWrapper.getSavedCart(identifier)

    @JvmStatic
    fun getSavedCartFromDb(identifier: SavedCartIdentifier?): SavedCart? = getSavedCart(identifier)

    /** Stores the cart, replacing the one kept for the same restaurant. */
    @JvmStatic
    fun saveCart(savedCart: SavedCart) {
        runBlocking {
            withContext(Dispatchers.IO) {
                SavedCartWrapper.database?.savedCartDao()?.insertCart(savedCart)
            }
        }
    }

    /** Drops the saved cart of that kind; a null identifier means the delivery cart. */
    @JvmStatic
    fun clearSavedCart(identifier: SavedCartIdentifier?) {
        runBlocking {
            withContext(Dispatchers.IO) {
                SavedCartWrapper.database?.savedCartDao()?.deleteCart(identifier ?: SavedCartIdentifier.O2_CART)
            }
        }
    }
}

fun getSavedCart(identifier: SavedCartIdentifier?): SavedCart? = ZUtilKT.getSavedCart(identifier)

fun deleteSavedCart(identifier: SavedCartIdentifier?) = ZUtilKT.clearSavedCart(identifier)
