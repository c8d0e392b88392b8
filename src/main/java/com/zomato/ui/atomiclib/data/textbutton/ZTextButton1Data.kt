package com.zomato.ui.atomiclib.data.textbutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The server's text button snippet: one [buttonData]. */
data class TextButton1Data(
    @SerializedName("button") @Expose
    val buttonData: ButtonData? = null
) : Serializable

/** A text button row of a list, showing [textButton1Data]. */
data class ZTextButton1Data(
    val textButton1Data: TextButton1Data
) : UniversalRvData
