package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.textViews.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * A stepper customisation row, built in code by StepperCustomisationRenderer: the option's name,
 * its price and a stepper, found by their ids.
 */
class StepperCustomisationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameText: ZTextView = itemView.findViewById(R.id.titleTV)
    val priceText: ZTextView = itemView.findViewById(R.id.subtitleTV)
    val zStepper: ZStepper = itemView.findViewById(R.id.dish_stepper)
}
