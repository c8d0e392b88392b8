package com.zomato.ui.atomiclib.data.stepper

import java.io.Serializable

/** Whether a stepper takes taps. */
sealed class StepperState : Serializable {
    object EnabledState : StepperState()

    /** The stepper shows but takes no taps. Every instance is the same state. */
    class DisabledState : StepperState() {
        override fun equals(other: Any?): Boolean = other is DisabledState
        override fun hashCode(): Int = DisabledState::class.java.hashCode()
    }
}
