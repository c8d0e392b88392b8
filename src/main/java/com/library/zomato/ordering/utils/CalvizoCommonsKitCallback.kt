package com.library.zomato.ordering.utils

import android.content.Context
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * What the quick-delivery commons kit asks of the host app while it runs: its feature switches,
 * login state, UI lifecycle events, toolbar actions and logging. A null answer counts as "no".
 */
interface CalvizoCommonsKitCallback {

    /** Whether the host has already initialised the commons kit. */
    fun isKitInitialized(): Boolean

    fun onUiEvent(eventType: UI_EVENT_TYPE, uiType: UI_TYPE, name: String?)

    /** Runs the click actions of the toolbar icons of a kit screen. */
    fun onActionsClicked(context: Context, actions: List<ActionItemData>)

    fun isNotifyMeEnabled(): Boolean?

    fun isPaymentsClientRequired(): Boolean?

    fun isPaymentsClientEnabled(): Boolean?

    fun isInformationStripEnabled(): Boolean?

    /** Whether the user is logged in. */
    fun getResult(): Boolean?

    fun onMessage(message: String?)

    fun logMessage(message: String?)

    fun logAndPrintException(exception: Throwable)
}
