package com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The payment options header of the dine checkout cart: its title and a check box; a tap on the
 * box flips it and reports the box's action with the header.
 */
class ZDineCheckoutPayOptHeaderSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onCheckboxClicked(clickActionData: ActionItemData?, data: ZDineCheckoutPayOptHeaderData?)
    }

    var currentData: ZDineCheckoutPayOptHeaderData? = null
        private set

    private val titleView = ZTextView(context)
    private val checkBox = CheckBox(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(checkBox)
        checkBox.setOnClickListener(ViewClickListener(this, 5))
    }

    fun setData(data: ZDineCheckoutPayOptHeaderData?) {
        currentData = data
        titleView.setTextData(data?.title)
        val box = data?.checkBoxData
        checkBox.visibility = if (box == null) View.GONE else View.VISIBLE
        checkBox.text = box?.titleData?.text
        checkBox.isChecked = box?.isChecked == true
    }
}
