package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

/**
 * The custom view of one type 5 tab: its image (the top image, else the leading image) above its
 * title. The title wraps onto several lines only when [maxLines] is true. A selected tab shows its
 * title in full colour, an unselected one dimmed.
 */
class TabSnippetItemView @JvmOverloads constructor(
    context: Context,
    private val maxLines: Boolean = false,
) : LinearLayout(context) {

    private val image = ZRoundedImageView(context)
    private val title = ZTextView(context)

    /** The item shown now. */
    var item: TabSnippetItemDataType5? = null
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val imageSize = resources.getDimensionPixelOffset(R.dimen.size_24)
        addView(image, LayoutParams(imageSize, imageSize))
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        title.gravity = Gravity.CENTER
        if (!maxLines) {
            title.maxLines = 1
            title.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /** Shows [item]; [tabConfig] gives the tab's width when it sets one (in px). */
    fun bind(item: TabSnippetItemDataType5?, tabConfig: TabConfig?) {
        tabConfig?.tabWidth?.let { minimumWidth = it }
        setItemData(this, item)
    }

    /** Shows [item] on [itemView]: its image and title, and its selected state. */
    fun setItemData(itemView: TabSnippetItemView, item: TabSnippetItemDataType5?) {
        itemView.item = item
        ViewUtils2.loadImageOrHide(itemView.image, item?.topImage ?: item?.leftImage)
        ViewUtils2.applyTextDataDefaults(itemView.title, item?.titleData)
        if (maxLines) {
            item?.titleData?.maxLines?.let { itemView.title.maxLines = it }
        }
        setSelectedState(itemView, item?.isSelected == true)
    }

    /** Marks [itemView] selected or not: a selected tab is drawn at full strength. */
    fun setSelectedState(itemView: TabSnippetItemView, isSelected: Boolean) {
        itemView.isSelected = isSelected
        itemView.alpha = if (isSelected) 1f else UNSELECTED_ALPHA
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.6f
    }
}
