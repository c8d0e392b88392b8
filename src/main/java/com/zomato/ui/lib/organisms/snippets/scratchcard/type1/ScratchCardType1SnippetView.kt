package com.zomato.ui.lib.organisms.snippets.scratchcard.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ZV2ImageTextSnippetType40

/**
 * Scratch card snippet (type 1) laid out as title, the card's image-text snippet
 * ([imageTextSnippet]), subtitle and button. Taps on the card and its button go to [listener].
 */
class ScratchCardType1SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ScratchCardSnippetType1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ScratchCardSnippetDataType1> {

    var data: ScratchCardSnippetDataType1? = null
        private set

    private val title = ZTextView(context)
    val imageTextSnippet = ZV2ImageTextSnippetType40(context)
    private val subtitle = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        listOf(title, imageTextSnippet, subtitle, button).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        button.setOnClickListener { listener?.onScratchCardSnippetType1ButtonClicked(data) }
        setOnClickListener { listener?.onScratchCardSnippetType1Clicked(data) }
    }

    override fun setData(data: ScratchCardSnippetDataType1?) {
        this.data = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        title.setTextData(data?.titleData)
        imageTextSnippet.setInteraction(listener)
        imageTextSnippet.setData(data?.data)
        subtitle.setTextData(data?.subtitleData)
        button.setButtonData(data?.button)
    }
}
