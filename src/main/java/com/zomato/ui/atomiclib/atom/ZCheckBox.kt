package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData

/** A checkbox of the design system that shows a [ZCheckboxData]: its label and state. */
open class ZCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    var checkBoxData: ZCheckboxData? = null
        private set

    /** Shows [data]: its label (text, colour) and whether it is checked. */
    fun setCheckBoxData(data: ZCheckboxData?) {
        checkBoxData = data
        text = data?.title?.text
        data?.title?.let { setTextColor(it.getTextColor(context)) }
        isChecked = data?.isChecked == true
    }
}
