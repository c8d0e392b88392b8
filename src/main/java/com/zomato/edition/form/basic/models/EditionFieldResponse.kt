/*
 * Form response carrying a status, a message and the field list parsed from the fields key. Any
 * absent key leaves its property null.
 */
package com.zomato.edition.form.basic.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditionFieldResponse(
    @SerializedName("status") @Expose
    val status: String?,
    @SerializedName("message") @Expose
    val message: String?,
    @SerializedName("fields") @Expose
    val fieldList: List<EditionFieldModel>?): Serializable
