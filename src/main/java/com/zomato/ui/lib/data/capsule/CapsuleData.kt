package com.zomato.ui.lib.data.capsule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How a capsule input behaves; [type] 0 is a read-only capsule that takes no editor actions. */
data class CapsuleData(
    @Expose @SerializedName("type") val type: Int? = null
) : Serializable
