/*
 * RecommendationScrollTask calls onScrollSettled first, then onItemScrolled when a scroll starts.
 */
package com.library.zomato.ordering.menucart.recommendation

interface RecommendationListener {
    fun onItemScrolled(position: Int)
    fun onScrollSettled()
}
