/*
 * Observes one of two view-model streams for a WriteReviewFragment, chosen by `kind`. For kind 0,
 * the value is a list of tag selection groups; the fragment's tags container is rebuilt with one
 * ReviewTagSelectionView per group, and each group's selected tags are filled in from the session
 * draft. After that the comment loses focus, the keyboard is hidden and the fragment is told the
 * tags are rendered. For any other kind, the value is ignored and a toast shows the limit text
 * formatted with 10, provided the host activity is still alive.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class WriteReviewObserver(val fragment: WriteReviewFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items: List<ReviewTagSelectionData> = data as List<ReviewTagSelectionData>

                // Old tag views are removed first, so each new value replaces the list instead of
                // adding to it.
                fragment.binding?.tagsContainer?.removeAllViews()

                val act: FragmentActivity? = fragment.activity
                // Without an attached activity no views are built, but onReviewTagsRendered is
                // still called.
                if (act != null) {
                    var isFirst: Boolean = true

                    for (selectionData in items) {
                        val tagSelectionView = ReviewTagSelectionView(act, false, fragment)
                        fragment.binding?.tagsContainer?.addView(tagSelectionView)

                        ViewUtils2.setMarginsFromResourcesDefaults(
                            tagSelectionView,
                            null,
                            null,
                            null,
                            R.dimen.sushi_spacing_between_large
                        )
                        val sessionData: WRSessionData? = fragment.viewModel?.sessionData
                        // The session data and its draft must be non-null here, because both are
                        // dereferenced with !!.
                        val reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>? =
                            sessionData!!.draft!!.reviewTags
                        var selectedTags: ArrayList<ReviewTagItemData>? = reviewTags?.get(selectionData.type)
                        // A group with no tags stored in the draft starts with an empty selection.
                        if (selectedTags == null) {
                            selectedTags = ArrayList<ReviewTagItemData>()
                        }

                        selectionData.selectedTags = selectedTags
                        tagSelectionView.setData(selectionData)
                        // Only the first tag view takes focus
                        if (isFirst) {
                            tagSelectionView.setFocus(false)
                            isFirst = false
                        }
                    }

                    fragment.binding?.etComment?.clearFocus()

                    KeyboardHelper.hideKeyboard(act)
                }

                fragment.onReviewTagsRendered()
            }

            else -> {
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    val notFinishing: Boolean = !activity.isFinishing
                    // The toast shows only when the activity is neither destroyed nor finishing.
                    if ((if (!activity.isDestroyed and notFinishing) activity else null) != null) {
                        Toast.makeText(
                            fragment.context,
                            ResourceHelper.getFormattedString(R.string.limit_exceeded, 10),
                            0
                        ).show()
                    }
                }
            }
        }
    }
}
