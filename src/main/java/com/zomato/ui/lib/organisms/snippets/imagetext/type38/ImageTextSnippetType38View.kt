/*
 * Binds an ImageTextSnippetDataType38 into the shared image-text row and adds a description view
 * to the row's text container. Every setData collapses the description to two lines, so no
 * expansion survives a rebind. A tap on the description either hands the item to the listener or
 * opens the description fully and reports that, as chosen by shouldExpandDescription.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows an [ImageTextSnippetDataType38] menu item: image, title, subtitle and a description. A tap on the description expands it or, when the item asks for it, is handed to [listener].
 */
class ImageTextSnippetType38View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: MenuItemDescriptionListener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType38> {

    var snippetData: ImageTextSnippetDataType38? = null
        private set

    /**
     * Placed inside the row's text container, so it sits with the title and subtitle.
     */
    private val descriptionView = ZTextView(context).also { textContainer.addView(it) }

    /** Told when the description of a menu item is clicked or expanded. */
    interface MenuItemDescriptionListener {
        fun onMenuItemDescriptionClicked(data: ImageTextSnippetDataType38)
        fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType38?)
    }

    private companion object {
        const val COLLAPSED_LINES = 2
    }

    init {
        descriptionView.setOnClickListener {
            val current = snippetData ?: return@setOnClickListener
            // When true, the listener alone handles the tap and the view does not expand; when
            // false, the view expands itself.
            if (current.shouldExpandDescription) {
                listener?.onMenuItemDescriptionClicked(current)
            } else {
                descriptionView.maxLines = Int.MAX_VALUE
                // No flag is kept, so each further tap on an already expanded description reports
                // again.
                listener?.onMenuItemDescriptionExpanded(current)
            }
        }
    }

    override fun setData(data: ImageTextSnippetDataType38?) {
        this.snippetData = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.imageData, data.titleData, data.subtitleData, null, data.bgColor)
        descriptionView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = data.subtitle4Data))
        descriptionView.maxLines = COLLAPSED_LINES
    }
}
