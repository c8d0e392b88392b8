package com.library.zomato.ordering.searchv14.goldtoggle

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.atom.ZSwitch

/**
 * The gold mode toggle: a switch that mirrors the stored gold mode ("gold_mode_status"). Switching
 * it by hand stores the new mode (screens that listen to that preference reload) unless its
 * [toggleData] forbids switching.
 */
class GoldToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val toggleSwitch = ZSwitch(context)

    /** The server's toggle this view shows; null until bound. */
    var toggleData: ToggleData? = null

    /** Told of each change the user makes, with the new state. */
    var onToggleChanged: ((Boolean) -> Unit)? = null

    private var isRefreshing = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(toggleSwitch)
        refreshToggle()
        toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isRefreshing) return@setOnCheckedChangeListener
            if (toggleData?.isActionDisabled == 1) {
                refreshToggle(!isChecked)
                return@setOnCheckedChangeListener
            }
            toggleData?.isSelected = isChecked
            BasePreferencesManager.putBoolean(GOLD_MODE_KEY, isChecked)
            onToggleChanged?.invoke(isChecked)
        }
    }

    /**
     * Puts the switch to [state] (by default the stored gold mode), without counting it as a
     * change by the user.
     */
    fun refreshToggle(state: Boolean? = null) {
        isRefreshing = true
        toggleSwitch.isChecked = state ?: BasePreferencesManager.getBoolean(GOLD_MODE_KEY, false)
        isRefreshing = false
    }

    /** Switches the toggle over, as a tap would; a toggle whose action is disabled stays as it is. */
    fun toggle() {
        if (toggleData?.isActionDisabled == 1) return
        toggleSwitch.toggle()
    }

    companion object {
        const val GOLD_MODE_KEY = "gold_mode_status"
    }
}
