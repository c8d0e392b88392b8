package com.daldelia.quickdelivery.ui.screens.print.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a print document upload: the id of the print job made of it, the secret key that
 * opens its preview and the upload's status.
 */
data class UploadFileResponse(
    @SerializedName("id") @Expose
    val id: Long? = null,
    @SerializedName("secret_key") @Expose
    val secretKey: String? = null,
    @SerializedName("status") @Expose
    val status: String? = null
) : Serializable
