/*
 * Applies LiveData values to a bottom sheet's button area, and the kind of value it expects is
 * fixed by the observerId it is built with. For id 0 an Int sets the button container's
 * orientation. Other ids take ButtonData to show and bind the second bottom button, or null to
 * hide it.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.zomato.ui.atomiclib.data.button.ButtonData

import payments.zomato.upibind.utils.UpiUtils

// observerId 0 handles the button orientation, any other value the second bottom button
class SheetButtonObserver(private val sheet: UpiGenericBottomSheet, private val observerId: Int) : Observer<Any?> {

    override fun onChanged(o1: Any?) {
        when (observerId) {
            0 -> {
                // A value that is neither VERTICAL nor HORIZONTAL, null included, leaves the
                // layout untouched.
                val orientation = o1 as Int?
                when {
                    // Vertical is set directly on the container, while horizontal goes through the
                    // sheet's applyOrientation with a string name.
                    orientation == LinearLayout.VERTICAL -> {
                        (sheet.buttonContainer as LinearLayout).setOrientation(LinearLayout.VERTICAL)
                    }

                    orientation == LinearLayout.HORIZONTAL -> {
                        sheet.applyOrientation("HORIZONTAL")
                    }
                }
            }
            else -> {
                (o1 as ButtonData?).let { buttonData ->
                    if (buttonData == null) {
                        sheet.bottomButton2?.setVisibility(View.GONE)
                    } else {
                        // Missing type and size are written back into the shared ButtonData as
                        // solid and large before binding, so the object keeps these defaults
                        // afterwards.
                        buttonData.type = buttonData.type ?: "solid"
                        buttonData.size = buttonData.size ?: "large"
                        sheet.bindBottomButtonAction(sheet.bottomButton2, buttonData)
                        UpiUtils.setUpButton(sheet.bottomButton2, buttonData)
                        // The sheet height is refitted only when a button is shown; hiding the
                        // button on null does not call fixSheetHeight.
                        sheet.fixSheetHeight()
                    }
                }
            }
        }
    }
}
