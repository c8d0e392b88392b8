/*
 * Renders system messages as one text view centred in a full-width frame, both padded by the same
 * mini spacing. The text view wraps its content and sits at the horizontal centre. Its background
 * colour therefore covers only the text and its own padding, not the whole row.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.SystemMessageType1Data
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A system message of the chat window (someone joined, the chat was closed, ...): its text in
 * the middle of the row, on its background colour when it has one.
 */
class InfoBubbleRenderer :
    UniversalViewRenderer<SystemMessageType1Data, InfoBubbleRenderer.ViewHolder>(SystemMessageType1Data::class.java) {

    class ViewHolder(val root: FrameLayout, val textView: ZTextView) : RecyclerView.ViewHolder(root)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        /**
         * One value pads both the frame and the text view. The text is therefore inset two
         * spacings from the row's edge, and any background reaches one spacing around it.
         */
        val spacing = ChatSdkUiConfig.toPixels(R.dimen.sushi_spacing_mini)
        val root = FrameLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(spacing, spacing, spacing, spacing)
        }
        val textView = ZTextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(spacing, spacing, spacing, spacing)
        }
        root.addView(
            textView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            )
        )
        return ViewHolder(root, textView)
    }

    override fun bindView(item: SystemMessageType1Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        ActivityHelper.setTextData(holder.textView, item.message)
        val background = ChatSdkUiConfig.getColor(item.backgroundColor)
        // When the colour resolves to null the background is cleared. Holders are reused, so
        // without this a previous message's colour would stay on the row.
        if (background != null) holder.textView.setBackgroundColor(background) else holder.textView.background = null
    }
}
