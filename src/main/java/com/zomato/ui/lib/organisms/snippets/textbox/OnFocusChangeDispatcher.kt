/*
 * Handles focus changes for one FrameLayout, with the behaviour picked by switchId. Id 0 treats
 * the layout as a FormFieldTextBox and reports focus gain and loss to analytics. Every other id
 * treats it as a TextFieldSnippetView and passes the focus flag to its interaction.
 */
package com.zomato.ui.lib.organisms.snippets.textbox

import android.view.View
import android.widget.FrameLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.lib.organisms.snippets.textfield.TextFieldSnippetView

class OnFocusChangeDispatcher(
    val layout: FrameLayout,
    val switchId: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (switchId) {
            0 -> {
                val layout = layout as FormFieldTextBox
                // Gaining focus is tracked as a button tap. Losing it is logged as
                // "text_field_filled" without checking whether any text was entered.
                if (hasFocus) {
                    val menuTracker = AppUtils.crashLogger?.analyticsTracker()
                    menuTracker?.trackButton(
                        layout.data
                    )
                } else {
                    val menuTracker = AppUtils.crashLogger?.analyticsTracker()
                    menuTracker?.trackEvent(layout.data, "text_field_filled", null)
                }
            }

            else -> {
                val textFieldView = layout as TextFieldSnippetView
                textFieldView.interaction?.onFocusChange(hasFocus)
            }
        }
    }
}
