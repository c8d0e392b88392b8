package com.application.zomato.feedingindia.cartPage.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.library.zomato.ordering.searchv14.filterv14.interfaces.FilterCheckBoxListener

/**
 * A row of the donation cart with a check box for a selectable item ([itemData]). A tap selects the
 * item (a selected one stays selected) and tells [checkBoxListener].
 */
class FeedingIndiaCheckBoxItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var checkBoxListener: FilterCheckBoxListener<Any>? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    val checkBox: CheckBox = CheckBox(context).apply {
        isClickable = false
        isFocusable = false
    }

    var itemData: Any? = null

    init {
        orientation = HORIZONTAL
        addView(checkBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener(DispatchingClickListener(this, 3))
    }

}
