package com.library.zomato.ordering.postordercart.view

import android.view.View

/**
 * Runs once the page's list has laid out new items: the list keeps its bottom padding equal to
 * the footer's height, so the last items can scroll clear of the footer.
 */
class RvItemsLayoutCallback(private val fragment: POCFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val footerHeight = if (fragment.footerContainer.visibility == View.VISIBLE) fragment.footerContainer.measuredHeight else 0
        if (view.paddingBottom != footerHeight) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, footerHeight)
        }
    }
}
