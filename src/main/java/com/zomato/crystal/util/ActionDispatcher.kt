package com.zomato.crystal.util

import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.ref.WeakReference

/**
 * Hands the order tracking page's actions over to the app. The app registers [resolver] at start;
 * without one, the action runs the way a tap on it would (through the snippet library's handler),
 * and any callback is then not told about the outcome.
 */
object ActionDispatcher {

    /**
     * Resolves an action for the page: the activity it is run from, the action, the snippet it came
     * from (null when none) and the listener of its API call (null when none).
     */
    @JvmStatic
    var resolver: ((Activity, ActionItemData, UniversalRvData?, ActionCallback?) -> Unit)? = null

    /**
     * Runs [actionItemData] from the activity [activityRef] points to. Nothing happens when the
     * action is null or the activity is gone or finishing.
     */
    @JvmStatic
    @JvmOverloads
    fun dispatch(
        activityRef: WeakReference<out Activity?>?,
        actionItemData: ActionItemData?,
        universalRvData: UniversalRvData? = null,
        callback: ActionCallback? = null,
    ) {
        val action = actionItemData ?: return
        val activity = activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        val appResolver = resolver
        if (appResolver != null) {
            appResolver(activity, action, universalRvData, callback)
        } else {
            kotlin.jvm.internal.t.h?.handleClickAction(activity, action)
        }
    }

    /**
     * Reads a JSON object (an action's post body) into a mutable map. Null, blank or malformed
     * JSON gives an empty map.
     */
    @JvmStatic
    fun parseToMap(json: String?): MutableMap<String, Any?> {
        if (json.isNullOrBlank()) return LinkedHashMap()
        return try {
            ZomatoCrystalUtils.getGson().fromJson<MutableMap<String, Any?>>(
                json,
                object : TypeToken<LinkedHashMap<String, Any?>>() {}.type
            ) ?: LinkedHashMap()
        } catch (e: Exception) {
            LinkedHashMap()
        }
    }
}
