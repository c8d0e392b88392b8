/*
 * Builds the text views that the winner amount TextSwitcher flips between. Each call makes a
 * ZTextView that wraps its width, fills the height, is centred vertically and shows the first
 * configured amount value. setFactory builds both switcher children up front, so both begin with
 * the same text, and any later values have to be set on the switcher.
 */
package com.zomato.gamification.trivia.lobby

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.library.zomato.ordering.utils.CollectionUtils
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

public class WinnerAmountViewFactory(private val context: Context, private val data: TriviaWinnerOverlayData) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        val view = ZTextView(context)
        view.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1)
        view.gravity = Gravity.CENTER_VERTICAL
        // starts with the first of the amount values
        val amountConfig = data.amountConfig
        val textData: TextData? =
            amountConfig?.textSwitcherAmountValues?.let { CollectionUtils.getItemAtIndex(0, it) }
        ViewUtils2.setTextData(view, ZTextData.Companion.create(46, textData))

        return view
    }
}
