/*
 * Handles the card success screen's toolbar. Back finishes the activity, and button clicks go to
 * the shared EditionToolbar click handler.
 */
package com.zomato.edition.cardsuccess

import androidx.fragment.app.FragmentActivity
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.lang.ref.WeakReference

class CardSuccessToolbarListener(@JvmField val activity: EditionCardSuccessActivity) : EditionToolbar.Interaction {
    override fun onBack() {
        activity.finish()
    }

    override fun onButtonClick(ref: WeakReference<FragmentActivity>?, btnData: ButtonData?) {
        // Passes the weak activity reference and the button data on unchanged.
        EditionToolbar.Interaction.ClickHandler.handleClick(ref, btnData)
    }
}
