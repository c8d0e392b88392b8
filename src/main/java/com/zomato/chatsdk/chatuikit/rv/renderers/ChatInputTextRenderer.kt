/*
 * Renders a chat form's text field as a vertical stack built in code (title, box, error, help) and
 * keeps the typed text in the bound item. The holder's data field links the box's TextWatcher to
 * the item on screen. bindView sets it and clears it around its own setText so the watcher ignores
 * that change. The watcher writes every real edit into valueText before telling the interaction,
 * so the item is already current when the screen reads it. rebindView chooses between redrawing
 * only the error and help texts and a full bind.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A text field row of a chat form: title, the box the user types in, and the error or help text
 * under it. Typing goes to [interaction]; a [Payload.ErrorTextUpdated] rebind only redraws the
 * error text, so the box keeps its focus and cursor.
 */
class ChatInputTextRenderer(
    private val interaction: Interaction?
) : UniversalViewRenderer<ChatInputTextViewData, ChatInputTextRenderer.ViewHolder>(ChatInputTextViewData::class.java) {

    interface Interaction {
        fun onInputTextChanged(id: String, text: String?)
    }

    sealed class Payload {
        object ErrorTextUpdated : Payload()
    }

    class ViewHolder(
        val root: LinearLayout,
        val title: ZTextView,
        val input: EditText,
        val errorText: ZTextView,
        val helpText: ZTextView
    ) : RecyclerView.ViewHolder(root) {
        /**
         * The item this holder shows. It is null before the first bind and while bindView sets the
         * box's text, and the watcher drops any change seen while it is null.
         */
        var data: ChatInputTextViewData? = null

        /** Error text when there is one, otherwise the help text. */
        fun bindErrorText(item: ChatInputTextViewData) {
            errorText.setTextData(item.errorText)
            helpText.setTextData(if (item.errorText == null) item.helpText else null)
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        // 12dp in pixels; at density 2.0 that is 24 px, and the root gets half of it, 12 px, above
        // and below.
        val spacing = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, spacing / 2, 0, spacing / 2)
        }
        val title = ZTextView(context)
        val input = EditText(context)
        val errorText = ZTextView(context)
        val helpText = ZTextView(context)
        // The order of adding sets the order on screen, top to bottom: title, box, error text,
        // help text.
        listOf(title, input, errorText, helpText).forEach {
            root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val holder = ViewHolder(root, title, input, errorText, helpText)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val data = holder.data ?: return
                val text = s?.toString()
                // Rebinding sets the same text again; only a real change is reported.
                if (text == data.valueText) return
                // The item is updated before the callback, so the listener sees an item already in
                // sync. A later bind of the same item then finds the box matching and leaves it
                // alone. With a null id the text is still saved but nothing is reported.
                data.valueText = text
                data.id?.let { interaction?.onInputTextChanged(it, text) }
            }
        })
        return holder
    }

    override fun bindView(item: ChatInputTextViewData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.data = item
        holder.title.setTextData(item.title)
        holder.input.hint = item.hint?.text
        // A null or unknown inputType falls to multi-line text; "email" adds the email variation
        // to plain text.
        holder.input.inputType = when (item.inputType) {
            "number" -> InputType.TYPE_CLASS_NUMBER
            "phone" -> InputType.TYPE_CLASS_PHONE
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        // A null minLines or maxLines leaves the box's current setting as it is.
        item.minLines?.let { holder.input.minLines = it }
        item.maxLines?.let { holder.input.maxLines = it }
        // A null isDisabled counts as enabled.
        holder.input.isEnabled = item.isDisabled != true
        // Compared with "" because the box's text is never null, so a null valueText and an empty
        // box count as equal. When they match, setText is skipped and the cursor stays where it
        // is.
        if (holder.input.text.toString() != (item.valueText ?: "")) {
            // Clearing data first makes the watcher return early for this programmatic setText, so
            // neither valueText nor the interaction sees it.
            holder.data = null
            holder.input.setText(item.valueText)
            holder.data = item
        }
        holder.bindErrorText(item)
    }

    override fun rebindView(item: ChatInputTextViewData, holder: ViewHolder?, payloads: List<Any>) {
        // Taken only when every payload is ErrorTextUpdated. An empty list or any other payload
        // falls through to a full bindView. data is still updated so later typing writes into this
        // item.
        if (payloads.isNotEmpty() && payloads.all { it is Payload.ErrorTextUpdated }) {
            holder?.data = item
            holder?.bindErrorText(item)
            return
        }
        bindView(item, holder)
    }
}
