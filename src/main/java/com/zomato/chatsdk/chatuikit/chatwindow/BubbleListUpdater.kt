package com.zomato.chatsdk.chatuikit.chatwindow

import com.google.firebase.firestore.local.j0
import com.library.zomato.ordering.home.ViewActionRunnable
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BubbleListUpdater(
    private val window: ChatWindow,
    private val bubbleDataList: ArrayList<ChatWindowData>,
    private val scrollToEnd: Boolean,
) : Runnable {
    override fun run() {
        val lastAdapterItem: UniversalRvData? =
            window.chatAdapter?.let { it.getItem(it.itemCount - 1) as UniversalRvData? }
        val lastItem = lastAdapterItem as? ChatWindowData
        val itemCount = window.chatAdapter?.itemCount ?: 0

        window.post(
            j0(
                bubbleDataList,
                lastItem,
                window,
                itemCount - 1,
            ),
        )

        val scrollCase = window.isScrolledToBottom() || scrollToEnd

        window.chatAdapter?.addItems(bubbleDataList)

        if (scrollCase) {
            window.post(ViewActionRunnable(window, 18))
        } else {
            // Count newly added messages from the other side as unread
            for (windowData in bubbleDataList) {
                val bubbleData = windowData as? BaseBubbleData
                if (bubbleData?.owner?.ownerType == OwnerType.RECEIVER) {
                    ++window.unreadMessageCount
                }
            }
            window.interactionListener?.onUnreadCountChanged(window.unreadMessageCount)
        }
    }
}
