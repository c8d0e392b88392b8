/*
 * Connects the edition toolbar to EditionFaqActivity. Button clicks go to the shared ClickHandler
 * with the weak activity reference, and back finishes the activity directly.
 */
package com.zomato.edition.faq.views

import androidx.fragment.app.FragmentActivity
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.lang.ref.WeakReference

class EditionFaqToolbarInteraction(
    val activity: EditionFaqActivity
) : EditionToolbar.Interaction {
    override fun onButtonClick(activityRef: WeakReference<FragmentActivity>?, data: ButtonData?) {
        EditionToolbar.Interaction.ClickHandler.handleClick(activityRef, data)
    }

    override fun onBack() {
        // Uses the strong activity reference held by this object rather than the weak one passed
        // to onButtonClick.
        activity.finish()
    }
}
