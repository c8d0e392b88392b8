package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.views.tooltip

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * The content of a cart bill row's tooltip: the row's [CartBillItemData.tooltip] text in white on a
 * dark rounded box, shown by a TooltipView next to the row's info icon.
 */
class CartBillTooltipView(context: Context, data: CartBillItemData) : FrameLayout(context) {

    private val textView = ZTextView(context)

    init {
        val padding = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            cornerRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_mini)
            setColor(ResourceHelper.getColor(R.color.sushi_grey_900))
        }
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        ViewUtils.applyZTextDataDefaults(
            textView,
            ZTextData.create(type = 12, textData = data.tooltip, textColorRes = R.color.sushi_white)
        )
    }
}
