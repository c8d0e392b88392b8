package unnamed

import android.view.View

object ViewUtils {
    /** Sets [visibility] (View.VISIBLE, INVISIBLE or GONE) on [view]. */
    @JvmStatic
    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }
}
