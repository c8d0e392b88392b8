/*
 * Wraps a lambda as a clickable item. Every branch of the when runs the same block, so each click
 * runs it whatever the type value is.
 */
package com.library.zomato.ordering.instructions.viewmodel

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem

class BlockClickListener(val type : Int, val block : () -> Unit) : ClickableItem {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                block()
            }
            1 -> {
                block()
            }
            else -> {
                block()
            }
        }
    }
}
