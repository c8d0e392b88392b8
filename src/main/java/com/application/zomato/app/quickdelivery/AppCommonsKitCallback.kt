package com.application.zomato.app.quickdelivery

import android.content.Context
import android.util.Log
import com.application.zomato.utils.CrashLogger
import com.library.zomato.ordering.utils.CalvizoCommonsKitCallback
import com.library.zomato.ordering.utils.SingletonHolder
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The app's answers to the commons kit. This build carries no payments client, notify-me or
 * information strip for the kit, so those switches answer false; login state is whether an access
 * token is stored.
 */
class AppCommonsKitCallback : CalvizoCommonsKitCallback {

    override fun isKitInitialized(): Boolean = SingletonHolder.isCommonsKitInitialized

    override fun onUiEvent(eventType: UI_EVENT_TYPE, uiType: UI_TYPE, name: String?) {
        Log.d(TAG, "$eventType $uiType ${name ?: ""}")
    }

    /** A kit toolbar icon's actions run, in order, through the quick-delivery action manager. */
    override fun onActionsClicked(context: Context, actions: List<ActionItemData>) =
        com.daldelia.quickdelivery.base.action.ActionManager.performActions(context, actions)

    override fun isNotifyMeEnabled(): Boolean? = false

    override fun isPaymentsClientRequired(): Boolean? = false

    override fun isPaymentsClientEnabled(): Boolean? = false

    override fun isInformationStripEnabled(): Boolean? = false

    /** Signed in: the login stores the user's access token under "access_token". */
    override fun getResult(): Boolean? = SharedPrefsHelper.getString("access_token", "").isNotEmpty()

    override fun onMessage(message: String?) {
        Log.i(TAG, message ?: "")
    }

    override fun logMessage(message: String?) {
        Log.d(TAG, message ?: "")
    }

    override fun logAndPrintException(exception: Throwable) {
        exception.printStackTrace()
        CrashLogger.logException(exception, TAG)
    }

    companion object {
        private const val TAG = "CommonsKit"
        internal const val KEY_ACCESS_TOKEN = "access_token"
    }
}
