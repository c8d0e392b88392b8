package com.zomato.chatsdk.activities

import com.google.android.material.datepicker.MaterialDatePicker
import com.zomato.chatsdk.chatcorekit.network.response.AttachmentActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * What the user does in the new-ticket form: typing goes to the view model, a date range field
 * opens the range picker (its choice comes back through NewTicketDateRangeListener), and an
 * attachment button remembers its field and opens the picker its action names.
 */
class NewTicketFormInteraction(val ticketActivity: NewTicketActivity) : ChatDynamicFormView.Interaction {

    override fun onInputTextChanged(id: String, text: String?) {
        ticketActivity.viewModel?.onTextChanged(id, text)
    }

    override fun onDateRangePickerClicked(id: String) {
        ChatEventTracker.trackScreenEvent("DATE_RANGE_PICKER_CLICKED")
        val rangeData = ticketActivity.viewModel?.findInputField(id)?.content as? ChatInputDateRangePickerData
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        rangeData?.selectedPair?.let { builder.setSelection(it) }
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener(NewTicketDateRangeListener(rangeData, ticketActivity, id))
        if (!ticketActivity.isFinishing && !ticketActivity.supportFragmentManager.isStateSaved) {
            picker.show(ticketActivity.supportFragmentManager, "DATE_RANGE_PICKER")
        }
    }

    override fun onAttachmentButtonClicked(id: String, action: ChatBaseAction?) {
        ticketActivity.attachmentFieldId = id
        ticketActivity.onAttachmentClicked(action?.content as? AttachmentActionContent)
    }
}
