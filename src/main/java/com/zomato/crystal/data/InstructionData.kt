package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A cooking instruction the user wrote for one item of the order. */
class InstructionData(
    @SerializedName("instruction") @Expose
    val instruction: String? = null,
    /** Sent back with the instruction when it is posted. */
    @SerializedName("postback_params") @Expose
    val postbackParams: String? = null
) : Serializable
