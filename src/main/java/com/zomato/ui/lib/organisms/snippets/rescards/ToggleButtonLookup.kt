/*
 * Maps a possibly null key to an optional toggle button, possibly none.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.button.ToggleButtonData

interface ToggleButtonLookup {
    fun getToggleButton(key: String?): ToggleButtonData?
}
