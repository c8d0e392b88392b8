package com.library.zomato.ordering.utils

import com.google.android.play.core.assetpacks.h1
import com.google.gson.JsonParseException
import com.library.zomato.ordering.data.AppContextualParams
import com.library.zomato.ordering.data.SchedulingAppContextualParamsData
import com.library.zomato.ordering.gifting.GiftingContextualParamsData
import com.library.zomato.ordering.instant.InstantContextualParamsData
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.gamification.trivia.lobby.AlertFactory

/**
 * This is process-wide mutable state. Whatever is set here is picked up the next time
 * appContextualParams is read.
 */
object ContextualParamsHolder {
    var contextualParamsMap: HashMap<String, Any>? = null
    var instantContextualParams: InstantContextualParamsData? = null
    var giftingContextualParams: GiftingContextualParamsData? = null
    val stringParams = HashMap<String, String>()

    /**
     * A new AppContextualParams is built on every read, so the JSON always reflects the current
     * field values and scheduling data.
     */
    val appContextualParams: AppContextualParams
        get() {
            return AppContextualParams(
                    SchedulingAppContextualParamsData(AlertFactory.schedulingData),
                    giftingContextualParams,
                    contextualParamsMap,
                    instantContextualParams
            )
        }

    /**
     * Creates new contextual params and serializes them to JSON, or returns null if serialization fails.
     */
    fun fetchContextualParamsJson(): String? {
        var contextualData = appContextualParams
        var contextualParamsJson: String? = null
        try {
            // Only JsonParseException is caught. It is passed to h1.a0 and the method returns
            // null.
            contextualParamsJson = ZomatoCrystalUtils.getAdapterGson().toJson(contextualData)
        } catch (e: JsonParseException) {
            h1.a0(e)
        }
        return contextualParamsJson
    }

    /** Replaces the contextual params sent with ordering requests; null clears them. */
    fun setParams(params: HashMap<String, Any>?) {
        contextualParamsMap = params
    }

    fun clearGiftingParamsIfNotMatch(source: String?) {
        // Gifting params survive only when source is exactly "gifting". Any other source clears
        // them.
        if (source != "gifting") {
            giftingContextualParams = null
        }
    }
}

/** Sets the gift the cart is sent as (its gifting params go with ordering requests); null clears it. */
fun setGiftingData(data: GiftingContextualParamsData?) {
    ContextualParamsHolder.giftingContextualParams = data
}
