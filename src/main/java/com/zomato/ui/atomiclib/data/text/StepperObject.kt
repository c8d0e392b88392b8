package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The stepper of a menu item, as the server sends it; [isActive] false disables adding the item. */
open class StepperObject : Serializable {
    @SerializedName("is_active") @Expose
    var isActive: Boolean? = null
}
