package com.zomato.library.editiontsp.misc.helpers

import android.app.Activity
import android.content.Intent
import com.zomato.ui.atomiclib.data.action.ActionItemData

import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionRvGridData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The row work shared by the edition form pages and sheets: it keeps a radio group's selection in
 * the page's adapter and shows a form row's validation error. The pages pass their
 * [SheetActionListener] calls on to it; the sheet and item actions have no shared work, so they do
 * nothing here.
 */
class SheetActionDelegate : SheetActionListener {

    private val formHelper = EditionFormHelper()

    /**
     * Checks the radio button at [position] of the grid of group [radioGroupId] and unchecks the
     * group's other buttons, then redraws that grid. Nothing happens without a group id or when the
     * adapter holds no grid of that group.
     */
    override fun updateRadioGroupSelection(position: Int, radioGroupId: String?, adapter: UniversalAdapter) {
        if (radioGroupId == null) return
        val gridIndex = adapter.items.indexOfFirst { it is EditionRvGridData && it.groupID == radioGroupId }
        val grid = adapter.getItem(gridIndex) as? EditionRvGridData ?: return
        grid.items?.forEachIndexed { index, item ->
            (item as? ZRadioButtonData)?.isSelected = index == position
        }
        adapter.notifyItemChanged(gridIndex)
    }

    /** Brings the row at [position] into view and shows [message] on it. */
    fun showValidationError(position: Int, recyclerView: RecyclerView, message: String?) {
        formHelper.showValidationError(position, recyclerView, message)
    }

    /**
     * A form page's submission ended with [action] (already run by the caller): the page closes,
     * handing the action back to whoever opened it.
     */
    fun handleEditionFormCompletion(action: ActionItemData?, activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(KEY_COMPLETION_ACTION, action))
        activity.finish()
    }

    /** Scrolls the page to the row at [position] and shows [message] on it (a form's wrong field). */
    fun scrollToPosition(position: Int, recyclerView: RecyclerView, message: String?) =
        showValidationError(position, recyclerView, message)

    /** Shows [message], the error of the form's wrong field, on its row at [position] (none without one). */
    fun showInvalidField(message: String?, recyclerView: RecyclerView, position: Int?) {
        position ?: return
        showValidationError(position, recyclerView, message)
    }

    companion object {
        /** The result extra carrying the action a form page completed with. */
        const val KEY_COMPLETION_ACTION = "completion_action"
    }
}
