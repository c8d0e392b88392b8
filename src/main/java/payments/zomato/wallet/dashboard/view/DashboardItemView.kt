package payments.zomato.wallet.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of the wallet dashboard. Its clicks go to an [Interaction], which the dashboard view model
 * implements.
 */
class DashboardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Listener for the row's clicks; the dashboard view model is the one implementation. */
    interface Interaction
}
