package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.SerializedName

/** Where a button sits in its row; [alignment] is its name in the server's data. */
enum class ButtonAlignment(val alignment: String) {
    @SerializedName("left") LEFT("left"),
    @SerializedName("center") CENTER("center"),
    @SerializedName("right") RIGHT("right")
}
