package com.zomato.chatsdk.chatuikit.chatwindow

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The list of a chat conversation: bubbles, system messages and date headers, newest at the
 * bottom. It keeps the unread and new-message counts shown on the scroll-to-bottom button, finds
 * bubbles by their server or local id, and lets a bubble be swiped sideways (right to reply, left
 * for its details).
 */
class ChatWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Lists with at most twice this many items never show the scroll-to-bottom button.
         */
        const val SCROLL_BUTTON_THRESHOLD = 10
    }

    /** What the screen hosting the window is told about the list. */
    interface ChatWindowInteraction {
        fun onBubbleSwipedRight(data: BaseBubbleData)
        fun onBubbleSwipedLeft(data: BaseBubbleData)
        fun toggleScrollToBottomButton(show: Boolean)
        fun onScrolledToTop()
        fun onUnreadCountChanged(count: Int)
        fun onNewMessageCountChanged(count: Int)
    }

    var chatAdapter: UniversalAdapter? = null

    var interaction: ChatWindowInteraction? = null

    /** The same listener as [interaction], under the name the list updates use. */
    val interactionListener: ChatWindowInteraction?
        get() = interaction

    val windowContext: Context
        get() = context

    /**
     * Vertical distance scrolled up from the bottom while the list was moving, never above 0. A
     * shrinking window scrolls back by at most this much.
     */
    val scrollOffset = AtomicInteger(0)

    /** Messages from the other side that arrived while the list was not at the bottom. */
    var unreadMessageCount = 0

    /** Messages added while the list was not at the bottom. */
    var newMessageCount = 0

    /** How many items before the end the list counts as having reached its end. */
    var loadMoreThreshold = 5

    var isListEndReached = false

    /** True while an older page of messages is being loaded. */
    var paginationLoaderVisibility = false

    /** The newest bot (Zia) bubble in the list. */
    val lastZiaMessage: ZiaBaseChatBubbleData?
        get() = findLast { it is ZiaBaseChatBubbleData } as? ZiaBaseChatBubbleData

    /** The question the newest bot bubble belongs to, see [questionIdOf]. */
    val lastZiaMessageQuestionId: String?
        get() = lastZiaMessage?.let { questionIdOf(it) }

    /** The question of the newest bot bubble that came from the other side. */
    val lastZiaMessageReceivedQuestionId: String?
        get() = (findLast { it is ZiaBaseChatBubbleData && it.owner.ownerType == OwnerType.RECEIVER } as? BaseBubbleData)
            ?.let { questionIdOf(it) }

    /** A bot question is its primary bubble: the parent named by the others, else the bubble itself. */
    private fun questionIdOf(bubble: BaseBubbleData): String? =
        bubble.ziaBaseMetaData?.associatedParentInternalMessageId ?: bubble.internalMessageId

    fun isScrolledToBottom(): Boolean = !canScrollVertically(1)

    /** Attaches the sideways swipe of bubbles; call once the adapter is set. */
    fun initialize() {
        ItemTouchHelper(SwipeCallback()).attachToRecyclerView(this)
    }

    /** Moves to the last item, animated for [ScrollType.SMOOTH]. */
    fun scroll(type: ScrollType) {
        val last = (chatAdapter?.itemCount ?: 0) - 1
        if (last < 0) return
        if (type == ScrollType.SMOOTH) smoothScrollToPosition(last) else scrollToPosition(last)
    }

    /** Moves to the last item; everything is then seen, so the unread and new counts drop to 0. */
    fun scrollToBottom(type: ScrollType) {
        scroll(type)
        scrollOffset.set(0)
        if (unreadMessageCount != 0) {
            unreadMessageCount = 0
            interaction?.onUnreadCountChanged(0)
        }
        if (newMessageCount != 0) {
            newMessageCount = 0
            interaction?.onNewMessageCountChanged(0)
        }
    }

    /**
     * With nothing (no banner, no input box) below the list, it gets a bottom padding so the last
     * bubble does not touch the screen edge.
     */
    fun setBottomPadding(show: Boolean) {
        val bottom = if (show) resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) else 0
        clipToPadding = false
        setPadding(paddingLeft, paddingTop, paddingRight, bottom)
    }

    /** Empties the list and resets the counts kept about it. */
    fun clearData() {
        chatAdapter?.clearData()
        unreadMessageCount = 0
        newMessageCount = 0
        scrollOffset.set(0)
        isListEndReached = false
    }

    /** The position and bubble of the message with this server id, or null. */
    fun getBubbleByMessageId(messageId: String?): Pair<Int, BaseBubbleData>? {
        if (messageId == null) return null
        return findBubble { it.messageId == messageId }
    }

    /** The position and bubble of the message with this local id, or null. */
    fun getBubbleByInternalId(internalMessageId: String?): Pair<Int, BaseBubbleData>? {
        if (internalMessageId == null) return null
        return findBubble { it.internalMessageId == internalMessageId }
    }

    fun getBubbleDataWithPosition(internalMessageId: String?): Pair<Int, BaseBubbleData>? =
        getBubbleByInternalId(internalMessageId)

    /** Same as [getBubbleByMessageId]. */
    fun findBubble(messageId: String): Pair<Int, BaseBubbleData>? = getBubbleByMessageId(messageId)

    /** Same as [getBubbleByMessageId]. */
    fun findItemByMessageId(messageId: String): Pair<Int, BaseBubbleData>? = getBubbleByMessageId(messageId)

    /** The position and bubble whose server id, or else local id, is [id]. */
    fun findBubbleWithIndex(id: String): Pair<Int, BaseBubbleData>? =
        getBubbleByMessageId(id) ?: getBubbleByInternalId(id)

    /** The position and bubble whose local id, or else server id, is [id]. */
    fun findBubbleDataById(id: String): Pair<Int, BaseBubbleData>? =
        getBubbleByInternalId(id) ?: getBubbleByMessageId(id)

    /** The bubbles sent for the bot question with this local id, oldest first. */
    fun getAssociatedBubbles(parentInternalMessageId: String?): List<BaseBubbleData>? {
        if (parentInternalMessageId == null) return null
        val adapter = chatAdapter ?: return null
        val list = ArrayList<BaseBubbleData>()
        for (i in 0 until adapter.itemCount) {
            val bubble = adapter.getItem(i) as? BaseBubbleData ?: continue
            if (bubble.ziaBaseMetaData?.associatedParentInternalMessageId == parentInternalMessageId) {
                list.add(bubble)
            }
        }
        return list
    }

    fun getBubblesForQuestionId(questionId: String?): List<BaseBubbleData>? = getAssociatedBubbles(questionId)

    fun updateDeliveryStatusByInternalId(internalMessageId: String?, status: DeliveryStatus, color: ColorData?) {
        getBubbleByInternalId(internalMessageId)?.let { updateDeliveryStatus(it, status, color) }
    }

    fun updateDeliveryStatusByMessageId(messageId: String?, status: DeliveryStatus, color: ColorData?) {
        getBubbleByMessageId(messageId)?.let { updateDeliveryStatus(it, status, color) }
    }

    private fun updateDeliveryStatus(info: Pair<Int, BaseBubbleData>, status: DeliveryStatus, color: ColorData?) {
        info.second.deliveryStatus = status
        info.second.deliveryStatusColor = color
        // A bubble that leaves FAILED loses its failure icon.
        if (status != DeliveryStatus.FAILED) {
            info.second.bubbleLeftIcon = null
        }
        chatAdapter?.notifyItemChanged(info.first, BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY)
    }

    /** Copies a newer copy of the message with this server id onto its bubble; unknown ids are ignored. */
    fun updateMessage(messageId: String?, data: ChatCollectionData?) {
        if (data == null) return
        val info = getBubbleByMessageId(messageId) ?: return
        info.second.updateMessageBody(data)
        chatAdapter?.notifyItemChanged(info.first, BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY)
    }

    private fun findBubble(predicate: (BaseBubbleData) -> Boolean): Pair<Int, BaseBubbleData>? {
        val adapter = chatAdapter ?: return null
        // Newest first: a message looked up is most often a recent one.
        for (i in adapter.itemCount - 1 downTo 0) {
            val bubble = adapter.getItem(i) as? BaseBubbleData ?: continue
            if (predicate(bubble)) return Pair(i, bubble)
        }
        return null
    }

    private fun findLast(predicate: (Any) -> Boolean): Any? {
        val adapter = chatAdapter ?: return null
        for (i in adapter.itemCount - 1 downTo 0) {
            val item = adapter.getItem(i) ?: continue
            if (predicate(item)) return item
        }
        return null
    }

    /**
     * Hears the adapter's row changes: rows added at the end while the newest message was in view
     * (nothing scrolled up) keep the list at its end, so a new message does not slide in below
     * the screen.
     */
    inner class AdapterCallback : UniversalAdapter.AdapterCallback {
        override fun onItemsInserted(position: Int, count: Int) {
            val itemCount = chatAdapter?.itemCount ?: 0
            if (position + count >= itemCount && scrollOffset.get() == 0) {
                scroll(ScrollType.NONE)
            }
        }
    }

    /**
     * Lets a bubble follow the finger sideways by at most [swipeThreshold] dp. The bubble always
     * springs back; letting go past 60% of the threshold triggers the swipe action (see
     * SwipeTouchListener).
     */
    inner class SwipeCallback : ItemTouchHelper.Callback() {

        /** Set by the touch listener when the finger is lifted or the gesture is cancelled. */
        var isTouchReleased = false

        /** How far a bubble can be dragged, in dp. */
        val swipeThreshold = 80f

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val position = viewHolder.adapterPosition
            val item = if (position == NO_POSITION) null else chatAdapter?.getItem(position)
            // Only message bubbles swipe; headers and system messages stay put.
            return if (item is BaseBubbleData) {
                makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            } else {
                0
            }
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean = false

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
            // After the finger is lifted the bubble is not swiped away: it springs back.
            if (isTouchReleased) {
                isTouchReleased = false
                return 0
            }
            return super.convertToAbsoluteDirection(flags, layoutDirection)
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            var moveX = dX
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                recyclerView.setOnTouchListener(SwipeTouchListener(this, viewHolder, this@ChatWindow))
                val limit = ViewUtils2.dpToPxSystem(swipeThreshold).toFloat()
                moveX = if (dX > 0) min(dX, limit) else max(dX, -limit)
                if (abs(moveX) < 1f) moveX = 0f
            }
            super.onChildDraw(c, recyclerView, viewHolder, moveX, dY, actionState, isCurrentlyActive)
        }
    }
}
