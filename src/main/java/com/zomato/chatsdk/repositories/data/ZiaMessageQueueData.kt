package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import java.io.Serializable

/**
 * An answer to the bot waiting in the send queue (and kept as JSON while it has not gone out):
 * the text shown, the blueprint of what the bot expects back, whether it is the primary answer to
 * its parent message (whose options it then hides), the parent's internal id, how long the answer
 * stays valid (ttl) and the options picked on an item-selection page.
 */
class ZiaMessageQueueData(
    @SerializedName("text")
    @Expose
    private val text: String?,
    @SerializedName("botAnswerBluePrint")
    @Expose
    private val botAnswerBluePrint: BotAnswerBluePrint?,
    @SerializedName("isPrimaryMessage")
    @Expose
    private val isPrimaryMessage: Boolean,
    @SerializedName("associatedParentMessageId")
    @Expose
    private val associatedParentMessageId: String?,
    @SerializedName("ttl")
    @Expose
    private val ttl: Long,
    @SerializedName("selectedExpectedMessages")
    @Expose
    private val selectedExpectedMessages: List<OptionsItemSelectionV2>? = null
) : Serializable {
    fun getText(): String? = text

    fun getBotAnswerBluePrint(): BotAnswerBluePrint? = botAnswerBluePrint

    fun isPrimaryMessage(): Boolean = isPrimaryMessage

    fun getAssociatedParentMessageId(): String? = associatedParentMessageId

    fun getTtl(): Long = ttl

    /** What the bubble keeps of the answer's option: its blueprint. */
    fun getZiaOptionData(): Serializable? = botAnswerBluePrint

    fun getSelectedExpectedMessages(): List<OptionsItemSelectionV2>? = selectedExpectedMessages
}
