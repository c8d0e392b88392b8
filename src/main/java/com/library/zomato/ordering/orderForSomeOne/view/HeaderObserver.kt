/*
 * Applies observed values to the fragment's header and button. With index 0 the value must be
 * header data, and its title is written into the header's title view. With any other index the
 * value must be a Boolean that enables or disables the proceed container, and it swaps the press
 * animation and background colour to match.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.animation.AnimatorInflater
import androidx.lifecycle.Observer
import com.appsflyer.R
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Index 0 binds the header title; any other index toggles the proceed button's enabled state.
 */
class HeaderObserver(private val fragment: OrderForSomeOneFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // The cast is to a non-null type, so a null emission throws here.
                val orderForSomeOneHeaderData = value as OrderForSomeOneHeaderData
                // R.id.title resolves through the imported com.appsflyer.R, while the colour and
                // animator resources in this file are fully qualified to com.application.zomato.R.
                ViewUtils2.setZTextData(fragment.header.findViewById<ZTextView>(R.id.title), ZTextData.Companion.create(
                    type = 26,
                    data = orderForSomeOneHeaderData.title,
                    colorRes = com.application.zomato.R.color.sushi_black
                ))
            }
            else -> {
                val isEnabled = value as Boolean
                val buttonContainer = fragment.buttonContainer
                buttonContainer.isEnabled = isEnabled
                if (isEnabled) {
                    // When enabled, the container gets the scale press animator and a red
                    // background. When disabled, the animator is cleared so the grey container
                    // gives no press feedback.
                    buttonContainer.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                        buttonContainer.context,
                        com.application.zomato.R.animator.scale_animator
                    )
                    buttonContainer.setBackgroundColor(ResourceHelper.getColor(com.application.zomato.R.color.sushi_red_500))
                } else {
                    buttonContainer.stateListAnimator = null
                    buttonContainer.setBackgroundColor(ResourceHelper.getColor(com.application.zomato.R.color.sushi_grey_400))
                }
            }
        }
    }
}
