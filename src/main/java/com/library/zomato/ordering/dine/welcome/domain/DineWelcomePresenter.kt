package com.library.zomato.ordering.dine.welcome.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** What the dine welcome screen binds to and the taps it hands on. */
interface DineWelcomePresenter {
    /** Loader and error (with retry) over the page. */
    val overlayLD: LiveData<NitroOverlayData>

    val pageDataLD: LiveData<ZDineWelcomePageData?>

    /** Actions the screen has to run: the page's click-action blocker and the buttons' actions. */
    fun blockerLD(): LiveData<ActionItemData?>

    fun fetchPage()

    /** The secondary button was tapped. */
    fun handleButtonClick(action: ActionItemData?)

    /** The primary button was tapped. */
    fun onActionClicked(action: ActionItemData?)
}
