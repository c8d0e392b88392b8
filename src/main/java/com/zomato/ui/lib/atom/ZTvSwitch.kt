package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A two-option text switch: the left option (position 0, "on") and the right option (position 1,
 * "off"). Tapping the option that is not selected selects it and reports its position to
 * [interaction] and [listener].
 */
class ZTvSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onSwitchSelected(position: Int)
    }

    interface Listener {
        fun onSwitchChanged(position: Int)
    }

    var interaction: Interaction? = null
    var listener: Listener? = null

    val switchLeft = ZTextView(context).apply { gravity = Gravity.CENTER }
    val switchRight = ZTextView(context).apply { gravity = Gravity.CENTER }

    /** The left option. */
    val onView: ZTextView get() = switchLeft

    /** The right option. */
    val offView: ZTextView get() = switchRight

    init {
        orientation = HORIZONTAL
        addView(switchLeft, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switchRight, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switchLeft.isSelected = true
        switchLeft.setOnClickListener { select(0) }
        switchRight.setOnClickListener { select(1) }
    }

    private fun select(position: Int) {
        val chosen = if (position == 0) switchLeft else switchRight
        if (chosen.isSelected) return
        switchLeft.isSelected = position == 0
        switchRight.isSelected = position == 1
        interaction?.onSwitchSelected(position)
        listener?.onSwitchChanged(position)
    }
}
