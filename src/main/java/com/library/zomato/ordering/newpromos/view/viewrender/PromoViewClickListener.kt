package com.library.zomato.ordering.newpromos.view.viewrender

import android.view.View
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.init.OrderActionHandler
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.data.IconData

/**
 * The tap on a page header's icon ([caseId] 6: the left icon above a search bar): the tap is
 * tracked and the icon's click action runs; an icon without one takes the page back.
 */
class PromoViewClickListener(
    private val icon: IconData?,
    private val caseId: Int,
    private val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        UiKitTracker.trackEvent(icon, "tap", null, null, null)
        val clickAction = icon?.clickAction
        if (clickAction != null) {
            OrderActionHandler.instance?.handleClickAction(activity, clickAction, null)
        } else {
            activity.onBackPressed()
        }
    }
}
