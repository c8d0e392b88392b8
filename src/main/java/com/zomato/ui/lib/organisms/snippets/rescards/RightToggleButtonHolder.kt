/*
 * Declares a nullable, read-only toggle button property for implementing snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

interface RightToggleButtonHolder {
    val rightToggleButton : ToggleButtonData?
}
