@file:JvmName("ViewVisibility")

package payments.zomato

import android.view.View

/**
 * Shows this view when [show] is true and hides it (GONE) otherwise; a missing (null) flag hides it
 * too. Does nothing on a null view.
 */
fun View?.showView(show: Boolean?) {
    this ?: return
    visibility = if (show == true) View.VISIBLE else View.GONE
}
