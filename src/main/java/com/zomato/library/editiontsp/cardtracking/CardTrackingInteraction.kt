package com.zomato.library.editiontsp.cardtracking

import com.zomato.library.editiontsp.misc.views.EditionToolbar

/** The card tracking screen's toolbar: its cross closes the screen; right buttons run their actions as usual. */
class CardTrackingInteraction(private val activity: EditionCardTrackingActivity) : EditionToolbar.Interaction {
    override fun onBack() {
        activity.finish()
    }
}
