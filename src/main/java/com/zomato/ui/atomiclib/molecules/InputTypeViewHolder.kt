package com.zomato.ui.atomiclib.molecules

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData

/**
 * The holder of a text field row: [bind] shows a [ZInputTypeData] in the row's field and keeps
 * what is typed in it, through the watcher [createTextWatcher] makes.
 */
open class InputTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val inputField: ZTextInputField? = view as? ZTextInputField ?: view.findViewById(R.id.text_input_field)

    /** The watcher that keeps [data]'s text in step with the field. */
    open fun createTextWatcher(data: ZInputTypeData): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            data.text = s?.toString()
        }
    }

    fun bind(data: ZInputTypeData) {
        val field = inputField ?: return
        field.setTextWatcher(null)
        field.hint = data.inputTextData?.hint?.text
        field.editText.setText(data.text)
        field.setTextWatcher(createTextWatcher(data))
    }

    /** The position of this row in its adapter. */
    fun getItemPosition(): Int = bindingAdapterPosition
}
