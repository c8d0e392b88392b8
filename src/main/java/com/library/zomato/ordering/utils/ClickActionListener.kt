/*
 * Adapts a Kotlin lambda to View.OnClickListener; every actionType value, including 0, runs
 * clickAction once per click.
 */
package com.library.zomato.ordering.utils

import android.view.View

class ClickActionListener(@JvmField val actionType: Int, @JvmField val clickAction: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> clickAction.invoke()
            else -> clickAction.invoke()
        }
    }
}
