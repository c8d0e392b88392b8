package com.library.zomato.ordering.menucart.gold.views

import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.home.ViewActionRunnable
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData

/**
 * Shows the floating gold button of a page in [container] and passes taps on it to [listener]
 * with the button's click action and the message shown with it. It stays hidden until [setData]
 * gives it a state with a button that is to be shown.
 */
class GoldFabActionHandler(
    val container: View,
    val listener: GoldCartHelper?
) {
    /** The button now shown; null while hidden. */
    var goldFabData: OrderGoldStateData.FabData? = null
        private set

    /** The message shown with the button (it goes with the tap as JSON). */
    var extraData: Any? = null
        private set

    /** How long after a tap the action runs, so that the tap feedback shows first. */
    val delayMillis: Long = GoldElementHandler.CLICK_DELAY_MS

    private val titleView: TextView? = container.findViewById(R.id.title)

    init {
        container.visibility = View.GONE
        container.setOnClickListener {
            if (goldFabData != null) {
                it.postDelayed(ViewActionRunnable(this, 4), delayMillis)
            }
        }
    }

    /**
     * Shows the button of [data]'s state; its tag text has "@@" replaced by the save price. Null
     * data, a state without a button, or showFab false hides it.
     */
    fun setData(data: GoldElementData?) {
        val stateData = data?.stateData?.stateData
        val fab = stateData?.fabData?.takeIf { data?.showFab != false }
        goldFabData = fab
        extraData = data?.messageData
        if (fab == null) {
            container.visibility = View.GONE
            return
        }
        titleView?.let {
            val text = fab.titleData?.tagText?.text?.replace("@@", stateData?.savePrice.orEmpty())
            it.text = text
            it.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        container.visibility = View.VISIBLE
    }
}
