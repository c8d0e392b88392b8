package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * A button the server puts on a chat screen, and the chat action its tap runs. The screen may set
 * it up again with its own button data ([setup]) and colour ([setButtonColor]).
 */
data class ActionButton(
    @SerializedName("button")
    @Expose
    var button: ButtonData? = null,
    @SerializedName("button_action")
    @Expose
    val buttonAction: ChatBaseAction? = null
) : Serializable {

    /** The colour the screen draws the button in, once set. */
    var buttonColor: Int? = null

    /** Shows [buttonData] as the button. */
    fun setup(buttonData: ButtonData?) {
        button = buttonData
    }

    fun setButtonColor(color: Int) {
        buttonColor = color
    }
}
