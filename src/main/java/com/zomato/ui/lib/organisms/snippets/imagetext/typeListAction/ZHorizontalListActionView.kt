/*
 * Shows a ZHorizontalListActionData as a vertical, centred item made of a circular icon and a
 * title, with side padding. The constructor inflates the layout, finds both child views and sends
 * clicks on the item, the icon or the title to one listener call. setData fills the views and then
 * stores the data. The attach and detach callbacks write the item's on-screen state into that
 * stored data's visibleLD.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZHorizontalListActionView : LinearLayout, DataBindable<ZHorizontalListActionData> {
    @JvmField
    var data: ZHorizontalListActionData? = null

    private val iconView: ZCircleIconView
    private val titleView: ZTextView

    var clickListener: OnHorizontalListActionClickListener?

    /** [clickListener] and [data] under the names the page's runnables use. */
    val interaction: OnHorizontalListActionClickListener? get() = clickListener
    val currentData: ZHorizontalListActionData? get() = data

    interface OnHorizontalListActionClickListener {
        fun onHorizontalListActionClicked(data: ZHorizontalListActionData?)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        clickListener: OnHorizontalListActionClickListener? = null
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // The handler below reads clickListener and data when a click happens, not when it is
        // built. A listener or data set later is therefore still used.
        this.clickListener = clickListener
        // The whole item, its icon and its title all report the same click
        val clickHandler = View.OnClickListener { this.clickListener?.onHorizontalListActionClicked(data) }
        inflate(context, R.layout.layout_snippet_list_action, this)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)

        orientation = VERTICAL
        gravity = Gravity.CENTER
        setOnClickListener(clickHandler)
        iconView.setOnClickListener(clickHandler)
        titleView.setOnClickListener(clickHandler)
        val paddingSide = resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        setPadding(paddingSide, 0, paddingSide, 0)
    }

    override fun onAttachedToWindow() {
        // This only reaches visibleLD if setData stored data before the view was attached. With
        // null data or a null visibleLD, nothing is written.
        data?.visibleLD?.value = true
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        data?.visibleLD?.value = false
        super.onDetachedFromWindow()
    }

    override fun setData(data: ZHorizontalListActionData?) {
        // Null input leaves the earlier data and views as they were, so a rebind with null shows
        // the previous item.
        if (data == null) {
            return
        }

        ViewUtils2.setZTextData(
            titleView,
            ZTextData.Companion.create(23, data.titleData, null, null, null, null, null, android.R.attr.colorAccent)
        )
        iconView.setIconData(data.icon, 8)
        // This is stored only after both views are filled. Before the first non-null setData,
        // clicks send null to the listener.
        this.data = data
    }


    companion object {
        const val DEFAULT_STATE = 0
    }
}
