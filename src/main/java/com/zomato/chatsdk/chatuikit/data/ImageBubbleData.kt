/*
 * Holds what is needed to render one image message in a chat, with every property of
 * ImageBubbleDataInterface overridden as a constructor parameter. Properties declared var, such as
 * image, deliveryStatus, timestamp and processed, can be changed after creation, while val
 * properties stay fixed; many optional ones default to null, so callers pass only what they have.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * As a data class, equals, hashCode and copy cover every constructor property, mutable ones
 * included, so changing a var alters the equality and hash of an existing instance.
 */
data class ImageBubbleData(
    override var image: ImageData,
    override val imageNetworkState: ImageNetworkState,
    override var shouldDownload: Boolean? = null,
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
    override val imageBubbleMetaData: MediaMetaData?,
    override var hasPrimaryUserRead: Boolean?,
    override var isExpired: Boolean? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    override val locationLatitude: Double? = null,
    override val locationLongitude: Double? = null,
    override var bubbleLeftIcon: IconData? = null,
    override var bubbleLeftIconPopUp: AlertData? = null,
    override var bubbleColor: ColorData? = null,
    override val key: String? = null,
    override val localMediaType: LocalMediaType,
    override var processed: Boolean = false
) : ImageBubbleDataInterface
