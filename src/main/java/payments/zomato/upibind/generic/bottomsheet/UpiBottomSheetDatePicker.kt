/*
 * Opens a native date picker for a date field in the bottom sheet. If the date button carries no
 * date-picker action, it hands the click on to the sheet's interaction instead. The dialog starts
 * at today's date. The chosen date goes to an UpiBottomSheetDateSetListener, which writes it back
 * into the same DateInfoData. Optional start and end dates in dd/MM/yyyy form limit the dates that
 * can be picked.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.lib.data.OpenDatePickerClickActionData
import com.zomato.ui.lib.data.dates.DateInfoData
import com.zomato.ui.lib.data.dates.DatePickerInteraction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UpiBottomSheetDatePicker(val bottomSheet: UpiGenericBottomSheet) : DatePickerInteraction {
    override fun showDatePicker(dateData: DateInfoData?) {
        // Nothing happens if the fragment is detached or its activity is finishing or destroyed.
        val activity = if (bottomSheet.isAdded) bottomSheet.activity else null
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val clickAction = dateData?.dateButton?.clickAction
            val data = clickAction?.actionData
            if (dateData != null && data is OpenDatePickerClickActionData) {
                val listener = UpiBottomSheetDateSetListener(dateData, bottomSheet)
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                val datePickerDialog = DatePickerDialog(
                    activity,
                    listener,
                    year,
                    month,
                    day
                )
                // show() comes before the button lookups because an alert dialog creates its
                // buttons only when it is shown.
                datePickerDialog.show()
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val startDate = data.startDate?.let { sdf.parse(it) }
                val endDate = data.endDate?.let { sdf.parse(it) }
                // The minimum applies only when there is a start date. The maximum and the black
                // button text apply only when both dates are given, so an end date alone is
                // ignored.
                startDate?.let {
                    datePickerDialog.datePicker.minDate = it.time
                    endDate?.let { end ->
                        datePickerDialog.datePicker.maxDate = end.time
                        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceHelper.getColor(R.color.sushi_black))
                        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceHelper.getColor(R.color.sushi_black))
                    }
                }
            } else {
                bottomSheet.interaction?.onActionClicked(dateData?.dateButton?.clickAction, null)
            }
        }
    }
}
