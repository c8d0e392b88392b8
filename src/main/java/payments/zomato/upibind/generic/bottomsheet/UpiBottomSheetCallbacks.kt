/*
 * Contract the sheet's listeners call to report changed text and clicked actions with optional
 * bitmaps.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.graphics.Bitmap
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface UpiBottomSheetCallbacks {
    fun onInputChanged(text: String?)
    fun onDismiss2()
    fun onActionClicked(actionItem: ActionItemData?, bitmap: Bitmap?)
}
