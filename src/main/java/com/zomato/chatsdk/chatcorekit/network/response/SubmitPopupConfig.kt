package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's popups for the new-ticket form: one while the ticket is raised and one when that
 * fails, and the same pair for the attachment upload. Any of them may be missing, and the screen
 * then builds its own default popup.
 */
data class SubmitPopupConfig(
    @SerializedName("raise_ticket_progress_popup_config")
    @Expose
    val raiseTicketProgressPopupConfig: ProgressPopupConfig? = null,
    @SerializedName("raise_ticket_error_popup_config")
    @Expose
    val raiseTicketErrorPopupConfig: ProgressPopupConfig? = null,
    @SerializedName("upload_progress_popup_config")
    @Expose
    val uploadProgressPopupConfig: ProgressPopupConfig? = null,
    @SerializedName("upload_error_popup_config")
    @Expose
    val uploadErrorPopupConfig: ProgressPopupConfig? = null
) : Serializable
