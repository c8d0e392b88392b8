package com.zomato.chatsdk.activities

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.EditText

class NewTicketKeyboardListener(val ticketActivity: NewTicketActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        //visibleFrame will be populated with the coordinates of your view that area still visible.
        ticketActivity.rootView?.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight: Int? = ticketActivity.rootView?.rootView?.height
        // visibleFrame.bottom is the position above soft keypad or device button.
        // if keypad is shown, the visibleFrame.bottom is smaller than that before.
        val keypadHeight = screenHeight?.minus(visibleFrame.bottom)
        // A gap under 15% of the root height counts as no keyboard, e.g. 200 px on a 2000 px
        // screen (limit 300), so a focused EditText loses focus once the keyboard closes.
        if (screenHeight != null && keypadHeight != null && keypadHeight < screenHeight * 0.15) {
            // keyboard is closed
            val currentFocus = ticketActivity.currentFocus
            var focusedView = if (currentFocus is EditText) currentFocus else null
            focusedView?.clearFocus()
        }
    }
}
