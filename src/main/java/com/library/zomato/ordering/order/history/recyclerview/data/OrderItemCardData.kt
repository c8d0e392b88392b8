package com.library.zomato.ordering.order.history.recyclerview.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A past order shown as a card in the order history; [tabId] opens that order when tapped. */
data class OrderItemCardData(
    val tabId: String? = null
) : UniversalRvData, Serializable
