package com.library.zomato.ordering.leaderboard

import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the leaderboard grid the row at a position, whose layout config sets its span. */
class LeaderBoardSpanLayoutConfig(val fragment: LeaderBoardFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? =
        ListUtils.getItemOrNull(position, fragment.adapter?.renderedItems)
}
