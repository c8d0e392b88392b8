package com.zomato.ui.lib.organisms.snippets.accordion.type5

/** A part that reloads its content when its refresh control is tapped. */
fun interface EditionKycListObserver {
    fun refresh()
}
