/*
 * Turns navigation values into screen changes for the suborder cart fragment, and type chooses the
 * branch. Type 0 starts an activity for result from an Intent paired with a request code. Type 1
 * moves to the table review screen after a suborder is placed. Any other type just dismisses the
 * fragment. Branches 0 and 1 act only while the fragment is added and its activity is alive.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.library.zomato.ordering.utils.BottomSheetHelper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus

class DineSuborderCartNavigationObserver(
    val fragment: DineSuborderCartFragment,
    val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val pair = value as Pair<*, *>
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The second element may be any Number, such as an Int or Long, and is
                    // narrowed with toInt.
                    fragment.startActivityForResult(pair.first as Intent, (pair.second as Number).toInt())
                }
            }
            1 -> {
                val initModel = value as DineTableReviewInitModel
                val activity = (if (fragment.isAdded) fragment else null)?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    EventBus.post(CommonsEvent(BottomSheetHelper, "dine_event_suborder_placed"))

                    DineTableReviewActivity.newIntent(
                        activity,
                        initModel,
                    ).apply {
                        // Together these flags make the review screen the root of a fresh task, so
                        // the existing task is cleared rather than kept behind it.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }.run {
                        activity.startActivity(this)
                    }

                    fragment.dismiss()

                    fragment.callbacks?.onAction()
                }
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
