/*
 * Holds the complete state of one image message in the chat list and meets
 * ZiaImageChatBubbleDataInterface through its constructor properties. Fields declared as var, such
 * as deliveryStatus, timestamp and image, can change after construction. Ordering and body updates
 * are handled by the interface's own logic.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * As a data class, its equals and hashCode cover every constructor property, var ones included, so
 * changing deliveryStatus or timestamp changes its equality and hash. processed and
 * isLastMessageInCollection default to true when omitted.
 */
data class ZiaImageChatBubbleData(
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
    override var bubbleColor: ColorData? = null,
    override var image: ImageData,
    override val imageNetworkState: ImageNetworkState,
    override val key: String? = null,
    override val localMediaType: LocalMediaType,
    override var shouldDownload: Boolean? = null,
    override val locationLatitude: Double? = null,
    override val locationLongitude: Double? = null,
    override val imageBubbleMetaData: MediaMetaData?,
    override var processed: Boolean = true
) : ZiaImageChatBubbleDataInterface {
    // Calls the interface's compareTo through super, so ordering against other ChatCollectionData
    // is decided there.
    override fun compareTo(other: ChatCollectionData): Int = super.compareTo(other)
    // Passes body updates unchanged to the interface's implementation.
    override fun updateMessageBody(data: ChatCollectionData) = super.updateMessageBody(data)
}
