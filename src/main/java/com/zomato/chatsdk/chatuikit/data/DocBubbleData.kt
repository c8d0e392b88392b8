/*
 * Holds what a chat bubble for a document needs to render: text, reply, delivery and read state,
 * owner, timestamps, download state, progress colour, file icon, display name and media metadata.
 * It implements DocBubbleDataInterface and hands ordering and message-body updates to that
 * interface's default implementations.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so reassigning a
 * var such as isDownloading or path changes equality and hashCode.
 */
data class DocBubbleData (
    override var path: String,
    override val text: TextData,
    override val linkColor: ColorData?,
    override var isExpanded: Boolean,
    override var leftIcon: IconData? = null,
    override var replyData: ReplyData?,
    override var deliveryStatus: DeliveryStatus? = null,
    override var deliveryStatusColor: ColorData? = null,
    override var hasPrimaryUserRead: Boolean?,
    override var isExpired: Boolean? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData,
    override var timeData: TextData?,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = null,
    override var isLastMessageInWindow: Boolean? = null,
    override var bubbleLeftIcon: IconData? = null,
    override var bubbleLeftIconPopUp: AlertData? = null,
    override var bubbleColor: ColorData? = null,
    override var key: String? = null,
    override var isDownloading: Boolean = false,
    override val progressColorData: ColorData?,
    override val icon : ImageData?,
    override val displayFileName : TextData?,
    override val docMediaData : MediaMetaData?
) : DocBubbleDataInterface {
    /**
     * Ordering against any ChatCollectionData uses the interface's shared comparison unchanged.
     */
    override fun compareTo(other: ChatCollectionData): Int = super.compareTo(other)
    /**
     * Updating from another message runs only the interface's default logic, with no
     * document-specific handling added here.
     */
    override fun updateMessageBody(data: ChatCollectionData) {
        super.updateMessageBody(data)
    }
}
