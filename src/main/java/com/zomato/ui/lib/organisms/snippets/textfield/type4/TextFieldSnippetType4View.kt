package com.zomato.ui.lib.organisms.snippets.textfield.type4

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Text field snippet type 4: a title above a multi-line input showing the data's placeholder, on
 * the data's background colour. What is typed is kept in [TextFieldSnippetType4Data.text]; until
 * it reaches [TextFieldSnippetType4Data.minCharLimit] characters the input shows how many more
 * are needed.
 */
class TextFieldSnippetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextFieldSnippetType4Data> {

    private var data: TextFieldSnippetType4Data? = null
    private val titleView = ZTextView(context)
    private val inputField = ZTextInputField(context)

    init {
        orientation = VERTICAL
        val base = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(base, base, base, base)
        addView(titleView)
        addView(inputField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = base / 2 })
        inputField.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val current = data ?: return
                current.text = s?.toString()
                showMinimum(current)
            }
        })
    }

    override fun setData(data: TextFieldSnippetType4Data?) {
        this.data = null
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = data.title))
        inputField.hint = data.placeholder?.text
        inputField.editText.setText(data.text.orEmpty())
        val bg = ViewUtils.getColorFromData(context, data.bgColor)
        if (bg != null) setBackgroundColor(bg) else background = null
        this.data = data
        showMinimum(data)
    }

    private fun showMinimum(data: TextFieldSnippetType4Data) {
        val min = data.minCharLimit ?: 0
        val left = min - (data.text?.length ?: 0)
        inputField.setError(if (left > 0) resources.getString(R.string.snippets_text_field_chars_needed, left) else null)
    }

    private companion object {
        const val TITLE_TYPE = 23
    }
}
