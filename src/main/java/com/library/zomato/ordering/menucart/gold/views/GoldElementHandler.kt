package com.library.zomato.ordering.menucart.gold.views

import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData

/**
 * Shows the gold snack bar of a page in [container] (the page's goldSnackBarContainer view) and
 * passes taps on it to [listener] with [position] as the gold source (see GoldActionData.source).
 * It stays hidden until [setData] gives it a state with a snack bar.
 */
class GoldElementHandler(
    val container: View,
    val listener: GoldCartHelper?,
    val position: Int
) {
    /** The snack bar now shown; null while hidden. */
    var goldSnackBarData: OrderGoldStateData.SnackBarData? = null
        private set

    /** The message that replaces the snack bar's title, when the state data carries one. */
    var extraData: Any? = null
        private set

    /** How long after a tap the action runs, so that the tap feedback shows first. */
    val delayMillis: Long = CLICK_DELAY_MS

    private val titleView: TextView? = container.findViewById(R.id.title)

    init {
        container.visibility = View.GONE
        container.setOnClickListener {
            if (goldSnackBarData != null) {
                it.postDelayed({ listener?.onGoldActionButtonClicked(position) }, delayMillis)
            }
        }
    }

    /**
     * Shows the snack bar of [data]'s state; the message data, when present, replaces its title, and
     * hideTitle keeps the title empty. Null data or a state without a snack bar hides it.
     */
    fun setData(data: GoldElementData?) {
        val snackBar = data?.stateData?.stateData?.snackBarData
        goldSnackBarData = snackBar
        extraData = data?.messageData
        if (snackBar == null) {
            container.visibility = View.GONE
            return
        }
        snackBar.source = position
        titleView?.let {
            val text = if (data?.hideTitle == true) null else data?.messageData?.text ?: snackBar.title?.text
            it.text = text
            it.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        container.visibility = View.VISIBLE
    }

    companion object {
        const val CLICK_DELAY_MS = 200L
    }
}
