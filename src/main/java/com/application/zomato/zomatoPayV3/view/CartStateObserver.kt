/*
 * Applies one kind of cart state change to a ZomatoPayV3CartFragment, with the caseId chosen at
 * construction selecting the branch and the untyped value cast to what that branch needs.
 * Depending on the branch, it toggles the badge and label colour from optional text, pushes
 * payload updates computed by the fragment's curator into the adapter and sticky snippet, shows an
 * empty state through the host activity, replaces the sticky snippet, or refreshes the page. It
 * reads the fragment's curator and cartPageService and casts their values to ZomatoPayV3Curator
 * and CartPageService.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.zomatoPayV3.ZomatoPayV3Curator
import com.application.zomato.zomatoPayV3.network.CartPageService
import com.library.zomato.ordering.menucart.views.MenuCustomizationViewEvents
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Observer for state updates of [ZomatoPayV3CartFragment]; [caseId] selects which update this instance handles.
 */
class CartStateObserver(val caseId: Int, val fragment: ZomatoPayV3CartFragment) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseId) {
            0 -> {
                // A null text hides the badge and turns the label black; a non-null text fills and
                // shows the badge and turns the label white.
                val data = t as ZTextData?
                if (data == null) {
                    fragment.binding.badgeContainer.visibility = View.GONE
                    // The label colour is only changed while the fragment has a context; otherwise
                    // it keeps its previous colour.
                    fragment.context?.let {
                        fragment.binding.labelText.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.sushi_black
                            )
                        )
                    }
                } else {
                    fragment.binding.badgeContainer.visibility = View.VISIBLE
                    ViewUtils2.applyZTextDataDefaults(fragment.binding.badgeText, data)
                    fragment.context?.let {
                        fragment.binding.labelText.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.sushi_white
                            )
                        )
                    }
                }
            }
            1 -> {
                // The curator maps the set of string pairs onto position and payload entries for
                // the adapter's current items, and each entry updates one adapter position.
                val set = t as Set<Pair<String, String>>
                (fragment.curator.value as ZomatoPayV3Curator).getPayloadUpdates(fragment.getAdapter().items, set).forEach { (position, payload) ->
                    fragment.getAdapter().updateItem(position, payload)
                }
                (fragment.cartPageService.value as CartPageService).getPageResponse()?.let {
                    // The sticky snippet is rebuilt only when a page response exists and has
                    // topStickySnippetData, and the same set of changes is applied to it.
                    it.topStickySnippetData?.let {it1 ->
                        fragment.setTopStickySnippet(
                            (fragment.curator.value as ZomatoPayV3Curator).getUpdatedStickySnippet(it1, set)
                        )
                    }
                }
            }
            2 -> {
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // A host activity that does not implement MenuCustomizationViewEvents gets
                        // no empty state.
                        if (activity is MenuCustomizationViewEvents) {
                            activity.showEmptyState()
                        }
                    }
                }
            }
            3 -> {
                // A null value is passed straight through to setTopStickySnippet.
                fragment.setTopStickySnippet(t as SnippetResponseData?)
            }
            else -> {
                // Any caseId other than 0 to 3 lands here and ignores t.
                fragment.refreshPage()
            }
        }
    }
}
