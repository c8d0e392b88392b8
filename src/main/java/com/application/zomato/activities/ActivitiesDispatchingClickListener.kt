package com.application.zomato.activities

import android.view.View
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetView

/**
 * Click listener shared by several views; [kind] selects the behaviour and [first], [second] and [third]
 * hold the values captured for it.
 * 10: the left button of a crystal snippet (snippet view, snippet data, button): the tap is tracked, then
 *     the view's interaction hears of it.
 */
class ActivitiesDispatchingClickListener(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            10 -> {
                val view = first as CrystalSnippetView
                val data = second as CrystalSnippetDataType2?
                kotlin.jvm.internal.t.h?.getClickTracker()?.trackClick(third as ButtonData?)
                view.interaction?.onCrystalSnippetButtonClicked(data)
            }
        }
    }
}
