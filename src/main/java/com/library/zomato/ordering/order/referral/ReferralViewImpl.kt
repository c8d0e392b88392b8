/*
 * Draws the referral page from the presenter's state. The views are looked up from the activity
 * when this object is made, so the activity's content view must already be set. showReferrals
 * rebuilds the whole list on each call, and showError only reveals the error view, leaving the
 * rest as it was.
 */
package com.library.zomato.ordering.order.referral

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.camera2.internal.DispatchingCallback
import androidx.camera.camera2.internal.d
import com.application.zomato.R

/**
 * The views of the referral page: the code (tap to copy, through [d] kind 6), the friends who
 * joined, and "load more" (through [DispatchingCallback] kind 7).
 */
class ReferralViewImpl(val activity: ReferralActivity) : ReferralView {

    val context: Context
        get() = activity

    private val codeView: TextView = activity.findViewById(R.id.referral_code)
    private val listContainer: LinearLayout = activity.findViewById(R.id.referral_list)
    private val loadMoreView: View = activity.findViewById(R.id.referral_load_more)
    private val errorView: View = activity.findViewById(R.id.referral_error)

    init {
        codeView.setOnClickListener(d(activity, 6))
        loadMoreView.setOnClickListener(DispatchingCallback(activity, 7))
    }

    override fun showReferrals(promoCode: String?, referrals: List<ReferralItem>, hasMore: Boolean) {
        errorView.visibility = View.GONE
        codeView.text = promoCode
        // The presenter passes every referral loaded so far, not just the newest page, so the old
        // rows are cleared first to avoid showing them twice.
        listContainer.removeAllViews()
        referrals.forEach { item ->
            val row = TextView(activity)
            // A null name or status is dropped. A row then shows the other part alone, or is empty
            // when both are null.
            row.text = listOfNotNull(item.name, item.status).joinToString("  ")
            listContainer.addView(row)
        }
        loadMoreView.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    override fun showError() {
        errorView.visibility = View.VISIBLE
    }
}
