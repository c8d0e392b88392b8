/*
 * Defines the contract for a Zia chat bubble by joining BaseBubbleData and ZiaBaseUIData. It adds
 * bubble content (messages, buttons, child options, ttl, type) and narrows which inherited members
 * are read-only and which are mutable. Implementations must supply ordering and in-place updating.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

interface ZiaBaseChatBubbleDataInterface : BaseBubbleData, ZiaBaseUIData {

    val topLevelMessages: List<ZiaLabelText>
    /**
     * Nullable, unlike topLevelMessages, which must always be given.
     */
    val buttonsData: List<ButtonData>?
    val interactiveChildOptions: ZiaInteractiveChildOptions
    val ttl: Long
    /**
     * Mutable, so the type may be changed after construction.
     */
    var type: String?
    override val ziaBaseMetaData: ZiaBaseMetaData?
    override val messageId: String
    /**
     * Unlike messageId, this id is nullable and can be reassigned.
     */
    override var internalMessageId: String?
    override val owner: OwnerData
    override var timeData: TextData?
    override var timestamp: Long
    override var isLastMessageInCollection: Boolean?
    override var isLastMessageInWindow: Boolean?
    override var replyData: ReplyData?
    override var deliveryStatus: DeliveryStatus?
    override var deliveryStatusColor: ColorData?
    override var hasPrimaryUserRead: Boolean?
    override var isExpired: Boolean?
    override var bubbleLeftIcon: IconData?
    override var bubbleLeftIconPopUp: AlertData?
    override var bubbleColor: ColorData?

    override fun compareTo(other: ChatCollectionData): Int
    /**
     * Changes this item in place from the given one. The argument may be any ChatCollectionData,
     * not only a bubble.
     */
    override fun updateMessageBody(data: ChatCollectionData)
}
