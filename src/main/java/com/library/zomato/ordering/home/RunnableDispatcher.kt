package com.library.zomato.ordering.home

import com.library.zomato.ordering.leaderboard.LeaderBoardFragment

/**
 * Posted work of the ordering screens, picked by [kind]:
 * 1: the leaderboard's user header has been bound and measured; the app bar is laid out again so
 *    its collapse range follows the header's new height.
 */
class RunnableDispatcher(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as LeaderBoardFragment).binding?.toolbarLayout?.requestLayout()
        }
    }
}
