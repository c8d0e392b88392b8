package com.zomato.ui.atomiclib.data.stepper

import java.io.Serializable

/**
 * A stepper ready to be shown: its [count], its kind [stepperType] ("small", "medium", ...),
 * whether it takes taps ([isEnabled]) and its [maxCount] (null for no limit).
 */
data class ZStepperData(
    val count: Int = 0,
    val stepperType: String? = null,
    val isEnabled: Boolean = true,
    val maxCount: Int? = null
) : Serializable {
    companion object {
        /** The stepper of the server's [data]. */
        @JvmStatic
        fun fromStepperData(data: StepperData): ZStepperData = ZStepperData(
            count = data.count,
            stepperType = data.stepperConfigType,
            isEnabled = data.stepperState !is StepperState.DisabledState,
            maxCount = data.limitConfig?.maxCount
        )

        /** Same as [fromStepperData]. */
        @JvmStatic
        fun create(data: StepperData): ZStepperData = fromStepperData(data)
    }
}
