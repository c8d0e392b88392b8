package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The stepper of a menu item, as the server sends it; [isActive] false disables adding the item.
 * [bottomText] is the line under it (e.g. "customisable"), [shouldHide] hides it and
 * [disabledText] is the out-of-stock tag's text.
 */
open class StepperObject : Serializable {
    @SerializedName("is_active") @Expose
    var isActive: Boolean? = null

    @SerializedName("bottom_text") @Expose
    var bottomText: TextData? = null

    @SerializedName("should_hide") @Expose
    var shouldHide: Boolean? = null

    @SerializedName("disabled_text") @Expose
    var disabledText: TextData? = null
}
