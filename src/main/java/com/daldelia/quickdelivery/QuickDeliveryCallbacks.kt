package com.daldelia.quickdelivery

import android.app.Activity
import android.content.Context
import android.view.View
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE

/**
 * What the quick-delivery library asks of the app that hosts it: logging, UI event tracking,
 * refresh and sync of the host's data, the host's pages (login, help, address selection, web
 * pages) and its loading/error overlay.
 */
interface QuickDeliveryCallbacks {

    fun log(data: String)

    fun logAndPrintException(exception: Throwable)

    fun trackUiEvent(eventType: UI_EVENT_TYPE, uiType: UI_TYPE, data: String)

    fun isFeatureEnabled(): Boolean?

    suspend fun refresh()

    suspend fun sync()

    fun openAddressSelection(activityContext: Context, addrType: AddressSelectionType)

    fun openDefaultAddressSelection(activityContext: Context)

    fun bindLoadingErrorOverlay(container: View, data: LoadingErrorStateData)

    fun createLoadingErrorOverlay(context: Context, data: LoadingErrorStateData): View

    fun fetchAccessToken(): String?

    fun openLogin()

    fun openAboutUs()

    fun openHelp(context: Context, helpPayload: String?, helpSource: String?, helpType: String?)

    fun openGenericBottomSheet(activity: Activity, data: CalvizoGenericActionData)

    fun openWebUrl(context: Context, webUrl: String?)
}
