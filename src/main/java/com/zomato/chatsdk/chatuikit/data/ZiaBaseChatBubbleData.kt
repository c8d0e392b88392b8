/*
 * Holds the content and state of one Zia chat bubble: messages, buttons, interactive child
 * options, ttl, sender, timing, delivery and read state, and styling. Ordering against other
 * collection items goes through ChatCollectionData.ChatCollectionComparator. Refreshing from
 * another item goes through BaseBubbleData.BaseBubbleUpdater, and then the child options'
 * visibility is set again from that item.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Only isLastMessageInCollection defaults to true. The other optional state starts as null until
 * set.
 */
data class ZiaBaseChatBubbleData(
    override val topLevelMessages: List<ZiaLabelText>,
    override val buttonsData: List<ButtonData>?,
    override val interactiveChildOptions: ZiaInteractiveChildOptions,
    override val ttl: Long,
    override var type: String? = null,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData,
    override var timeData: TextData?,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = true,
    override var isLastMessageInWindow: Boolean? = null,
    override var replyData: ReplyData? = null,
    override var deliveryStatus: DeliveryStatus? = null,
    override var deliveryStatusColor: ColorData? = null,
    override var hasPrimaryUserRead: Boolean? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    override var isExpired: Boolean? = null,
    override var bubbleLeftIcon: IconData? = null,
    override var bubbleLeftIconPopUp: AlertData? = null,
    override var bubbleColor: ColorData? = null

) : ZiaBaseChatBubbleDataInterface {

    /**
     * Delegating keeps this bubble sorted by the same rule as every other ChatCollectionData in
     * the list.
     */
    override fun compareTo(other: ChatCollectionData): Int {
        return ChatCollectionData.ChatCollectionComparator.compare(this, other)
    }

    /**
     * The shared fields are copied first. Visibility is then written onto this bubble's own
     * options object, so an item of any other type, or a missing value, hides the options.
     */
    override fun updateMessageBody(data: ChatCollectionData) {
        BaseBubbleData.BaseBubbleUpdater.update(this, data)
        // Child options stay visible only if the incoming bubble's options are visible
        interactiveChildOptions.visibility = (data as? ZiaBaseChatBubbleData)?.interactiveChildOptions?.visibility ?: false
    }
}
