package payments.zomato.wallet.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.wallet.commons.data.ZWalletCompositeViewData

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

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /** Shows each item of [data] as a line: its title and subtitle on the left, its right title on the right. */
    fun setData(data: ZWalletCompositeViewData?) {
        removeAllViews()
        data?.itemsList?.forEach { item ->
            val line = LinearLayout(context).apply { orientation = HORIZONTAL }
            val left = LinearLayout(context).apply { orientation = VERTICAL }
            left.addView(ZTextView(context).apply { setTextData(item.titleData) })
            left.addView(ZTextView(context).apply { setTextData(item.subtitleData) })
            line.addView(left, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            line.addView(ZTextView(context).apply {
                gravity = Gravity.END
                setTextData(item.rightTitleData)
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
