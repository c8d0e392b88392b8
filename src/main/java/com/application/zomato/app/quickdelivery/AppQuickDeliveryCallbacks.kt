package com.application.zomato.app.quickdelivery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.application.zomato.utils.CrashLogger
import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshTrigger
import com.daldelia.quickdelivery.QuickDeliveryCallbacks
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallback
import com.zomato.android.zcommons.baseinterface.UserLoggedInObservable
import com.zomato.commons.helpers.SharedPrefsHelper

/**
 * What the app does for the quick-delivery library: logging, its login and web pages, the
 * loading/error overlay, the location page for address selection and the kit's generic sheet. Pages
 * the app has no screen for here (about, help) are logged.
 */
class AppQuickDeliveryCallbacks : QuickDeliveryCallbacks {

    override fun log(data: String) {
        Log.d(TAG, data)
    }

    override fun logAndPrintException(exception: Throwable) {
        exception.printStackTrace()
        CrashLogger.logException(exception, TAG)
    }

    override fun trackUiEvent(eventType: UI_EVENT_TYPE, uiType: UI_TYPE, data: String) {
        Log.d(TAG, "$eventType $uiType $data")
    }

    override fun isFeatureEnabled(): Boolean? = true

    /** The app keeps no quick-delivery data of its own, so there is nothing to refresh. */
    override suspend fun refresh() {}

    override suspend fun sync() {}

    /** Opens the app's location page from an activity; the place or saved address picked there reaches the kit's pages. */
    override fun openAddressSelection(activityContext: Context, addrType: AddressSelectionType) {
        openDefaultAddressSelection(activityContext)
    }

    override fun openDefaultAddressSelection(activityContext: Context) {
        (activityContext as? Activity)?.let { LocationFacade.getInstance().openLocationSearch(it, LocationSearchActivityStarterConfig(locationSearchSource = LocationSearchSource.QUICK_GROCERY)) }
    }

    /** The container must be a [LoadingErrorOverlay]; its click listener becomes the retry. */
    override fun bindLoadingErrorOverlay(container: View, data: LoadingErrorStateData) {
        (container as? LoadingErrorOverlay)?.setData(LoadingErrorOverlayDataType(data.state))
        container.setOnClickListener(data.clickListener)
    }

    override fun createLoadingErrorOverlay(context: Context, data: LoadingErrorStateData): View =
        LoadingErrorOverlay(context).also { bindLoadingErrorOverlay(it, data) }

    override fun fetchAccessToken(): String? =
        SharedPrefsHelper.getString(AppCommonsKitCallback.KEY_ACCESS_TOKEN, "").takeIf { it.isNotEmpty() }

    /** Opens the app's login; once the user has signed in, the kit's pages reload for the new session. */
    override fun openLogin() {
        val context = com.application.zomato.app.ZomatoApp.instance
        UserLoggedInObservable.register(RefreshOnLogin)
        context.startActivity(com.application.zomato.login.v2.LoginActivityV2.createIntent(context, "quick_delivery").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun openAboutUs() {
        Log.d(TAG, "about us")
    }

    override fun openHelp(context: Context, helpPayload: String?, helpSource: String?, helpType: String?) {
        Log.d(TAG, "help $helpSource $helpType")
    }

    /** Shows the kit's generic sheet for the server's [QdGenericBottomSheetData]. */
    override fun openGenericBottomSheet(activity: Activity, data: CalvizoGenericActionData) {
        val sheetData = data.data as? QdGenericBottomSheetData ?: return
        val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        GenericBottomSheet().apply { arguments = Bundle().apply { putSerializable("init_model", sheetData) } }
            .show(fragmentManager, "GenericBottomSheet")
    }

    /** Opens [webUrl] with whatever app views it; a blank or unhandled url does nothing. */
    override fun openWebUrl(context: Context, webUrl: String?) {
        if (webUrl.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Log.w(TAG, "no app opens $webUrl")
        }
    }

    /** Tells the kit's pages that the access token changed (they reload), once, at the next login. */
    private object RefreshOnLogin : UserLoggedInCallback {
        override fun userHasLoggedIn() {
            UserLoggedInObservable.unregister(this)
            AppRefreshHelper.triggerRefresh(AppRefreshTrigger.ACCESS_TOKEN_REFRESH)
        }
    }

    companion object {
        private const val TAG = "QuickDelivery"
    }
}
