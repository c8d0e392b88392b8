package com.application.zomato.search.events.model

import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import com.zomato.ui.android.mvvm.recyclerview.IdentifiableData

/** The rail of event collections at the top of the events list, shown as the row of [type]. */
class EventCtlHorizontalRvData(val ctls: List<EventCtl>, private val type: Int) : RecyclerViewData, IdentifiableData {
    override fun getType(): Int = type

    override val dataId: Int
        get() = type
}
