/*
 * Observes one of two fragment streams, chosen by type. Type 0 binds
 * CustomisationBottomSnackBarData into the bottom snackbar button and title and shows their
 * container, or hides the container when the value is null. Any other type reads the value as a
 * flag that hides the dish stepper when true and shows it when false.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.MultiTypeClickListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BottomSnackBarObserver(private val fragment: BaseMenuCustomizationFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val data = t as CustomisationBottomSnackBarData?
                fragment.apply {
                    if (data != null) {
                        snackbarButton.setButtonData(data.buttonData, R.dimen.dimen_0)
                        // The click listener is built from this emission's data and the fragment,
                        // so a click acts on the latest data bound.
                        snackbarButton.setOnClickListener(MultiTypeClickListener(data, 2, this))
                        ViewUtils2.setZTextData(bottomSnackBarButtonTitle, ZTextData.create(12, data.titleData))
                        bottomSnackBarButtonLL.visibility = View.VISIBLE
                    } else {
                        bottomSnackBarButtonLL.visibility = View.GONE
                    }
                }
            }
            else -> {
                // This is a non-null cast, so a null flag throws instead of leaving the stepper as
                // it was.
                val isSnackBar = t as Boolean
                fragment.apply {
                    if (isSnackBar) {
                        dishStepper.visibility = View.GONE
                    } else {
                        dishStepper.visibility = View.VISIBLE
                    }
                }
            }

        }

    }
}
