/*
 * Observer whose type chooses what an observed value updates on the search fragment. Type 0 binds
 * SearchBarData to the search bar, type 1 applies a gradient to the recycler view, and every other
 * type posts work built from a ListActionData onto the recycler view. Type 0 also saves the data
 * on the fragment, where SearchBarClickListener reads it when the bar is clicked.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.data.FilterActionData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.interfaces.ListActionData
import com.zomato.ui.lib.data.tab.SearchBarData
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener

class SearchBarObserver(
    private val type: Int,
    private val fragment: SearchV14Fragment
) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val searchBarData1 = data as SearchBarData?
                fragment.searchBarData = searchBarData1
                if (searchBarData1 == null) {
                    // A null value only hides the bar; icons, hint, text and listeners set by an
                    // earlier value are left as they were.
                    fragment.searchBar?.visibility = View.GONE
                } else {
                    fragment.searchBar?.visibility = View.VISIBLE
                    searchBarData1.leadingIcon?.apply {
                        fragment.searchBar?.setupLeftIcon(this)
                    }
                    fragment.searchBar?.setLeftIconBackground(
                        ResourceHelper.getDrawable(R.drawable.nitro_toolbar_feedback)
                    )
                    fragment.searchBar?.hint =
                        searchBarData1.placeHolder ?: ResourceHelper.getString(R.string.tabbed_order_search_hint)
                    // Missing search text becomes an empty string, so setSearchBarText always
                    // receives a non-null value.
                    val text = searchBarData1.searchText?.text ?: ""
                    fragment.setSearchBarText(text)
                    // Each non-null value sends two impression events: one from the bar's tracking
                    // list when that list exists, and one for the trailing icon, which is passed
                    // even when it is null.
                    searchBarData1.trackingDataList?.apply {
                        UiKitTracker.trackEvent(
                            BaseTrackingData.createFromTrackingList(this),
                            "impression",
                            null,
                            null,
                            null
                        )
                    }
                    UiKitTracker.trackEvent(
                        searchBarData1.trailingIconData,
                        "impression",
                        null,
                        null,
                        null
                    )
                    fragment.searchBar?.setupRightIcon(searchBarData1.trailingIconData)
                    // filterData stays null unless the trailing icon's click action carries a
                    // FilterActionData; any other actionData type gives the listener null filter
                    // data.
                    var filterData: FilterActionData? = null
                    searchBarData1.trailingIconData?.clickAction?.also {
                        filterData = it.actionData as? FilterActionData
                    }
                    fragment.searchBar?.setRightFilterClickListener(
                        SnippetClickListener(
                            searchBarData1,
                            5,
                            fragment,
                            filterData
                        )
                    )
                }
            }
            1 -> {
                val colorData = data as GradientColorData?
                fragment.recyclerView?.also {
                    ViewUtils.applyGradientBackground(it, colorData)
                }
            }
            else -> {
                val container = fragment.recyclerView
                val runnable = data as ListActionData?
                container?.post(androidx.camera.camera2.internal.m(runnable, 29, fragment))
            }
        }
    }
}
