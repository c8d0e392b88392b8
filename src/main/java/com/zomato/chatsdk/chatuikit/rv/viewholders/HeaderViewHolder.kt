package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.lang.ref.WeakReference

/**
 * The header of a chat screen, inflated into its toolbar: back arrow, picture, title, subtitle and
 * the actionable icons at the end. Views missing from the layout are skipped.
 */
class HeaderViewHolder(itemView: View, private val listener: HeaderListener?) : RecyclerView.ViewHolder(itemView) {

    /**
     * Taps of the header. Screens name the callbacks either way: the back tap reaches
     * onBackButtonClicked, whose default calls onNavigateBack; an icon tap reaches
     * onRightIconClicked with the icon's action and view, whose default calls onViewBound.
     */
    interface HeaderListener {
        fun onBackButtonClicked() = onNavigateBack()

        fun onNavigateBack() {}

        fun onRightIconClicked(clickedItem: Any?, icon: WeakReference<View>?) = onViewBound(clickedItem, icon)

        fun onViewBound(result: Any?, reference: WeakReference<View>?) {}
    }

    private val backArrow: ZIconFontTextView? = itemView.findViewById(R.id.back_arrow)
    private val image: ImageView? = itemView.findViewById(R.id.header_image)
    private val title: ZTextView? = itemView.findViewById(R.id.title)
    private val subtitle: ZTextView? = itemView.findViewById(R.id.subtitle)
    private val iconContainer: LinearLayout? = itemView.findViewById(R.id.icon_container)

    init {
        backArrow?.setOnClickListener { listener?.onBackButtonClicked() }
    }

    fun bind(data: ChatHeaderType1Data?) {
        ViewUtils.setTextData(title, ZTextData.create(24, data?.title))
        ViewUtils.setTextData(subtitle, ZTextData.create(12, data?.subtitle))
        ViewUtils.loadImageOrHide(image, data?.image)
        val container = iconContainer ?: return
        container.removeAllViews()
        // One icon view per actionable icon, in the given order.
        data?.rightIcons?.forEach { icon ->
            val iconView = ZIconFontTextView(container.context)
            ViewUtils.setIconData(iconView, icon.iconData)
            iconView.setOnClickListener { listener?.onRightIconClicked(icon.action, WeakReference(it)) }
            container.addView(iconView)
        }
        container.visibility = if (container.childCount > 0) View.VISIBLE else View.GONE
    }

    fun setData(data: ChatHeaderType1Data?) = bind(data)

    /** The holder shows one header: the first of [headers], or an empty one when there is none. */
    fun bindHeaders(headers: List<ChatHeaderType1Data?>) = bind(headers.firstOrNull())
}
