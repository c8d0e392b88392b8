package com.calvizo.calvizoCommonsKit.ui.customviews

import android.content.Context
import android.util.AttributeSet
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * The add-to-cart stepper of the quick-delivery product cards: a [ZStepper] that also carries the
 * card's call-to-action ([bCtaData]), which it shows in place of the add button when present.
 */
class BStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZStepper(context, attrs, defStyleAttr) {

    /** The card's call-to-action, or null when the stepper acts as a plain add-to-cart stepper. */
    var bCtaData: BCtaData? = null
        private set

    /** Lets the stepper take taps again. */
    fun enableStepper() {
        enable()
    }

    fun setBCtaData(data: BCtaData?) {
        bCtaData = data
    }
}
