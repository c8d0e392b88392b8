/*
 * Defines what a text bubble must expose on top of the shared BaseBubbleData members: its text,
 * link color, expand state and left icon, with the base members redeclared here with matching
 * types.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * text and linkColor are read-only, but isExpanded is mutable, so implementations must let the
 * expand state change after creation.
 */
interface TextBubbleDataInterface: BaseBubbleData {
    val text: TextData
    val linkColor: ColorData?
    var isExpanded: Boolean

    override val messageId: String
    override var internalMessageId: String?
    override var timeData: TextData?
    override var timestamp: Long
    override val owner: OwnerData
    override var replyData: ReplyData?
    override var deliveryStatus: DeliveryStatus?
    override var deliveryStatusColor : ColorData?
    override var isLastMessageInCollection : Boolean?
    override var isLastMessageInWindow : Boolean?
    var leftIcon: IconData?
    override var hasPrimaryUserRead : Boolean?
    override var isExpired: Boolean?
    override val ziaBaseMetaData: ZiaBaseMetaData?
    override var bubbleLeftIcon: IconData?
    override var bubbleLeftIconPopUp: AlertData?
    override var bubbleColor: ColorData?


    override fun compareTo(other: ChatCollectionData) : Int
    override fun updateMessageBody(data: ChatCollectionData)
}
