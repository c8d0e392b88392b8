/*
 * Connects the waitlist toolbar to its activity. The back action finishes the activity, and button
 * clicks are passed with their activity reference to the toolbar's shared click handler.
 */
package com.zomato.edition.waitlist

import androidx.fragment.app.FragmentActivity
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.lang.ref.WeakReference

class ToolbarInteraction(val activity: EditionWaitlistActivity): EditionToolbar.Interaction {
    override fun onBack() {
        activity.finish()
    }

    override fun onButtonClick(reference: WeakReference<FragmentActivity>?, data: ButtonData?) {
        EditionToolbar.Interaction.ClickHandler.handleClick(reference, data)
    }

}
