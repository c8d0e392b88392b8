/*
 * Three horizontal rows, each pairing a ZTextView label with a platform control, centred
 * vertically. In each row, a tap anywhere on the row toggles the control.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.zomato.ui.atomiclib.atom.ZTextView

/** A label with an on/off [toggle] beside it. */
open class ToggleMolecule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val titleView = ZTextView(context)
    val toggle = SwitchCompat(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 lets the label take the leftover space, which pushes the switch to
        // the end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(toggle)
        // toggle() changes the checked state, so the switch's change listener hears the tap on the
        // row too.
        setOnClickListener { toggle.toggle() }
    }
}

/** A label with a [checkBox] before it. */
open class CheckableMolecule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val checkBox = CheckBox(context)
    val titleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The checkbox is added first, so it sits before the label.
        addView(checkBox)
        addView(titleView)
        setOnClickListener { checkBox.toggle() }
    }
}

/** An item of a list with a [checkBox]; a tap on the item toggles it. */
open class CheckableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Built the same way as CheckableMolecule: checkbox first, label after.
     */
    val checkBox = CheckBox(context)
    val titleView = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(checkBox)
        addView(titleView)
        setOnClickListener { checkBox.toggle() }
    }
}
