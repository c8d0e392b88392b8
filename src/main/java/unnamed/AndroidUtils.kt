package unnamed

import android.content.Context
import android.widget.Toast

object AndroidUtils {
    /** A short toast of [message]; nothing shows for a null context or empty message. */
    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** A short toast of [message] from this context. */
fun Context.showToast(message: String?) = AndroidUtils.showToast(this, message)
