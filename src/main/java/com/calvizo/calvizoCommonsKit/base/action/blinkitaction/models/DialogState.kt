package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.SerializedName

/** Whether a dialog action opens its dialog or closes it. */
enum class DialogState {
    @SerializedName("open")
    open,

    @SerializedName("close")
    close
}
