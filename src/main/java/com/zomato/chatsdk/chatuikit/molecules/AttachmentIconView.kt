package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * One attachment option of the chat input: its icon above its label. A tap tells the interaction
 * which kind of attachment was picked; nothing is told while no data is bound.
 */
class AttachmentIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onAttachmentIconClicked(iconType: AttachmentIcon)
    }

    var data: AttachmentIconData? = null
        private set

    private val iconView = ZIconFontTextView(context)
    private val titleView = ZTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(iconView)
        addView(titleView)
        setOnClickListener {
            data?.iconType?.let { interaction?.onAttachmentIconClicked(it) }
        }
    }

    fun setData(data: AttachmentIconData?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        iconView.setIconData(data?.icon)
        titleView.setTextData(data?.title)
    }
}
