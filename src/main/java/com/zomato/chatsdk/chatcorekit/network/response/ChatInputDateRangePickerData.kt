package com.zomato.chatsdk.chatcorekit.network.response

import androidx.core.util.Pair
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Content of a "date-range" form field: the button that opens the picker, and the range the user
 * picked (start and end in epoch milliseconds), which is never sent by the server.
 */
class ChatInputDateRangePickerData(
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null
) : ChatInputFieldData() {
    @Transient
    var selectedPair: Pair<Long, Long>? = null

    /** Empty until a range is picked. */
    override fun isEmpty(): Boolean = selectedPair == null
}
