/*
 * Polling request body whose only field, retryCount, is serialized under the retry_count key.
 */
package com.zomato.edition.form.basic.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditionFormBasicPollingRequest(
        @SerializedName("retry_count") @Expose
        val retryCount: Int
) : Serializable
