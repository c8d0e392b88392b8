/*
 * Lets the item animator animate only animatable items that have an id and shouldAnimate exactly
 * true.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.interfaces.AnimatableData
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZFadeSlideUpDecelerateItemAnimator

class ItemAnimateChecker(val fragment: HomeListFragment) : ZFadeSlideUpDecelerateItemAnimator.ViewTypeFilter {
    override fun accepts(i: Int): Boolean {
        // i is read as an adapter item index, and a null shouldAnimate means no.
        return ListUtils.getItemSafely(i, fragment.adapter.items).let {
            it is AnimatableData && it.id != null && it.shouldAnimate == true
        }
    }
}
