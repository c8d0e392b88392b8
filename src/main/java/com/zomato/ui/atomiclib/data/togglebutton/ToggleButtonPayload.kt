package com.zomato.ui.atomiclib.data.togglebutton

/** A list payload that only changes whether a snippet's toggle button is [selected]. */
data class ToggleButtonPayload(val selected: Boolean)
