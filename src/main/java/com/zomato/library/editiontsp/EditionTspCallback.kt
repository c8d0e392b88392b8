package com.zomato.library.editiontsp

import android.app.Activity
import android.view.View
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipManager
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import java.lang.ref.WeakReference

/**
 * What the edition screens run from their rows' actions: a tooltip shown against the tapped view,
 * and the work a posted UI action hands back when it fires ([onCallback]).
 */
open class EditionTspCallback {

    /**
     * Shows the tooltip of [data] next to [anchor], once its delay has passed and only while the
     * activity is still alive. Nothing is shown without tooltip data.
     */
    fun showTooltip(activityRef: WeakReference<out Activity?>, anchor: View?, data: TooltipActionData?) {
        data ?: return
        NitroTooltipManager.show(activityRef, anchor, data, null)
    }

    /** Run when the UI action posted for this callback fires; a screen's own callback does its work here. */
    open fun onCallback() {}
}
