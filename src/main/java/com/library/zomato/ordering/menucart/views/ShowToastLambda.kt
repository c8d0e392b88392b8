/*
 * Shows a message as a toast from the fragment's context.
 */
package com.library.zomato.ordering.menucart.views

import android.widget.Toast

internal class ShowToastLambda(val menuFragment: MenuFragment) : (String) -> Unit {

    override fun invoke(msg: String) {
        // isBlank drops empty and whitespace-only messages, such as "  ", so no empty toast
        // appears.
        if (!msg.isBlank()) {
            val context = menuFragment.context
            Toast.makeText(context, msg, 0).show()
        }
    }
}
