package com.zomato.ui.lib.data.interfaces

/** A screen that can scroll back to its top; returns true when it did. */
interface GoToTopLevelProvider {
    fun goToTopLevel(): Boolean
}
