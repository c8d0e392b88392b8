/*
 * Models a chat-collection system message: styled text, optional link and background colors, plus
 * the shared ChatCollectionData fields.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

data class SystemMessageType1Data(
    val message: TextData,
    val linkColor: ColorData?,
    var backgroundColor: ColorData?,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = true,
    override var isLastMessageInWindow: Boolean? = null,
    override var hasPrimaryUserRead: Boolean?,
    override var timeData: TextData? = null) : ChatCollectionData {

    /**
     * Takes only timestamp and internalMessageId from the incoming data; text, colors, owner and
     * read flags keep their current values.
     */
    override fun updateMessageBody(data: ChatCollectionData) {
        timestamp = data.timestamp
        internalMessageId = data.internalMessageId
    }
}
