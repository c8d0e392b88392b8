package com.zomato.ui.lib.data.textfield

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Told when a form field changes or when an action of a text field is clicked. */
interface FormFieldInteraction {
    fun handleFormField(formField: FormFieldData)
    fun onActionButtonClicked(data: TextFieldData, actionItemData: ActionItemData)

    /**
     * Runs [actionItemData], the click action of a field's icon. Forms whose icons carry actions
     * override it; by default the icon's tap does nothing more.
     */
    fun handleClickAction(actionItemData: ActionItemData) {}
}
