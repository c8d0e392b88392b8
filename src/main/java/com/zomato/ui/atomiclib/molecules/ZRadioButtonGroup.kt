package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** A group of radio buttons, one per [ZRadioButtonData]; checking one tells [onCheckedListener] which. */
open class ZRadioButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    /** Hears which child was checked: its data and position. */
    interface OnCheckedListener {
        fun onZRadioButtonChecked(radioButtonData: ZRadioButtonData?, childPosition: Int)
    }

    var onCheckedListener: OnCheckedListener? = null
    private var items: List<ZRadioButtonData> = emptyList()

    /** Shows one radio button per item of [data], the selected one checked. */
    fun setData(data: List<ZRadioButtonData>?) {
        removeAllViews()
        items = data.orEmpty()
        items.forEachIndexed { index, item ->
            val button = RadioButton(context)
            button.id = generateViewId()
            button.text = ZTextData.create(type = 13, textData = item.titleData).text
            button.isChecked = item.isSelected
            button.setOnCheckedChangeListener { _, checked ->
                item.isSelected = checked
                if (checked) onCheckedListener?.onZRadioButtonChecked(item, index)
            }
            addView(button)
        }
    }
}
