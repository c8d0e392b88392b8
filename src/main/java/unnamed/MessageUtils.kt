package unnamed

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

object MessageUtils {
    /** A short snackbar of [message] over the activity's content; skipped once the activity is closing. */
    @JvmStatic
    fun showSnackbar(activity: Activity?, message: String?) {
        if (activity == null || activity.isFinishing || message.isNullOrEmpty()) return
        val root = activity.findViewById<android.view.View>(android.R.id.content) ?: return
        Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
    }
}
