/*
 * Shows one comment in either read mode or edit mode, chosen by the data passed to updateData.
 * Leaving edit mode needs another updateData call with isEditing false. The row listener and the
 * edit-field listeners are set once in init and get the holder itself. The button and long-press
 * listeners capture the bound data, so they are rebuilt on every bind.
 */
package com.library.zomato.ordering.feed.snippet.viewholder

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.login.v2.MultiEditorActionListener
import com.application.zomato.login.v2.MultiFocusChangeListener
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType11Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A comment under a feed post: author, text and its button. While the comment is being edited its
 * text shows in an edit field; "done" saves it ([MultiEditorActionListener]) and losing focus ends
 * editing ([MultiFocusChangeListener] kind 1).
 */
class FeedSnippetType11ViewHolder(
    row: LinearLayout,
    val interaction: Interaction?,
    val listener: CommentEditListener?,
) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onFeedType11LayoutClicked(data: FeedSnippetType11Data)
        fun onFeedType11Clicked(actionItemData: ActionItemData, data: FeedSnippetType11Data?)
    }

    /** Told of a comment the user edited. */
    interface CommentEditListener {
        fun onCommentUpdated(text: String, commentId: String, reviewId: String)
    }

    var currentData: FeedSnippetType11Data? = null
        private set

    /** The bound comment (the same as [currentData]). */
    val data: FeedSnippetType11Data?
        get() = currentData

    private val titleView: ZTextView = addTextLine(row)
    private val commentView: ZTextView = addTextLine(row)
    /**
     * Properties are set up in the order written, so the edit field sits between the comment text
     * and the button in the vertical row. The field also already exists when init configures it.
     */
    private val editField: EditText = EditText(row.context).also { row.addView(it) }
    private val buttonView: ZTextView = addTextLine(row)

    init {
        row.setOnClickListener(CartViewClickDispatcher(this, 7))
        editField.imeOptions = EditorInfo.IME_ACTION_DONE
        // A multi-line field whose raw input type is plain text wraps long comments but keeps the
        // keyboard's Done key instead of a newline key.
        editField.setSingleLine(false)
        editField.setRawInputType(InputType.TYPE_CLASS_TEXT)
        editField.setOnEditorActionListener(MultiEditorActionListener(this, 3))
        editField.onFocusChangeListener = MultiFocusChangeListener(this, 1)
    }

    fun updateData(data: FeedSnippetType11Data?) {
        currentData = data
        titleView.showText(data?.titleData)
        commentView.showText(data?.subtitle1Data)
        // Edit mode is on only when data is non-null and isEditing is true; null data always shows
        // read mode.
        val editing = data?.isEditing == true
        editField.visibility = if (editing) View.VISIBLE else View.GONE
        // While editing, the comment text is hidden. Otherwise the visibility that showText just
        // set is kept, so an empty comment stays gone.
        commentView.visibility = if (editing) View.GONE else commentView.visibility
        if (editing) {
            // The field starts with the current comment text. Focus is requested on every bind in
            // edit mode, so rebinding an editing row focuses it again.
            editField.setText(data?.subtitle1Data?.text)
            editField.requestFocus()
        }
        val button = data?.buttonData
        buttonView.text = button?.text
        buttonView.visibility = if (button?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null data clears the listener, so a reused holder does not keep the previous comment's
        // button action.
        buttonView.setOnClickListener(if (data != null) ClickDispatcher(data, 19, this) else null)
        // A long press runs the comment's long-click action (edit, delete and the like).
        val longClick = data?.longClickAction
        // Returning true consumes the long press. Passing null removes a long-click listener left
        // over from an earlier row.
        itemView.setOnLongClickListener(
            if (longClick != null) View.OnLongClickListener { ClickDispatchListener(this, 17, longClick).onClick(it); true } else null
        )
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?, listener: CommentEditListener?) =
            FeedSnippetType11ViewHolder(feedSnippetRow(parent.context), interaction, listener)
    }
}
