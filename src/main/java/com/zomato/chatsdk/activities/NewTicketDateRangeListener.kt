/*
 * Receives the range chosen in a date range picker for one input of the new ticket form. The
 * selection is stored on the input's ChatInputDateRangePickerData and formatted into a button
 * label. The label is written into the matching ChatDateRangePickerViewData, and only that row is
 * rebound. The activity then refreshes views for the input, even when no form view exists.
 */
package com.zomato.chatsdk.activities

import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatDateRangePickerRenderer
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewTicketDateRangeListener(
    val rangeData: ChatInputDateRangePickerData?,
    val ticketActivity: NewTicketActivity,
    val inputId: String
) :
    MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    override fun onPositiveButtonClick(selection: Pair<Long, Long>?) {
        ChatEventTracker.trackScreenEvent("DATE_RANGE_PICKER_SELECTED")
        // Start and end are read back from rangeData, so a null rangeData leaves both null.
        rangeData?.selectedPair = selection
        ticketActivity.formView?.let { formView ->
            val prefixIcon = rangeData?.buttonData?.prefixIcon
            // The day stays unpadded while month and year use two digits, so day 5 of month 3
            // prints as 5/03/ plus the year. No time zone is set, so the device default applies.
            val dayMonthYearFormat = SimpleDateFormat(
                "d/MM/yy", Locale.ENGLISH
            )
            val start = rangeData?.selectedPair?.first?.let {
                dayMonthYearFormat.format(Date(it))
            }
            val end = rangeData?.selectedPair?.second?.let {
                dayMonthYearFormat.format(Date(it))
            }

            val stringFormat = String.format("%s - %s", start, end)
            val buttonData = rangeData?.buttonData
            val chatButtonData = ChatFormButtonData(
                prefixIcon,
                stringFormat,
                buttonData?.color,
                font = buttonData?.font,
                suffixIcon = buttonData?.suffixIcon,
                bgColor = buttonData?.bgColor,
                borderColor = buttonData?.borderColor
            )
            // findInput yields a position and field pair. The button is replaced only when the
            // field is a date range picker, and the UpdateButtonData payload lets the renderer
            // rebind just the button.
            formView.findInput(inputId)?.let {
                it.second.let { dateRangeField ->
                    if (dateRangeField is ChatDateRangePickerViewData) {
                        dateRangeField.buttonData = chatButtonData
                        formView.renderer.notifyItemChanged(
                            it.first,
                            ChatDateRangePickerRenderer.Payload.UpdateButtonData
                        )
                    }
                }
            }
        }
        ticketActivity.refreshViews(inputId)
    }
}
