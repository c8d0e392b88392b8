package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData

/** Steps on a stepper customisation row: the option [item] of the row [data] was stepped up or down, or hit its most. */
interface StepperInteractionListener {
    fun onStepperIncrement(item: ZMenuItem, data: StepperCustomisationData)
    fun onStepperDecrement(item: ZMenuItem, data: StepperCustomisationData)
    fun onStepperLimitReached(item: ZMenuItem, data: StepperCustomisationData)
}
