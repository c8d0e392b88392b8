package payments.zomato.paymentkit.tokenisation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Posted on a bottom sheet's content [view] once it is laid out: caps the sheet at [heightRatio] of the
 * screen height and opens it fully, so a tall sheet neither covers the whole screen nor opens half way.
 */
class BottomSheetSizer(
    private val view: View,
    private val heightRatio: Float
) : Runnable {

    override fun run() {
        val maxHeight = (view.resources.displayMetrics.heightPixels * heightRatio).toInt()
        if (view.height > maxHeight) {
            view.layoutParams = view.layoutParams?.apply { height = maxHeight }
        }
        val sheet = view.parent as? View ?: return
        val behavior = try {
            BottomSheetBehavior.from(sheet)
        } catch (e: IllegalArgumentException) {
            // The view is not inside a bottom sheet's coordinator layout.
            return
        }
        behavior.peekHeight = minOf(view.height, maxHeight)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
