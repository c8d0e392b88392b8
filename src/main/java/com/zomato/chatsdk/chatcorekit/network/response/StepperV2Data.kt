package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/**
 * An item the user picks a count of: its labels, price, picture and tag, and the stepper action.
 */
data class StepperV2Data(
    @SerializedName("labels")
    @Expose
    val labels: List<TextData>? = null,
    @SerializedName("price")
    @Expose
    val price: TextData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("tag")
    @Expose
    val tag: TagData? = null,
    @SerializedName("action")
    @Expose
    val action: ChatBaseAction? = null
) : Serializable
