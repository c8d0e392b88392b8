package com.application.zomato.app.uikit

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlin.jvm.internal.t

/**
 * Runs [actionItemData] for [context] through the app's click-action handler (the one the UI kit is
 * initialised with), the same route snippet taps take. [referenceData] is what the caller was looking at
 * when the action came up; callers without one pass null, and the action is run the same way.
 */
fun resolveWebActionWithReferenceData(context: Context, actionItemData: ActionItemData, referenceData: Any?) {
    t.h?.handleClickAction(context, actionItemData)
}
