package com.zomato.ui.lib.data.dates

/** Opens a date picker for one of the dates of a date picker snippet. */
interface DatePickerInteraction {
    fun showDatePicker(dateData: DateInfoData?)

    /** A date button of the snippet was clicked; opens the picker for its date. */
    fun onDateButtonClicked(dateData: DateInfoData?) = showDatePicker(dateData)

    /** The first date button was tapped: the same as [onDateButtonClicked]. */
    fun onDateSelected(dateData: DateInfoData?) = onDateButtonClicked(dateData)
}
