package com.zomato.ui.lib.organisms.snippets.crystal.type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Crystal snippet (type 6) as a view: left image, title and subtitle, and the right icon. A tap on
 * the right icon is reported to [interaction] with the icon's click action, then tracked unless the
 * icon turns its tracking off.
 */
class CrystalSnippetType6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType6> {

    /** Told when the snippet's right icon is tapped. */
    interface Interaction {
        fun onActionClicked(clickAction: ActionItemData?, data: CrystalSnippetDataType6?)
    }

    var data: CrystalSnippetDataType6? = null
        private set

    private val leftImage = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val rightIcon = ZIconFontTextView(context)

    init {
        orientation = HORIZONTAL
        addView(leftImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(title)
        texts.addView(subtitle)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        rightIcon.setOnClickListener {
            val iconData = data?.rightIconData ?: return@setOnClickListener
            interaction?.onActionClicked(iconData.clickAction, data)
            if (!iconData.disableClickTracking()) {
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(iconData)
            }
        }
    }

    override fun setData(data: CrystalSnippetDataType6?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        leftImage.setImageData(data?.leftImage)
        title.setTextData(data?.title)
        subtitle.setTextData(data?.subtitle)
        rightIcon.setIconData(data?.rightIconData)
    }
}
