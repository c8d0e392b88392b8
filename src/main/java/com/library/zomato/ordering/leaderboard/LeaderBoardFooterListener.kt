package com.library.zomato.ordering.leaderboard

import com.library.zomato.ordering.home.HomeFooterProvider

/**
 * Footer of the leaderboard list: the app's logo footer, shown after the rows once the list has
 * items.
 */
class LeaderBoardFooterListener(val fragment: LeaderBoardFragment) : HomeFooterProvider() {
    override fun isFooterEnabled(): Boolean = fragment.adapter?.renderedItems?.isNotEmpty() == true
}
