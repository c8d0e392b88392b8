package com.calvizo.calvizoCommonsKit.init.interfaces

import android.content.Context
import android.view.View
import com.calvizo.calvizoCommonsKit.base.tracking.ClientCustomAttributes
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * What the commons kit needs from the app hosting it: logging, UI event tracking, refresh and sync
 * of the host's data, running host actions, address selection, the host's loading/error overlay and
 * extra tracking attributes.
 */
interface HostAppCallbacks {

    fun log(data: String)

    fun trackUiEvent(eventType: UI_EVENT_TYPE, uiType: UI_TYPE, data: String)

    fun isFeatureEnabled(): Boolean?

    /**
     * Whether the kit may be used right now.
     */
    fun isReady(): Boolean

    suspend fun refresh()

    suspend fun sync()

    fun performActions(context: Context, afterExec: List<ActionItemData>?)

    fun openAddressSelection(activityContext: Context, addrType: AddressSelectionType?)

    fun bindLoadingErrorOverlay(container: View, data: LoadingErrorStateData)

    fun createLoadingErrorOverlay(context: Context, data: LoadingErrorStateData): View

    fun logAndPrintException(exception: Throwable)

    /**
     * Extra attributes for tracking events, for the requested groups; null when there are none.
     */
    fun getCustomAttributes(clientCustomAttributes: List<ClientCustomAttributes>): HashMap<String, Any?>?
}
