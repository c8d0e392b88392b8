package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38

/**
 * The stepper of a hero-rail dish ([data] in [holder]): each step changes the dish's stepper
 * quantity and shows it; the quantity never goes below 0.
 */
class DishStepperListener(
    private val holder: MenuDishViewHolder,
    private val data: ImageTextSnippetDataType38
) : ZStepper.StepperInterface {

    override fun onIncrement() {
        val stepper = data.stepperData ?: return
        stepper.quantity += 1
        holder.dishStepper.setCount(stepper.quantity)
    }

    override fun onDecrement() {
        val stepper = data.stepperData ?: return
        stepper.quantity = (stepper.quantity - 1).coerceAtLeast(0)
        holder.dishStepper.setCount(stepper.quantity)
    }
}

/** The bookmark icon of a hero-rail dish ([data] in [holder]): a tap flips it, animating the save. */
class BookmarkClickListener(
    private val holder: MenuDishViewHolder,
    private val data: ImageTextSnippetDataType38
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val icon = holder.bookmarkIcon
        icon.setChecked(!icon.isChecked, true)
    }
}
