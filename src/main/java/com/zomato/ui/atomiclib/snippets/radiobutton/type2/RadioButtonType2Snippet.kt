package com.zomato.ui.atomiclib.snippets.radiobutton.type2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import com.zomato.ui.atomiclib.atom.ZTextView

/** A radio button (the second kind) with a label; a tap on the row checks it. */
open class RadioButtonType2Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val radioButton = RadioButton(context)
    val titleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(radioButton)
        addView(titleView)
        setOnClickListener { radioButton.isChecked = true }
    }
}
