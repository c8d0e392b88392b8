package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.helpers.ChatUIKitViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.lang.ref.WeakReference

/**
 * One actionable icon (such as an icon at the end of a chat header) in its [container]. A tap
 * gives haptic feedback and hands the icon's action, with the container as the anchor, to
 * [interaction].
 */
class ActionableIconViewHolder(
    val container: FrameLayout,
    val interaction: Interaction?
) : RecyclerView.ViewHolder(container) {

    interface Interaction {
        /** [anchor] is held weakly, so the receiver does not keep the view alive. */
        fun onActionableIconClicked(action: ChatBaseAction?, anchor: WeakReference<View>)
    }

    private val iconView: ZIconFontTextView = ZIconFontTextView(container.context)

    init {
        container.addView(iconView)
    }

    fun bind(icon: ActionableIcon?) {
        ViewUtils.setIconData(iconView, icon?.iconData)
        container.setOnClickListener { view ->
            interaction?.onActionableIconClicked(icon?.action, WeakReference(container))
            ChatUIKitViewUtils.performHapticFeedback(view)
        }
    }
}
