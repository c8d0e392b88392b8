/*
 * Maps view model loading states onto the product list screen. For a fresh load it switches
 * between the list and the full-screen loading/error overlay. For a page load it sets the
 * adapter's load-more footer. Its other kind performs the server-sent actions in the fragment's
 * activity.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.view.View
import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.models.ActionListData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.quickdelivery.base.action.ActionManager
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class ProductListingStateObserver(
    private val fragment: ProductListingFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kind 0 handles overlay states. Any other kind treats the value as an action list and
        // passes a non-null action list to ActionManager.
        when (kind) {
            0 -> {
                // This is a non-null cast, so a null or differently typed value throws.
                val type = value as LoadingErrorOverlayDataType
                when (type.apiRequestType) {
                    ApiRequestType.DEFAULT -> {
                        // NONE means the fresh load finished, so any load-more footer is closed
                        // too.
                        if (type.state == LoadingErrorState.NONE) {
                            fragment.adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        }
                        val overlay = fragment.binding.loadingErrorOverlay
                        // Every state except NONE, such as loading, error or empty, hides the list
                        // behind the overlay.
                        when (type.state) {
                            LoadingErrorState.NONE -> {
                                fragment.binding.productsRv.visibility = View.VISIBLE
                                overlay.visibility = View.GONE
                            }
                            else -> {
                                fragment.binding.productsRv.visibility = View.GONE
                                overlay.visibility = View.VISIBLE
                            }
                        }
                        // The overlay receives the state even when NONE has just hidden it.
                        overlay.setData(type)
                    }
                    // Maps page states to footer states: LOADING gives STARTED, ERROR or EMPTY
                    // give ERROR, and anything else gives FINISHED. The state object is passed
                    // along with it.
                    ApiRequestType.PAGINATED -> {
                        fragment.adapter?.let { adapter ->
                            val loadMoreState = when (type.state) {
                                LoadingErrorState.LOADING -> UniversalAdapter.LoadMoreRequestState.STARTED
                                LoadingErrorState.ERROR, LoadingErrorState.EMPTY -> UniversalAdapter.LoadMoreRequestState.ERROR
                                else -> UniversalAdapter.LoadMoreRequestState.FINISHED
                            }
                            // Nothing happens when the fragment has no adapter.
                            adapter.setLoadMoreState(loadMoreState, type)
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                (value as ActionListData?)?.actions?.let { actions ->
                    ActionManager.performActions(fragment.activity, actions)
                }
            }
        }
    }
}
