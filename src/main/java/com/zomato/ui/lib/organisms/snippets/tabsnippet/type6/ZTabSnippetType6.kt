package com.zomato.ui.lib.organisms.snippets.tabsnippet.type6

import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabInteraction

/**
 * Tab snippet type 6: the tab strip of a [TabSnippetType6Data] (also used as a sticky copy
 * above a list). Tab taps and scrolls go to the interaction set with [setInteraction].
 */
class ZTabSnippetType6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: TabInteraction? = null
) : BaseTabSnippetView(context, attrs, defStyleAttr, interaction) {

    /** Sets who is told about tab taps and scrolls. */
    @JvmName("setTabInteraction")
    fun setInteraction(interaction: TabInteraction?) {
        this.interaction = interaction
    }
}
