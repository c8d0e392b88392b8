package com.zomato.chatsdk.chatuikit.chatwindow

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.math.abs

class SwipeTouchListener(
    private val swipeCallback: ChatWindow.SwipeCallback,
    private val viewHolder: RecyclerView.ViewHolder,
    private val chatWindow: ChatWindow
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        swipeCallback.isTouchReleased = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP

        if (swipeCallback.isTouchReleased && abs(viewHolder.itemView.translationX) >= ViewUtils2.dpToPxSystem(swipeCallback.swipeThreshold * 0.6f)) {
            if (viewHolder.itemView.translationX > 0) {
                val bubbleData = chatWindow.chatAdapter?.getItem(viewHolder.adapterPosition) as? BaseBubbleData
                if (bubbleData != null) {
                    chatWindow.interaction?.onBubbleSwipedRight(bubbleData)
                    ActivityHelper.onBubbleSwiped(viewHolder.itemView)
                }
            } else {
                val bubbleData = chatWindow.chatAdapter?.getItem(viewHolder.adapterPosition) as? BaseBubbleData
                if (bubbleData != null) {
                    chatWindow.interaction?.onBubbleSwipedLeft(bubbleData)
                    ActivityHelper.onBubbleSwiped(viewHolder.itemView)
                }
            }
        }

        return false
    }
}
