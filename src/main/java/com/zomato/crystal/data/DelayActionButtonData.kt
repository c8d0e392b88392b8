package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The refresh button beside the header pill: a button whose background, border and prefix icon
 * style the round container it sits in.
 */
class DelayActionButtonData : ButtonData() {
    @SerializedName("border")
    @Expose
    var borderData: Border? = null
}
