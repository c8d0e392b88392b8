/*
 * Handles two FeedFragment streams, chosen by the index given at construction. Index 0 takes a
 * FeedResponse and acts only for the host app type checked below. It can clear the cart, then
 * resets paging, forwards meta to transparentBackListener, places the refresh spinner, and shows
 * or hides the search bar. Any other index asks the view model to fetch refresh data.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesHolder
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.common.helpers.CartStateHelper
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.library.zomato.ordering.utils.OrderingHelpers

class FeedRefreshObserver(private val fragment: FeedFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val response = value as FeedResponse?
                if (HostAppHelper.getHostAppType() == HostAppType.ZOMATO) {
                    // When the response flags offloading, all stored cart state is wiped: id and
                    // promo code are set to empty strings, the created time is set to -1, the
                    // handler's cart is cleared, and null is posted.
                    if (response?.meta?.isBInZOffloadingFeed == true) {
                        val preferences = PreferencesHolder.preferences
                        preferences.putString("cart_id", "")
                        preferences.putString("promo_code", "")
                        synchronized(preferences) {
                            // This write goes straight to SharedPreferences under a lock on the
                            // holder, and is skipped when sharedPreferences is null.
                            preferences.sharedPreferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
                        }
                        QuickDeliveryLib.getCartHandler().clearCart()
                        // postValue lets this run off the main thread; observers receive the null
                        // later on the main thread.
                        CartStateHelper.cartLiveData.postValue(null)
                        fragment.isCartCleared = true
                    }
                    // Paging resets for each response in this branch, including a null one.
                    fragment.pageNumber = 0
                    // A null response passes null meta and theme; FeedActivity.onMetaChanged
                    // ignores a null meta.
                    fragment.transparentBackListener?.onMetaChanged(response?.meta, response?.layoutConfig?.statusBar?.theme)
                    // The spinner starts at topOffset and ends at 1.8 times it, truncated. For
                    // example, a topOffset of 100 gives 100 and 180.
                    fragment.getBinding().refreshLayout.setProgressViewOffset(false, fragment.topOffset, (fragment.topOffset * 1.8).toInt())
                    // The search bar is shown only when the feed contains a widget of type 136
                    val searchBarWidget = response?.objects?.firstOrNull { it.type == 136 }
                    if (searchBarWidget != null) {
                        fragment.getBinding().searchBar.visibility = View.VISIBLE
                        val context = fragment.context
                        // If the fragment is detached, context is null and the bar is shown
                        // without its icon tint.
                        if (context != null) {
                            fragment.getBinding().searchBar.setIconColor(OrderingHelpers.getColorFromAttr(R.attr.themeColor500, context))
                        }
                    } else {
                        fragment.getBinding().searchBar.visibility = View.GONE
                    }
                }
            }
            else -> fragment.viewModel.fetchRefreshData()
        }
    }
}
