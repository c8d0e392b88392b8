package com.zomato.ui.lib.organisms.snippets.models

import com.zomato.ui.atomiclib.data.button.ButtonData

/** A background layout of a horizontal overlay rail that carries an action button. */
interface HorizontalOverlayModel {
    fun getButtonData(): ButtonData?
}
