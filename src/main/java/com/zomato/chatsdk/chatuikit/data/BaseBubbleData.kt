package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData

/**
 * A message drawn as a bubble: besides the message facts it has a reply preview, a delivery
 * state, an expiry flag and an optional icon beside the bubble.
 */
interface BaseBubbleData : ChatCollectionData {
    var replyData: ReplyData?
    var deliveryStatus: DeliveryStatus?
    var deliveryStatusColor: ColorData?
    var isExpired: Boolean?
    val ziaBaseMetaData: ZiaBaseMetaData?
    var bubbleLeftIcon: IconData?
    var bubbleLeftIconPopUp: AlertData?
    var bubbleColor: ColorData?

    /**
     * Copies what the server may change about a message (time, server id, delivery and read
     * state, expiry) from a newer copy onto the bubble on screen.
     */
    object BaseBubbleUpdater {
        fun update(target: BaseBubbleData, data: ChatCollectionData) {
            target.timestamp = data.timestamp
            target.timeData = data.timeData
            target.internalMessageId = data.internalMessageId ?: target.internalMessageId
            target.hasPrimaryUserRead = data.hasPrimaryUserRead ?: target.hasPrimaryUserRead
            if (data is BaseBubbleData) {
                target.deliveryStatus = data.deliveryStatus ?: target.deliveryStatus
                target.deliveryStatusColor = data.deliveryStatusColor ?: target.deliveryStatusColor
                target.isExpired = data.isExpired ?: target.isExpired
            }
        }
    }
}
