package com.zomato.gamification

import android.app.Activity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import kotlin.jvm.internal.t

/**
 * Entry points the trivia screens use for actions and overlays: [dispatch] hands a click action to
 * the app's action handler, [ActionDispatcher] builds the overlays the lobby shows.
 */
object GamificationOverlays {

    /**
     * Runs [actionData] for [activity] through the app's click action handler. A missing action or
     * a finishing activity does nothing; [extraParam] is not needed by the handler.
     */
    @JvmStatic
    fun dispatch(activity: Activity?, actionData: ActionItemData?, extraParam: Any?) {
        if (activity == null || actionData == null || activity.isFinishing || activity.isDestroyed) return
        t.h?.handleClickAction(activity, actionData)
    }

    object ActionDispatcher {
        /** The loading overlay, shown when [show] is true and hidden otherwise. */
        @JvmStatic
        fun getOverlayData(show: Boolean): NitroOverlayData = GamificationOverlayUtils.getLoadingOverlayData(show)
    }
}
