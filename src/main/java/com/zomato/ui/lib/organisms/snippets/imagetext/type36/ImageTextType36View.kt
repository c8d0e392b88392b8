package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType36] menu item: image, title, subtitle and a description that expands on a tap, which is reported to [interaction].
 */
class ImageTextType36View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType36> {

    var data: ImageTextSnippetDataType36? = null
        private set

    private val descriptionView = ZTextView(context).also { textContainer.addView(it) }

    /** Told when the description of the item is expanded. */
    interface Interaction {
        fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?)
    }

    private companion object {
        const val COLLAPSED_LINES = 2
    }

    init {
        descriptionView.setOnClickListener {
            // The full description is shown and the interaction is told once per item.
            val current = data ?: return@setOnClickListener
            if (!current.expanded) {
                current.expanded = true
                descriptionView.maxLines = Int.MAX_VALUE
                interaction?.onMenuItemDescriptionExpanded(current)
            }
        }
    }

    override fun setData(data: ImageTextSnippetDataType36?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData)
        descriptionView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.descriptionData))
        descriptionView.maxLines = if (data.expanded) Int.MAX_VALUE else COLLAPSED_LINES
    }
}
