/*
 * Builds and binds a customisation row with a name, a price and a quantity stepper.
 * createViewHolder assembles the row in code as a horizontal LinearLayout holding a weighted title
 * view, a subtitle view and a ZStepper, each with a fixed id. bindView sets the stepper count from
 * the item's quantity and installs a StepperInterfaceImpl over the menu item, the data and the
 * current listener. It then fills the name and price and marks the menu item as displayed.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.StepperCustomisationViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.StepperInterfaceImpl
import com.library.zomato.ordering.menucart.views.StepperInteractionListener
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.ui.android.textViews.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class StepperCustomisationRenderer(var stepperListener: StepperInteractionListener) :
    UniversalViewRenderer<StepperCustomisationData, StepperCustomisationViewHolder>(StepperCustomisationData::class.java) {

    override fun bindView(
        item: StepperCustomisationData,
        holder: StepperCustomisationViewHolder?
    ) {
        val modifiedItem = item
        val modifiedHolder = holder
        super.bindView(modifiedItem, modifiedHolder)
        modifiedHolder?.apply {
            // The listener is read at bind time, so reassigning stepperListener affects only rows
            // bound afterwards.
            val stepperInteractionListener: StepperInteractionListener =
                stepperListener
            val zMenuItem = modifiedItem.zMenuItem
            zStepper.setCount(zMenuItem.quantity)
            zStepper.setStepperInterface(
                StepperInterfaceImpl(
                    zMenuItem,
                    modifiedItem,
                    stepperInteractionListener
                )
            )
            nameText.text = zMenuItem.name
            // A price of exactly 0.0 shows blank text. Any other price is formatted with the
            // currency placed before or after it according to isCurrencySuffix.
            if (zMenuItem.price == 0.0) {
                priceText.text = ""
            } else {
                priceText.text = CartUtils.formatPrice(
                    modifiedItem.currency,
                    zMenuItem.price,
                    modifiedItem.isCurrencySuffix
                )
            }
            // Sets a flag on the shared model object on every bind.
            zMenuItem.isDisplayed = true
        }
    }

    override fun createViewHolder(parent: ViewGroup): StepperCustomisationViewHolder {

        val context = parent.context

        val mainLayout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // The macro spacing becomes the row's bottom padding.
        val imgMargin = getDimensionPixel(R.dimen.sushi_spacing_macro, context)

        val generalPadding = getDimensionPixel(R.dimen.sushi_spacing_base, context)

        // One params object is shared by the subtitle and the stepper, so a change to it affects
        // both.
        val linearLayoutParamsMacroSpacing = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER_VERTICAL }

        val stepper = ZStepper(context).apply {
            id = R.id.dish_stepper
        }
        val titleTV = ZTextView(context).apply {
            id = R.id.titleTV
        }
        val subtitleTV = ZTextView(context).apply {
            id = R.id.subtitleTV
        }

        mainLayout.setPadding(generalPadding, 0, generalPadding, imgMargin)

        val smallerPadding = getDimensionPixel(R.dimen.sushi_spacing_extra, context)
        // The right padding keeps the subtitle off the stepper.
        subtitleTV.setPadding(0, 0, smallerPadding, 0)

        titleTV.setPadding(0, 0, 0, 0)

        // Width 0 with weight 1 gives the title all leftover width, which pushes the subtitle and
        // stepper to the right end.
        val titleLinearLayoutParams =
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                .apply { gravity = Gravity.CENTER_VERTICAL }

        // The add order fixes the left-to-right order: title, subtitle, stepper.
        mainLayout.addView(titleTV, titleLinearLayoutParams)
        mainLayout.addView(subtitleTV, linearLayoutParamsMacroSpacing)
        mainLayout.addView(stepper, linearLayoutParamsMacroSpacing)

        return StepperCustomisationViewHolder(mainLayout)
    }
}
