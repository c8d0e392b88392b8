package com.zomato.ui.lib.organisms.snippets.footer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The footer row a paged list shows below its last page: it draws footer data of type 2 (logo or
 * image with a title) through a [FooterSnippetType2View]; other footer data leaves it as it is.
 */
class ZFooterSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: FooterSnippetListener? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<UniversalFooterViewRenderer.FooterData> {

    private val footerView = FooterSnippetType2View(context, interaction = interaction)

    init {
        addView(footerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: UniversalFooterViewRenderer.FooterData?) {
        (data as? FooterSnippetType2Data)?.let { footerView.setData(it) }
    }
}
