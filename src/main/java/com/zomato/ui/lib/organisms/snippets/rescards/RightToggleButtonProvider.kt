package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Data whose card shows a toggle button (for example bookmark) at its top right; null when the
 * card has none.
 */
interface RightToggleButtonProvider {
    val rightToggleButton: ToggleButtonData?
}
