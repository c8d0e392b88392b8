/*
 * Function object that hands each message string to the fragment's showToast.
 */
package com.library.zomato.ordering.menucart.views

internal class ShowToastAction(private val fragment: BaseCartFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showToast(message)
    }
}
