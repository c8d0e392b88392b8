package com.zomato.ui.atomiclib.data

import android.view.View
import java.lang.ref.WeakReference
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * An action that takes a screenshot of [view] (the snippet it came from, set on the device) and
 * shares it when [shouldShare]; [failureActionItemData] runs when the shot cannot be taken.
 */
class ScreenshotActionData(
    var shouldShare: Boolean? = null,
    val failureActionItemData: ActionItemData? = null
) : ActionData {
    @Transient
    var view: WeakReference<View>? = null
}
