package com.application.zomato.zplv2.view

import android.view.View
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.views.TriviaToolbar

/** Taps on the match page's toolbar icons run the icon's action through the page's view model. */
class ZPLTriviaToolbarInteraction(private val fragment: ZPLMatchFragment) : TriviaToolbar.OnClickListener {

    override fun onClick(view: View, data: TriviaButtonData?) {
        fragment.viewModel?.handleActionItemData(data?.clickActionData)
    }
}
