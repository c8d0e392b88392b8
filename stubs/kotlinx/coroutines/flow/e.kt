// Stands in for kotlinx.coroutines.flow.e: in the shipped app the shrinker merged a set of static helpers of the
// payments kit into this class under the coroutines library's package (request params, amounts, activity lookup,
// the environment handed to the network setup).
package kotlinx.coroutines.flow

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object e {
    /** Puts [value] under [key] when both are present (non-empty). */
    @JvmStatic
    fun b(key: String?, value: String?, params: MutableMap<String, String>) {
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) params[key] = value
    }

    /** An amount string as a float; a missing or unreadable amount counts as 0. */
    @JvmStatic
    fun r(amount: String?): Float = amount?.trim()?.toFloatOrNull() ?: 0f

    /** The activity behind [context] (unwrapping context wrappers), or null when there is none. */
    @JvmStatic
    fun k(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The payments environment handed to the network setup, as the kit holds it (no conversion). */
    @JvmStatic
    fun l(environmentData: Any?): Any? = environmentData
}
