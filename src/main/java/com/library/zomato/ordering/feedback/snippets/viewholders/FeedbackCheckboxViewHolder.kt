/*
 * Shows one checkbox line of the feedback form and keeps the bound FeedbackCheckboxSnippetData's
 * isChecked in step with the box. bind detaches the data while it sets the box, so only the user's
 * taps write isChecked and reach Interaction.onCheckboxChanged. The suffix icon's code is shown as
 * the text of a view that is hidden when the row has no icon.
 */
package com.library.zomato.ordering.feedback.snippets.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.library.zomato.ordering.feedback.snippets.data.FeedbackCheckboxSnippetData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.atom.ZTextView

/** A checkbox line of the feedback form; its info icon runs its action ([ViewClickListener] kind 14). */
class FeedbackCheckboxViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onCheckboxChanged(data: FeedbackCheckboxSnippetData, isChecked: Boolean)
        fun onSuffixIconClicked(view: View, actionItemData: ActionItemData, iconData: IconData?)
    }

    /**
     * Null while bind sets the box, and the change listener ignores changes in that window.
     */
    var currentData: FeedbackCheckboxSnippetData? = null
        private set

    /**
     * Added before the suffix icon, so the box sits above it in the vertical row.
     */
    private val checkBox = CheckBox(row.context).also { row.addView(it) }
    val suffixIconView: ZTextView = row.addText()

    init {
        suffixIconView.setOnClickListener(ViewClickListener(this, 14))
        checkBox.setOnCheckedChangeListener { _, checked ->
            currentData?.let {
                // The bound data object itself is updated, so a later bind of the same row shows
                // the user's choice.
                it.isChecked = checked
                interaction?.onCheckboxChanged(it, checked)
            }
        }
    }

    fun bind(data: FeedbackCheckboxSnippetData?) {
        // Needed because setting isChecked fires the listener when the state changes: a recycled
        // holder showing a checked row, bound to an unchecked one, would otherwise write false
        // into the old row's data.
        currentData = null
        checkBox.text = data?.title?.text
        checkBox.isChecked = data?.isChecked == true
        currentData = data
        suffixIconView.text = data?.suffixIcon?.code
        // Hidden only when there is no icon at all; an icon with a null code still takes its
        // place.
        suffixIconView.visibility = if (data?.suffixIcon == null) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedbackCheckboxViewHolder(feedbackRow(parent.context), interaction)
    }
}
