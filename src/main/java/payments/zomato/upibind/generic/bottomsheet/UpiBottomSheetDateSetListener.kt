/*
 * Writes the picked date back as dd/MM/yyyy text on the date button and refreshes the sheet's date
 * picker item.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.zomato.ui.lib.data.dates.DateInfoData
import com.zomato.ui.lib.data.dates.DatePickerType1Data

class UpiBottomSheetDateSetListener(
    val dateInfo: DateInfoData,
    val bottomSheet: UpiGenericBottomSheet
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Picker months are zero-based, so month index 2 with day 7 becomes 07/03/ followed by the
        // year.
        val updatedMonth = month + 1
        val curMonth = if (updatedMonth >= 10)
            updatedMonth.toString()
        else
            "0" + updatedMonth

        val day1: String = if (day >= 10) {
            day.toString()
        } else {
            "0" + day
        }
        dateInfo.dateButton?.let { it.text = day1 + "/" + curMonth + "/" + year }
        // Refreshes the first DatePickerType1Data item so the new text is shown.
        bottomSheet.adapter?.items?.first { it is DatePickerType1Data }
            ?.let { bottomSheet.adapter?.updateItem(it) }
    }
}
