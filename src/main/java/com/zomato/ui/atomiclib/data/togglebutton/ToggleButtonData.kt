package com.zomato.ui.atomiclib.data.togglebutton

/** The toggle button data lives in the ui lib; renderers name it here too. */
typealias ToggleButtonData = com.zomato.ui.lib.data.button.ToggleButtonData
