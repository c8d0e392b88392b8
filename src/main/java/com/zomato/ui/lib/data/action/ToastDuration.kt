package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** How long a toast stays on screen. */
enum class ToastDuration {
    @SerializedName("short") SHORT,
    @SerializedName("long") LONG
}
