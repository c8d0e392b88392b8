package com.zomato.ui.lib.organisms.snippets.crystal.v2.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1Views

/**
 * The crystal (order tracking) v2 type 1 snippet, showing a type 1 snippet's data: the left image,
 * the title and subtitles, a right button and a bottom button. Taps on the snippet, its left image
 * and its bottom button go to [interaction]; a tap on the right button hands the button's click
 * action to it.
 */
class CrystalSnippetV2Type1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType1> {

    /** Taps on a crystal v2 type 1 snippet; each gets the data last bound (null before any). */
    interface Interaction {
        fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1?)
        fun onLeftImageClicked(data: CrystalSnippetDataType1?)
        fun onBottomButtonClicked(data: CrystalSnippetDataType1?)
        fun handleButtonClick(clickAction: ActionItemData?, data: CrystalSnippetDataType1?)
    }

    /** The same object as [interaction], under the name the right button's taps use. */
    val listener: Interaction?
        get() = interaction

    var snippetData: CrystalSnippetDataType1? = null
        private set

    private val views = CrystalSnippetType1Views(this)

    init {
        setOnClickListener { interaction?.onCrystalSnippet1Clicked(snippetData) }
        views.leftImage.setOnClickListener { interaction?.onLeftImageClicked(snippetData) }
        views.bottomButton.setOnClickListener { interaction?.onBottomButtonClicked(snippetData) }
        views.rightButton.setOnClickListener {
            listener?.handleButtonClick(snippetData?.rightButton?.clickAction, snippetData)
        }
    }

    /** Null data is ignored, so the snippet keeps what it showed. */
    override fun setData(data: CrystalSnippetDataType1?) {
        data ?: return
        snippetData = data
        views.bind(data)
    }
}
