package com.zomato.chatsdk.chatuikit.chatwindow

import android.view.View
import kotlin.math.abs

class ChatWindowLayoutListener(private val window: ChatWindow) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val heightChange = oldBottom - bottom
        val scrollHeight = abs(heightChange)
        if (scrollHeight > 0) {
            window.post(ChatWindowTask(heightChange, window))
        }
    }

}
