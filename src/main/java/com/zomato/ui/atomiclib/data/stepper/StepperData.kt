package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import java.io.Serializable

/**
 * A stepper (- count +): its [quantity], the kind of stepper [stepperConfigType] ("small",
 * "medium", "normal"), whether it takes taps, its limit and colours.
 */
data class StepperData(
    @SerializedName("type") @Expose
    val stepperConfigType: String? = null,
    @SerializedName("count") @Expose
    var quantity: Int = 0,
    @Transient
    var stepperState: StepperState = StepperState.EnabledState,
    @SerializedName("limit_config") @Expose
    val limitConfig: BaseLimitConfigData? = null,
    @SerializedName("color_config") @Expose
    val colorConfig: StepperColorConfig? = null
) : Serializable {
    /** Same as [quantity]. */
    var count: Int
        get() = quantity
        set(value) {
            quantity = value
        }

    /**
     * The ZStepper size of [stepperConfigType]: "small" and "medium" their sizes, any other kind
     * ("normal", or none) the large one.
     */
    val sizeType: Int
        get() = when (stepperConfigType?.lowercase()) {
            "small" -> com.zomato.ui.atomiclib.molecules.ZStepper.SIZE_SMALL
            "medium" -> com.zomato.ui.atomiclib.molecules.ZStepper.SIZE_MEDIUM
            else -> com.zomato.ui.atomiclib.molecules.ZStepper.SIZE_LARGE
        }
}
