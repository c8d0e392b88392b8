package com.library.zomato.ordering.views

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A form's error view whose button runs an action (e.g. retry, or go to the field in error). */
interface FormErrorListener {
    fun onActionClicked(actionItemData: ActionItemData)
}
