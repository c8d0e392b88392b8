/*
 * A no-argument function object whose every call simply returns true.
 */
package com.library.zomato.ordering.nitro.locationselection

object LeftActionClickListener : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
