package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Identifies a snippet in a list: its [id], and a hash of its contents to tell changes apart. */
data class IdentificationData(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("comparison_hash") @Expose
    val comparisonHash: String? = null
) : Serializable
