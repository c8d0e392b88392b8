/*
 * Reacts to one of three feedback-screen values, chosen by the index given at construction: an
 * alert payload shown as a write-review popup, a batch of adapter item updates, or a list position
 * to scroll to. Every popup outcome (cancel, positive or negative) finishes the fragment's
 * activity, so the popup is the last thing the screen shows.
 */
package com.library.zomato.ordering.feedback

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.library.zomato.ordering.feedback.helpers.WriteReviewPopupActionListener
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewPopupView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.AlertData

class FeedbackDialogObserver(
    private val fragment: FeedbackFragment,
    private val index: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (index) {
            0 -> {
                val data = it as AlertData?
                val negativeAction: () -> Unit = { fragment.activity?.finish() }
                // A null alert means there is nothing to ask, so the activity is finished straight
                // away instead of showing an empty popup.
                if (data == null) {
                    negativeAction.invoke()
                } else {
                    val activity: Activity? =
                        fragment.activity?.takeIf { current -> !current.isFinishing && !current.isDestroyed }
                    if (activity != null) {
                        val onCancel: () -> Unit = { fragment.activity?.finish() }
                        val onPositiveAction: () -> Unit = { fragment.activity?.finish() }
                        val dialogView = LayoutInflater.from(activity)
                            .inflate(R.layout.write_review_popup, null, false)
                        val builder = AlertDialog.Builder(activity)
                        builder.setView(dialogView)
                        builder.setOnCancelListener { onCancel() }
                        val dialog = builder.create()
                        dialog.window?.let { window -> ViewInflater.setWindowBackground(0, window) }
                        val popupView = WriteReviewPopupView(
                            dialogView,
                            WriteReviewPopupActionListener(dialog, negativeAction, onPositiveAction, onCancel)
                        )
                        dialog.setCancelable(true)
                        popupView.bind(data)
                        dialog.show()
                        // Resize the popup relative to the screen width once it is shown
                        val params = WindowManager.LayoutParams()
                        // The current window attributes are copied first so only the width
                        // changes; the width is the screen width times popupWidthRatio, truncated,
                        // so a 1080-pixel screen with a ratio of 0.9 would give 972.
                        params.copyFrom(dialog.window?.attributes)
                        params.width = (ViewUtils.getScreenWidth() * WriteReviewFragment.popupWidthRatio).toInt()
                        dialog.window?.attributes = params
                    }
                }
            }
            1 -> {
                // Expects a non-null list of pairs, each holding an adapter position as any Number
                // and the new item data; a null value or a wrong element type throws a cast
                // exception.
                val list = it as List<*>
                for (item in list) {
                    val pair = item as Pair<*, *>
                    fragment.adapter
                        .updateItem((pair.first as Number).toInt(), pair.second)
                }
            }
            else -> {
                val position = it as Int?
                fragment.recyclerView.postDelayed({
                    if (position != null) {
                        fragment.recyclerView.smoothScrollToPosition(position)
                    }
                }, 700L)
            }
        }
    }
}
