/*
 * Shows one ZTextInputField and writes every edit back into the text of the bound ZInputType2Data.
 * setData fills the hint and text from the data. The watcher installed at init copies each change
 * into whichever data is bound at that moment.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data

/** A list row holding one text field ([zInputField]); what is typed is kept in the row's data. */
open class ZInputType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val zInputField: ZTextInputField? = ZTextInputField(context)
    private var currentData: ZInputType2Data? = null

    init {
        addView(zInputField)
        zInputField?.setTextWatcher(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                currentData?.text = s?.toString()
            }
        })
    }

    fun setData(data: ZInputType2Data?) {
        // The data is unbound before setText because setText fires the watcher. Without this, the
        // new item's text would be copied into the previously bound data.
        currentData = null
        zInputField?.hint = data?.inputTextData?.hint?.text
        zInputField?.editText?.setText(data?.text)
        currentData = data
    }
}
