package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted when the leaderboard shown must be reloaded (the user's standing changed). */
object LeaderBoardUpdateEvent : EventKeyProvider {
    override fun getKey(): String = "leader_board_update_event"
}
