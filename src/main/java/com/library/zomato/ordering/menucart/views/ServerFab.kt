package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The dine-in menu's "call server" button. It keeps the state of the call request (a
 * [com.library.zomato.ordering.menucart.models.CallServerStates] value, as polled from the server)
 * and takes no tap while a call is being placed.
 */
class ServerFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The state value last applied; null before the first one. */
    var currentState: String? = null
        private set

    /** Applies [state]; the button is enabled (tappable, fully opaque) only when [enabled]. */
    fun setFabEnabled(state: String?, enabled: Boolean) {
        currentState = state
        isEnabled = enabled
        isClickable = enabled
        alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    /** Applies [state]; while [isActive] (a call is being placed) the button takes no tap. */
    fun updateState(state: String?, isActive: Boolean) {
        setFabEnabled(state, !isActive)
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
