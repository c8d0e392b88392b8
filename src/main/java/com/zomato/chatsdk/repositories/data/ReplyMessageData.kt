package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The message a queued message replies to, as sent with it and kept with a failed message: the
 * replied message's internal id, its owner (client id, user id, name), its text, and the icon
 * code or thumbnail image shown in the reply strip.
 */
class ReplyMessageData(
    @SerializedName("internalMessageId")
    @Expose
    private val internalMessageId: String?,
    @SerializedName("ownerClientId")
    @Expose
    private val ownerClientId: Int?,
    @SerializedName("ownerId")
    @Expose
    private val ownerId: String?,
    @SerializedName("ownerName")
    @Expose
    private val ownerName: String?,
    @SerializedName("text")
    @Expose
    private val text: String?,
    @SerializedName("leftIconCode")
    @Expose
    private val leftIconCode: String? = null,
    @SerializedName("thumbImage")
    @Expose
    private val thumbImage: String? = null
) : Serializable {
    fun getInternalMessageId(): String? = internalMessageId

    fun getOwnerClientId(): Int? = ownerClientId

    fun getOwnerId(): String? = ownerId

    fun getOwnerName(): String? = ownerName

    fun getText(): String? = text

    fun getLeftIconCode(): String? = leftIconCode

    fun getThumbImage(): String? = thumbImage
}
