/*
 * JSON id and value pair for one form field; both stay null when their key is absent.
 */
package com.zomato.edition.form.basic.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditionFieldModel(
    @SerializedName("id") @Expose val id: String?,
    @SerializedName("value") @Expose val value: String?) : Serializable
