package com.application.zomato.phoneverification.view

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A host of several steps; a step that is done hands its next action to [onSubmit]. */
interface SegmentedActivity {
    fun onSubmit(clickAction: ActionItemData?)
}
