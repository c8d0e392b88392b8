/*
 * Holds one text chat bubble's content and display state and implements TextBubbleDataInterface.
 * It passes ordering and in-place updates on to shared helpers, so this class adds no logic of its
 * own.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * As a data class, equals, hashCode and copy use every constructor property, mutable ones
 * included, so changing a var such as deliveryStatus also changes equality. hasPrimaryUserRead is
 * nullable but has no default, so it must be passed.
 */
data class TextBubbleData(
    override val text: TextData,
    override val linkColor: ColorData?,
    override var isExpanded: Boolean,
    override val messageId: String,
    override var internalMessageId: String?,
    override var timeData: TextData?,
    override var timestamp: Long,
    override val owner: OwnerData,
    override var replyData: ReplyData?,
    override var deliveryStatus: DeliveryStatus? = null,
    override var deliveryStatusColor: ColorData? = null,
    override var isLastMessageInCollection: Boolean? = null,
    override var isLastMessageInWindow: Boolean? = null,
    override var leftIcon: IconData? = null,
    override var hasPrimaryUserRead: Boolean?,
    override var isExpired: Boolean? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    override var bubbleLeftIcon: IconData? = null,
    override var bubbleLeftIconPopUp: AlertData? = null,
    override var bubbleColor: ColorData? = null,
) : TextBubbleDataInterface {

    override fun compareTo(other: ChatCollectionData): Int =
        ChatCollectionData.ChatCollectionComparator.compare(this, other)
    override fun updateMessageBody(data: ChatCollectionData) {
        BaseBubbleData.BaseBubbleUpdater.update(this, data)
    }
}
