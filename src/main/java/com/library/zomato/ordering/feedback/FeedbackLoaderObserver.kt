/*
 * Maps each index to one fragment update: forwarding an action, toasting a limit-exceeded message,
 * updating one adapter item with two numeric values, or showing and hiding the loader container.
 */
package com.library.zomato.ordering.feedback

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData

class FeedbackLoaderObserver(
    private val fragment: FeedbackFragment,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (index) {
            0 -> fragment.handleAction(it as ActionItemData?)
            1 -> {
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The limit fills the string's format argument, and the toast is skipped while
                    // the activity is finishing or destroyed.
                    val limit = it as Int
                    Toast.makeText(
                        fragment.context,
                        ResourceHelper.getString(R.string.limit_exceeded, limit),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                val pair = it as Pair<*, *>
                fragment.adapter.updateItem(
                    (pair.first as Number).toInt(),
                    (pair.second as Number).toInt()
                )
            }
            else -> fragment.loaderContainer.visibility = if (it as Boolean) View.VISIBLE else View.GONE
        }
    }
}
