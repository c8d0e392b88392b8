package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.menucart.views.StepperInteractionListener
import com.zomato.ui.atomiclib.molecules.ZStepper

/** Hands the taps on a stepper customisation row's stepper to [listener], with the row's option and data. */
class StepperInterfaceImpl(
    private val zMenuItem: ZMenuItem,
    private val data: StepperCustomisationData,
    private val listener: StepperInteractionListener
) : ZStepper.StepperListener {

    override fun onIncrement() {
        listener.onStepperIncrement(zMenuItem, data)
    }

    override fun onDecrement() {
        listener.onStepperDecrement(zMenuItem, data)
    }

    override fun onLimitReached() {
        listener.onStepperLimitReached(zMenuItem, data)
    }
}
