package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/**
 * Key of the event posted when a leaderboard tab's page has loaded; its payload is the tab's id and
 * title as a Pair, so the host can title its tab.
 */
object LeaderBoardTabLoadedEvent : EventKeyProvider {
    override fun getKey(): String = "leader_board_tab_loaded_event"
}
