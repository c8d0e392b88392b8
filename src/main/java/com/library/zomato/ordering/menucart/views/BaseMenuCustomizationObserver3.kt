/*
 * Applies each value from a LiveData stream to a BaseMenuCustomizationFragment, with the
 * constructor's type choosing how. Type 0 shows the value as a short toast, type 1 enables or
 * disables the add button and dish stepper together, and any other type shows error text and may
 * resize the sheet.
 */
package com.library.zomato.ordering.menucart.views

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BaseMenuCustomizationObserver3(
    private val fragment: BaseMenuCustomizationFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val message = t as String?
                if (fragment.isAdded) {
                    // The toast is shown only if the fragment is added and its activity is neither
                    // finishing nor destroyed; otherwise the message is dropped without notice.
                    fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            1 -> {
                // This is a non-null cast, so a null value on this stream throws.
                val state = t as Boolean
                fragment.addButton.isEnabled = state
                if (state) {
                    fragment.dishStepper.enable()
                } else {
                    fragment.dishStepper.disable()
                }
            }

            else -> {
                val textData = t as TextData?
                fragment.errorMessageView.apply {
                    ViewUtils2.setTextFromProvidedData(this, textData, null, 6)
                }
                // The resize checks the view model's errorEvent at the moment of emission, not the
                // emitted text, so new text alone does not resize the sheet.
                if (fragment.viewModel?.errorEvent?.value == true) {
                    // For example, a screen width of 1080 gives a height of 432.
                    val height = (ViewUtils.getScreenWidth() * 0.4f).toInt()
                    fragment.updateSheetHeight(height)
                    ViewUtils.setBottomMargin(fragment.adjustForBottomButton(height), fragment.recyclerView)
                    ViewUtils.setBottomMargin(height, fragment.rootView)
                }
            }
        }
    }

}
