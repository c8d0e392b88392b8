package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/** A simple restaurant card with action buttons and a bottom subtitle. */
interface ZResCardExtrasProvider {
    val actionButtons: List<ButtonData>?
    val bottomSubtitle: TextData?
}
