/*
 * Reacts according to branch: branch 0 ignores the value and re-evaluates the button state, and
 * any other branch refreshes views for the String input id it carries.
 */
package com.zomato.chatsdk.activities

import androidx.lifecycle.Observer

class NewTicketValueObserver(val branch: Int, val ticketActivity: NewTicketActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                ticketActivity.enableDisableButton()
            }
            else -> ticketActivity.refreshViews(value as String)
        }
    }
}
