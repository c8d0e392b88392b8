/*
 * A type-5 text snippet that removes all its padding after the parent binds data.
 */
package com.zomato.library.editiontsp.misc.viewholders

import android.content.Context
import android.util.AttributeSet

import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data

class EditionTextSnippetType5 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ZTextSnippetType5(context, attrs, defStyleAttr) {
    override fun setData(data: ZTextSnippetType5Data?) {
        super.setData(data)
        // This runs after super.setData, so the dimen0 padding on all four sides replaces any
        // padding the parent set during binding.
        setPadding(dimen0, dimen0, dimen0, dimen0)
    }
}
