package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A header button that also names the kind of action it performs. */
open class ButtonDataWithActionType : ButtonData() {
    @Expose
    @SerializedName("action_type")
    var actionType: String? = null
}
