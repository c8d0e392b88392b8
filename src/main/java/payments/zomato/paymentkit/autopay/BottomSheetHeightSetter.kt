/*
 * Sets the sheet's peek height and the view's own height to 60% of the screen height, for example
 * 1200 px on a 2000 px screen. The view must have a bottom-sheet parent when this runs.
 */
package payments.zomato.paymentkit.autopay

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetHeightSetter(val view: View) : Runnable {
    private val ratio = 0.6
    override fun run() {
        val newHeight = (ratio * view.resources.displayMetrics.heightPixels).toInt()
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.setPeekHeight(newHeight)
        view.layoutParams?.let {
            // Layout params are reassigned only on a change, which avoids a needless relayout.
            if (it.height != newHeight) {
                it.height = newHeight
                view.layoutParams = it
            }
        }
    }
}
