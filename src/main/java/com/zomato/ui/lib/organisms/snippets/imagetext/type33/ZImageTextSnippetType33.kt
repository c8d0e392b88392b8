/*
 * Binds an ImageTextSnippetDataType33 into the shared image-text row with two extra icons, a cross
 * and a top right icon, and reports impressions and taps. setData stores the item and calls bind.
 * bind hides closed or null items, and otherwise fills the row and reports an impression to the
 * interaction. A tap on the cross marks the item closed, hides the view and reports it. Because
 * the mark lives on the data object, later binds of that object stay hidden.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type33

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType33]: image, title and subtitle, a cross that closes it and a
 * top right icon. Setting [data] binds it and reports an impression; taps go to [interaction].
 */
class ZImageTextSnippetType33 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType33Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType33> {

    /** The same interaction, under the name the top right icon callers use. */
    val listener: ImageTextSnippetType33Interaction?
        get() = interaction

    var data: ImageTextSnippetDataType33? = null
        private set

    val snippetData: ImageTextSnippetDataType33?
        get() = data

    private val crossView = ZIconFontTextView(context)
    private val topRightIconView = ZIconFontTextView(context)

    init {
        addView(topRightIconView)
        addView(crossView)
        crossView.setText(R.string.icon_font_cross)
        // Taps with no item bound are dropped.
        setOnClickListener { data?.let { interaction?.onImageTextSnippetType33Clicked(it) } }
        crossView.setOnClickListener {
            data?.let {
                it.isClosedByUser = true
                visibility = View.GONE
                interaction?.onImageTextSnippetType33CrossButtonClicked(it)
            }
        }
        topRightIconView.setOnClickListener {
            AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(snippetData?.topRightIcon)
            snippetData?.let { listener?.onImageTextSnippetType33TopRightButtonClicked(it) }
        }
    }

    override fun setData(data: ImageTextSnippetDataType33?) {
        this.data = data
        bind(data)
    }

    private fun bind(data: ImageTextSnippetDataType33?) {
        if (data == null || data.isClosedByUser) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // leftImageData takes precedence over imageData when both are set.
        bindRow(data.leftImageData ?: data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
        // Only the value 1 shows the cross; null or any other value hides it.
        crossView.visibility = if (data.shouldShowCross == 1) View.VISIBLE else View.GONE
        topRightIconView.setIconData(data.topRightIcon)
        // This is sent on every visible bind, so binding the same item again reports another
        // impression.
        interaction?.onImageTextSnippetType33Impression(data)
    }
}
