package com.library.zomato.ordering.orderForSomeOne.viewmodel

import android.view.View

import com.zomato.ui.atomiclib.data.interfaces.ClickableItem

/**
 * Lets a stored no-argument operation, such as AddContactOperation, act as a ClickableItem.
 */
class BlockClickListener(
    private val type: Int,
    private val block: () -> Unit,
) : ClickableItem {
    // Every type runs the block the same way.
    override fun onClick(view: View?) {
        block()
    }
}
