/*
 * A vertical LinearLayout with two text views, stacked in the order they are added. Both views are
 * made and attached once, at construction. After that, setHeader only changes what they show.
 */
package com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartPageHeader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/** The header of the pay page: who is paid (title) and where (subtitle). Taps on it do nothing. */
class CartPageHeaderSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        setOnClickListener(CartClickListener(this, 1))
    }

    /**
     * Each argument is applied to its own view through ViewUtils2.applyZTextDataDefaults. The
     * views are attached in init, so this can be called any number of times after construction.
     */
    fun setHeader(title: ZTextData?, subtitle: ZTextData?) {
        ViewUtils2.applyZTextDataDefaults(titleView, title)
        ViewUtils2.applyZTextDataDefaults(subtitleView, subtitle)
    }
}
