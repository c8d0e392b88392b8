/*
 * Pairs a radio button with a text input field and keeps a ZRadioButton2Data in step with the
 * button. setData shows the data's title and checked state. Every later check change writes
 * isSelected back and, when checked, passes the field's edit text and the data to interaction.
 */
package com.zomato.ui.atomiclib.snippets.radiobutton.type2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButton2Data
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField

/**
 * A radio button with a text field: checking it marks the data selected and tells [interaction],
 * with the field's edit text.
 */
class ZRadioButton2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears the radio button being checked. */
    interface Interaction {
        fun onRadioButtonChecked(editText: EditText?, data: ZRadioButton2Data?)
    }

    val radioButton = RadioButton(context)
    val textField = ZTextInputField(context)
    private var currentData: ZRadioButton2Data? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        addView(radioButton)
        addView(textField)
        radioButton.setOnCheckedChangeListener { _, checked ->
            val data = currentData ?: return@setOnCheckedChangeListener
            data.isSelected = checked
            if (checked) interaction?.onRadioButtonChecked(textField.editText, data)
        }
    }

    fun setData(data: ZRadioButton2Data?) {
        // Clearing currentData first makes the change listener return early while isChecked is
        // set. The old data is therefore not rewritten, and interaction is not called for this
        // rebind.
        currentData = null
        radioButton.text = ZTextData.create(type = 13, textData = data?.titleData).text
        radioButton.isChecked = data?.isSelected == true
        currentData = data
    }
}
