/*
 * Toast helpers: showToast hands off to AndroidUtils, while showInfoToast returns early for a null
 * context or a null or empty message.
 */
package unnamed

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun showToast(context: Context?, message: String?) = AndroidUtils.showToast(context, message)

    /** An informational message: shown as a long toast. */
    @JvmStatic
    fun showInfoToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
