/*
 * Shows a title and an icon-font glyph in a full-width frame, filled through the DataBindable
 * contract. The constructor inflates the layout into this view and caches both child views, so
 * setData only copies values onto views that already exist.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData

class SimpleTextIconView : FrameLayout, DataBindable<SimpleTextIconData> {
    private val titleView: ZTextView
    private val iconView: ZIconFontTextView

    /**
     * Creates the view.
     *
     * @param context the context for this View
     * @param attrs the AttributeSet for this view from the XML
     * @param defStyleAttr the style attributes defined in the theme
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_simple_text_icon_font, this)
        // These are default params for this view; a parent that adds it with its own params
        // replaces them.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The non-null assertion throws during construction if the inflated layout has no view
        // with this id.
        titleView = findViewById<ZTextView>(com.appsflyer.R.id.title)!!
        iconView = findViewById<ZIconFontTextView>(com.appsflyer.R.id.icon)!!
    }


    override fun setData(data: SimpleTextIconData?) {

        // Null data returns early and leaves the last bound title and icon as they were.
        if (data == null) return

        ViewUtils.setZTextData(
            titleView,
            ZTextData.Companion.create(24, data.textData, textColorAttr = android.R.attr.textColorPrimary)
        )

        val iconData = data.iconData

        if (iconData != null) {
            iconView.text = iconData.code
            iconData.color?.let {
                // The color lookup may give null; in that case the icon keeps its current text
                // color.
                val color = ViewUtils.getColorFromData(context, it)?.toInt()
                color?.let { col ->
                    iconView.setTextColor(col)
                }
            }
        }
    }
}
