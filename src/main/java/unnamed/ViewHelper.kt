package unnamed

import android.view.View

object ViewHelper {
    /** Sets [visibility] (View.VISIBLE, INVISIBLE or GONE) on [view]; a null view is skipped. */
    @JvmStatic
    fun setVisibility(view: View?, visibility: Int) {
        view?.visibility = visibility
    }
}
