package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import com.zomato.ui.atomiclib.molecules.ZStepper

/** A stepper listener that only hears increments and hands them to [onIncreaseClick]. */
class SimpleStepperListener(private val onIncreaseClick: () -> Unit) : ZStepper.StepperInterface {
    override fun onIncrement() = onIncreaseClick()

    override fun onDecrement() = Unit
}
