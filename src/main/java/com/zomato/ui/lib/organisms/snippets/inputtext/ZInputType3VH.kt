package com.zomato.ui.lib.organisms.snippets.inputtext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The input field of an input text snippet (type 3): shows the data's text with its placeholder as
 * hint, and reports each edit to [interaction].
 */
class ZInputType3VH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
    var interaction: Interaction? = null
) : EditText(context, attrs, defStyleAttr), DataBindable<ZInputTextDataType3> {

    /** Told when the text is edited. */
    interface Interaction {
        fun onInputTextChanged(data: ZInputTextDataType3?, text: String)
    }

    var data: ZInputTextDataType3? = null
        private set

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                interaction?.onInputTextChanged(data, s?.toString().orEmpty())
            }
        })
    }

    override fun setData(data: ZInputTextDataType3?) {
        this.data = data
        hint = data?.placeholder?.text
        data?.inputFilter?.let { filters = arrayOf(it) }
        setText(data?.text?.text)
    }
}
