/*
 * Routes observed values into the fragment. With index 0, a non-null list item is passed to the
 * adapter's updateItem. With any other index, a nullable Boolean controls the shimmer placeholder.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Index 0 passes an item to the adapter; any other index shows or hides the shimmer.
 */
class ShimmerObserver(private val fragment: OrderForSomeOneFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val data = value as UniversalRvData?
                if (data != null) {
                    fragment.adapter?.updateItem(data)
                }
            }
            else -> {
                val isShowShimmer = value as Boolean?
                isShowShimmer?.let {
                    fragment.shimmerView.apply {
                        if (it) {
                            visibility = View.VISIBLE
                            startShimmerAnimation()
                        } else {
                            visibility = View.GONE
                            stopShimmerAnimation()
                        }
                    }
                }
            }
        }
    }
}
