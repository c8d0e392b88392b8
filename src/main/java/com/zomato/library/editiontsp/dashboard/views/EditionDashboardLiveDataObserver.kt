/*
 * Applies dashboard LiveData to the fragment's header text, item list and month container, chosen
 * by kind. Kind 0 forwards non-null TextData to the interaction listener, and kind 1 appends a
 * non-null list. Any other kind shows or hides the month container. When shown, the container is
 * moved to the top of the item at the view model's scrollPosition and given the full screen
 * height. A null Boolean hides it.
 */
package com.zomato.library.editiontsp.dashboard.views

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.ui.atomiclib.data.text.TextData

public class EditionDashboardLiveDataObserver(
    val kind: Int,
    val fragment: EditionDashboardFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val data = value as TextData?
                if (data != null) {
                    this.fragment.interactionListener?.onTextUpdated(data)
                }
            }
            1 -> {
                val list = value as List<*>?
                if (list != null) {
                    this.fragment.addItemsToList(list)
                }
            }
            else -> {
                val visible = value as Boolean?
                val booleanValue = visible ?: false
                if (booleanValue) {
                    val monthContainer = this.fragment.monthContainer
                    if (monthContainer != null) {
                        monthContainer.visibility = View.VISIBLE
                    }
                    val recyclerView = this.fragment.recyclerView
                    if (recyclerView != null) {
                        val layoutManager = recyclerView.layoutManager
                        if (layoutManager != null) {
                            val indexOfFirstVisible = this.fragment.viewModel.scrollPosition
                            if (indexOfFirstVisible != null) {
                                val firstVisibleItem =
                                    layoutManager.findViewByPosition(indexOfFirstVisible)
                                if (firstVisibleItem != null) {
                                    // The container's top is aligned to the item's top edge, so an
                                    // item whose top is 240 px puts the container at y = 240.
                                    this.fragment.monthContainer?.y =
                                        firstVisibleItem.top.toFloat()
                                    val container = this.fragment.monthContainer
                                    val layoutParams = container?.layoutParams
                                    if (layoutParams != null) {
                                        val activity = this.fragment.getActivity()
                                        if (activity != null) {
                                            // The height comes from
                                            // EditionTSPUtils.getFullScreenHeight for the current
                                            // activity. Assigning layoutParams back makes the view
                                            // lay out again with the new height.
                                            val fullScreenHeight = EditionTSPUtils.getFullScreenHeight(activity)
                                            layoutParams.height = fullScreenHeight
                                            this.fragment.monthContainer?.layoutParams = layoutParams
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val monthContainer = this.fragment.monthContainer
                    if (monthContainer != null) {
                        monthContainer.visibility = View.GONE
                    }
                }
            }
        }
    }
}
