/*
 * Gson model of the reply to a redeem post: status, message, transaction status and an optional
 * alert dialog. Every field is nullable and defaults to null when missing. @Expose matters only
 * when Gson is set to exclude unexposed fields, and Serializable lets the object be put in a
 * Bundle.
 */
package com.zomato.library.editiontsp.redeem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import java.io.Serializable

data class EditionRedeemPostResponse(

    @Expose
    @SerializedName(value = "status")
    val status: String? = null,

    @Expose
    @SerializedName(value = "message")
    val message: String? = null,

    @Expose
    @SerializedName(value = "transaction_status")
    val transactionStatus: String? = null,

    @Expose
    @SerializedName(value = "alert")
    val alertDialog: EditionAlertDialogData? = null,

) : Serializable
