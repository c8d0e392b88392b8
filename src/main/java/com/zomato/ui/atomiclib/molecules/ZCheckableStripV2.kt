package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView

/** A strip with a checkbox and a label; a tap on the strip toggles the box. */
open class ZCheckableStripV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val mCheckBox: CheckBox? = CheckBox(context)

    /** The same button as [mCheckBox]. */
    val compoundButton: CompoundButton?
        get() = mCheckBox

    val titleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(mCheckBox)
        addView(titleView)
        setOnClickListener { mCheckBox?.performClick() }
    }

    fun setChecked(checked: Boolean) {
        if (mCheckBox?.isChecked != checked) mCheckBox?.isChecked = checked
    }
}
