/*
 * Shows the Red and Gold web pages in a WebView fragment and turns page events into app actions.
 * PageWebViewClient, installed by loadInitialUrl, shows and hides the loading overlays, tracks
 * load events, decides when to show the error overlay and passes each tapped url to
 * GoldWebViewUrlHandler. That handler calls back into the WebUrlCallback methods here to open
 * screens, dialogs, phone calls and links. Plan and event callbacks save ids in fields that
 * onRedConfigReceived reads later to choose between the cart, a showcase dialog and closing. A
 * host activity that implements WebViewListener receives the close and scroll signals.
 */
package com.application.zomato.red.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.ComponentActivity

import com.application.zomato.R
import com.application.zomato.app.AppUtils
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.network.NetworkConstants
import com.application.zomato.red.RedLoginHandler
import com.application.zomato.red.RedWebView
import com.application.zomato.red.TrackMarketingInterface
import com.application.zomato.red.data.RedConfig
import com.application.zomato.red.utils.RedUiUtils
import com.application.zomato.tracking.TrackingUtils
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.common.LinkUtils
import com.library.zomato.ordering.interfaces.ActionItemListener
import com.library.zomato.ordering.searchv14.SearchV14Config
import com.library.zomato.ordering.webview.WebViewFragment
import com.zomato.android.zcommons.baseinterface.LoginObserverRegistry
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallback
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionData
import com.zomato.android.zcommons.permissions.PermissionUtils
import com.zomato.commons.common.TrackingEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.CrystalUrlUtils
import com.zomato.ui.android.chat.ChatUtils
import com.zomato.ui.android.dialogs.PromoDialogData
import com.zomato.ui.android.dialogs.PromoDialogUtils
import com.zomato.ui.android.helpers.ExternalLinkUtils
import com.zomato.ui.android.tracker.Tracker
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.webviewhelpers.ScrollChangedCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.zdatakit.utils.ActivityRouter
import com.zomato.zimageloader.ZImageLoader
import com.zomato.zimageloader.callbacks.ImageLoadCallback

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class GoldWebViewFragment : WebViewFragment(), RedLoginHandler.RedEventListener, UserLoggedInCallback,
    GoldWebViewUrlHandler.WebUrlCallback, ScrollChangedCallback {

    /**
     * Taken from the host context in onAttach; it stays null when the host does not implement
     * WebViewListener, and every call through it then does nothing.
     */
    private var webViewListener: WebViewListener? = null
    /**
     * Set by onEventDataReceived; any value above 0 makes onRedConfigReceived skip all of its plan
     * and showcase handling.
     */
    private var eventId = 0
    /**
     * Saved together with planAmount by onPlanDataReceived, so that onRedConfigReceived can open
     * the cart after the user logs in.
     */
    private var planId = 0
    private var planAmount = 0.0
    private var closeHidden: Boolean = false

    private var action: String? = ""
    private var screenAction = ""
    private var purchaseSuccess = false
    private var loginHandler: RedLoginHandler? = null
    /**
     * Set to this fragment in onViewInflated; PageWebViewClient calls the fragment through this
     * field, so its callbacks do nothing until that point.
     */
    private var contentFragment: GoldWebViewFragment? = null
    private var triggerIdentifier: String? = null
    /**
     * Receives each url tap from PageWebViewClient and calls back into this fragment; it also
     * keeps the phone number that onRequestPermissionsResult dials once permission is granted.
     */
    private val urlHandler = GoldWebViewUrlHandler(this)

    interface WebViewListener : WebViewFragment.WebViewHost {
        fun onCloseHidden()
    }

    @SuppressLint("JavascriptInterface")
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        webView?.setOnScrollChangedCallback(this)
        LoginObserverRegistry.register(this)
        // This must be set before any page callbacks arrive, because PageWebViewClient reaches the
        // overlay and error methods only through contentFragment.
        contentFragment = this
        arguments?.apply {
            action = getString("action", "")
            screenAction = getString("screen_action", "")
            purchaseSuccess = getBoolean("purchase_success", false)
            triggerIdentifier = getString("trigger_identifier", "")
        }

        // Pages call native code through the JavaScript object named Android.
        webView?.addJavascriptInterface(TrackMarketingInterface(), "Android")

    }

    override fun onPageFinished2(url: String?) {
        // Once onLoadFailed has set hasError, the page is left hidden behind the error overlay
        // instead of being shown.
        if(!hasError) {
            webView?.visibility = View.VISIBLE
            hideOverlay()
            url?.apply {
                if (!TextUtils.isEmpty(url) && (url.contains("webview/gold/coming_soon") || url.contains("webview/red/subscription"))) {
                    TrackingUtils.sendDeviceEvent("RedPurchasePageLoaded")
                    val cityId: Int = SharedPrefsHelper.getInt("city_id", -1)

                    val eventData = HashMap<String, Any>(2)
                    eventData["CityID"] = cityId
                    if (!TextUtils.isEmpty("")) eventData["plan_id"] =
                        ""

                    Tracker.track(TrackingEvent(TrackingEvent.Builder().apply {
                        this.eventName = "RedPlanPageLoaded"
                        this.data = eventData
                        this.facebookPixel = true
                        this.isFacebookSdk = true
                    }))

                    JumboTracker.trackEvent(
                        EventTable.AnalyticsEventBuilder().apply {
                            this.eventName = "RedPlanPageLoaded"
                            this.actionId = "$cityId"
                            this.type = ""
                        }.build()
                    )
                }
                // A url such as .../page?show_close=FALSE hides the close control, because the
                // match ignores case. Non-hierarchical uris have no query to read and are skipped.
                val uri = Uri.parse(url)
                if (uri.isHierarchical) {
                    val showClose = uri.getQueryParameter("show_close")
                    if (!TextUtils.isEmpty(showClose) && showClose.equals("false", ignoreCase = true)) {
                        closeHidden = true
                        webViewListener?.onCloseHidden()
                    }
                }
            }
        }
    }

    public override fun onDestroy() {
        // Detaching the listener and unregistering the login observer keep login and Red events
        // from reaching this fragment after it is destroyed.
        loginHandler?.listener = null
        LoginObserverRegistry.unregister(this)
        super.onDestroy()
    }

    override fun loadInitialUrl() {
        // The app version is appended with ? when the url has no query and with & when it already
        // has one; for example, .../page becomes .../page?app_version=V, while .../page?a=1
        // becomes .../page?a=1&app_version=V.
        val uri: Uri = Uri.parse(url)
        var params = "app_version=${NetworkConstants.appVersion}"
        params = if (uri.query == null) {
            "?$params"
        } else {
            "&$params"
        }
        url = "$url$params"
        // The custom client must be installed before loadUrl so that the first page already gets
        // overlays, tracking and url interception.
        webView?.webViewClient = PageWebViewClient()
        url?.let { webView?.loadUrl(it) }
    }

    override fun userHasLoggedIn() {
        // A new RedLoginHandler is created on each login, with this fragment as its event
        // listener.
        loginHandler = RedLoginHandler(this)
    }

    override fun onPlanDataReceived(data: JSONObject) {
        // A missing or non-numeric plan_id or plan_amount throws JSONException; the error is
        // passed to h1.a0 and neither the cart nor the login screen opens.
        try {
            planId = data.getInt("plan_id")
            planAmount = data.getDouble("plan_amount")
            if (AppUtils.isLoggedIn()) {
                openCart(planId, planAmount)
            } else {
                activity?.let { AppUtils.openLogin(true, it, "GoldWebViewPage", null) }
            }
        } catch (e: JSONException) {
            h1.a0(e)
        }
    }

    override fun onEventDataReceived(data: JSONObject?) {
        if (data != null) {
            try {
                eventId = data.getInt("event_id")
                // The login prompt below runs whether or not these fields parsed.
                data.getInt("ticket_quantity")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!AppUtils.isLoggedIn()) {
            activity?.let { AppUtils.openLogin(true, it, "GoldWebViewPage", null) }
        }
    }

    override fun onScrollChanged(newTop: Int, newBot: Int) {
        // Only the new bottom position reaches the host.
        webViewListener?.onVerticalScroll(newBot)
    }

    override fun onEmptyEvent2() {}

    override fun onLoadFailed(url: String?) {
        // The error flag is set first so that a late onPageFinished2 does not uncover the page
        // over the error overlay.
        hasError = true
        showErrorOverlay()
    }

    companion object {
        const val DEFAULT_STATE = 0
        /**
         * Returns null when the fragment has no context. Otherwise it builds a banner dialog from
         * the pro_banner drawable and attaches show and dismiss listeners; the dismiss listener
         * receives planId and the fragment.
         */
        fun buildBannerDialog(webViewFragment: GoldWebViewFragment, planId: String?, eventData: PromoDialogData): Dialog? {
            val activity = webViewFragment.context
            var eventObserverDialog: Dialog? = null
            if(activity != null) {
                ResourceHelper.getDrawable(R.drawable.pro_banner).apply {
                    eventObserverDialog = PromoDialogUtils.createBannerDialog(activity, this, eventData)
                }
                eventObserverDialog?.setOnShowListener(EditionKycSnippetClickListener(0))
                eventObserverDialog?.setOnDismissListener(EditionKycSpacingProvider(planId, webViewFragment, 0))
                return eventObserverDialog
            }
            return eventObserverDialog
        }
    }

    private inner class PageWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            contentFragment?.onPageFinished2(url)
            JumboTracker.trackEvent(
                EventTable.AnalyticsEventBuilder().apply {
                    eventName = "RedWebViewLoadFinished"
                    actionId = url
                }.build()
            )

        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            contentFragment?.showLoadingOverlay()
            JumboTracker.trackEvent(
                EventTable.AnalyticsEventBuilder().apply {
                    eventName = "RedWebViewLoadStarted"
                    actionId = url
                }.build()
            )

        }

        /**
         * The deprecated callback is overridden, so it receives only the older error reports,
         * which carry a code, a description and the failing url.
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            //Avoid displaying the error screen for errors on urls outside the app's own domain
            if (!CrystalUrlUtils.isTrustedUrl(failingUrl)) {
                return
            }
            contentFragment?.onLoadFailed(failingUrl)
            JumboTracker.trackEvent(
                EventTable.AnalyticsEventBuilder().apply {
                    eventName = "RedWebViewError"
                    actionId = "$errorCode"
                    type = description.toString()
                    uniqueId = failingUrl.toString()
                    pagesNumber = ""
                }.build()
            )
        }

        @SuppressLint("NewApi")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The url handler gets the first chance at every url. An unhandled url that is not an
            // internal link opens outside the WebView, and returning true stops the WebView from
            // loading it. An unhandled internal link returns false, so the WebView loads it
            // itself.
            var handled = urlHandler.handleUrl(url)
            if (!handled && !LinkUtils.isInternalLink(url)) {
                openExternalUrl(url)
                handled = true
            }
            return handled
        }
    }

    override fun openWebView(intentModel: WebViewIntentModel) {
        context?.let {
            startActivity(RedWebView.newIntent(it, intentModel))
        }
    }

    override fun openWebViewForResult(intentModel: WebViewIntentModel) {
        context?.let {
            // Request code 3 is handled in onActivityResult
            startActivityForResult(RedWebView.newIntent(it, intentModel), 3)
        }
    }

    override fun openGoldLink(url: String?) {
        context?.let {
            var link = ""
            // The url argument does not choose the destination: the link comes from the gold entry
            // of SearchV14Config.tabDeeplinkMap and stays empty when the map or the entry is null.
            SearchV14Config.tabDeeplinkMap?.get("gold")?.let {
                link = it
            }
            ActivityRouter.openDeeplink(it, link, null)
        }
    }

    override fun closeWebView() {
        webViewListener?.closeWebView()
    }

    override fun dialPhone(uri: Uri) {
        // ACTION_CALL places the call directly instead of opening the dialer;
        // onRequestPermissionsResult calls this method again once the phone permission (request
        // code 6) is granted.
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = uri
        startActivity(callIntent)
    }

    override fun openExternalLink(url: String?) {
        ExternalLinkUtils.openLink(url, activity)
    }

    override fun onRedConfigReceived(redConfig: RedConfig?) {
        webView?.visibility = View.VISIBLE
        hideOverlay()
        // Any event id above 0 skips everything here. With no config, or a user who is not
        // Red-enabled, the cart opens only if onPlanDataReceived stored a plan id above 0. A
        // Red-enabled user gets the showcase dialog, or the web view closes when there is no
        // showcase, and this happens only when the host activity is RedWebView.
        if (eventId <= 0) {
            if (redConfig == null || !redConfig.isUserRedEnabled) {
                if (planId > 0) {
                    openCart(planId, planAmount)
                }
            } else if (activity is RedWebView) {
                val showcase = redConfig.redShowcase
                if (showcase != null) {
                    val color: Int
                    color = try {
                        // The color is stored without a leading #; for example, FF0000 becomes
                        // #FF0000. A value that cannot be parsed is passed to h1.a0 and replaced
                        // by color_red.
                        Color.parseColor("#" + showcase.actionButtonColor)
                    } catch (e: Exception) {
                        h1.a0(e)
                        ResourceHelper.getColor(R.color.color_red)
                    }
                    val data = PromoDialogData().apply {
                        headerText = showcase.showcaseTitle
                        bodyText = showcase.showcaseDescription
                        onDeeplinkAction = ShowcaseActionListener(showcase, this@GoldWebViewFragment)
                        buttonColor = color
                        buttonText = showcase.actionButtonText
                    }
                    RedUiUtils.showDialog(context) { buildBannerDialog(this@GoldWebViewFragment, null, data) }
                } else {
                    webViewListener?.closeWebView()
                }
            }
        }
    }

    private fun openCart(planId: Int, planAmount: Double) {
        context?.let {
            GoldCartActivity.launch(it, planId, planAmount)
        }
    }

    override fun showLoadingOverlay2() {
        webView?.visibility = View.GONE
        // The web view is hidden while the progress overlay is shown; showContent and
        // onPageFinished2 make it visible again.
        nitroOverlay?.setItem(NitroOverlayData().apply {
            sizeType = 1
            progressBarType = 1
            overlayType = 2
        })
    }

    override fun showPromoDialog(title: String?, message: String?, imagePath: String?) {
        val eventData = EditionKycEventObserver(imagePath, this@GoldWebViewFragment)
        val data: PromoDialogData = PromoDialogData().apply {
            headerText = title
            bodyText = message
            buttonText = ResourceHelper.getString(R.string.ok)
            buttonColor = ResourceHelper.getColor(R.color.color_red)
            onDeeplinkAction = eventData
        }
        context?.let {
            // The drawable is requested at screen width, with a height in the ratio 513 to 960;
            // for example, a width of 1080 gives 577. The dialog is shown only from the load
            // callback.
            ZImageLoader.loadDrawable(it, R.drawable.pro_banner, ViewUtils.getScreenWidth(), (ViewUtils.getScreenWidth() * 513.0f / 960.0f).toInt(),
                object : ImageLoadCallback {
                    override fun onPostLoad(drawable: Drawable?) {
                        RedUiUtils.showDialog(context) { buildBannerDialog(this@GoldWebViewFragment, imagePath, data) }
                    }
                })
        }
    }

    override fun openChat() {
        context?.let {
            ActivityRouter.openDeeplink(it, ChatUtils.getChatDeeplink("red"), null)
        }
    }

    override fun trackButtonTap(eventName: String) {
        // triggerIdentifier comes from the fragment arguments and is an empty string when the key
        // is missing.
        JumboTracker.trackAction(eventName, "red_webview_page", triggerIdentifier, "", "button_tap")
    }

    override fun showAlertDialog(title: String?, message: String?) {
        val dialog = ZCustomDialog.AtomicConfirmationDialog(activity)
        dialog.apply {
            this.title = title
            this.message = message
            leftButtonText = ResourceHelper.getString(R.string.ok)
            // Only the positive button closes the web view; the negative callback does nothing.
            eventCallback = object : ZCustomDialog.ZCustomDialogListener {
                override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
                    dialog.dismiss()
                    webViewListener?.closeWebView()
                }

                override fun onNegativeButtonClicked(dialog: ZCustomDialog) {

                }
            }
        }
        dialog.let {
            // The dialog cannot be cancelled, so the user can leave it only through its button.
            it.show().setCancelable(false)
        }
    }

    override fun showErrorDialog(title: String?, message: String?) {

        val data = PromoDialogData().apply {
            headerText = title
            bodyText = message
            buttonText = ResourceHelper.getString(R.string.ok)
            buttonColor = ResourceHelper.getColor(R.color.color_red)
            onDeeplinkAction = object : ActionItemListener {
                override fun performAction(actionData: ActionItemData?) {
                    // The dialog button leaves the page through onBackPress2 instead of just
                    // dismissing the dialog.
                    onBackPress2()
                }
            }
        }
        RedUiUtils.showDialog(context) { buildBannerDialog(this@GoldWebViewFragment, null, data) }
    }

    override fun showContent() {
        webView?.visibility = View.VISIBLE
        hideOverlay()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Request code of the phone call permission
            6 -> {
                // An empty grantResults array counts as a denial; the denial handler then runs
                // only when the permission name is present.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permission granted, dial the number kept by the url handler
                    urlHandler.phoneNumber?.let { dialPhone(it) }
                } else {
                    if (permissions.isNotEmpty()) {
                        PermissionUtils.handlePermissionDenied(PermissionData(permissions[0], activity), this, requestCode, true, null)
                    }
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is not cleared in the shown lifecycle methods, so it keeps pointing at the
        // context received here.
        if (context is WebViewListener) {
            webViewListener = context
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3) {
            // Result code 10 is passed on to this fragment's own activity before the web view
            // closes, so the screen that launched it receives the same code.
            if (resultCode == 10) {
                activity?.setResult(10)
                webViewListener?.closeWebView()
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                // Only an OK result whose screen_action extra equals close, in any letter case,
                // triggers a back press; every other result is ignored.
                if (data.hasExtra("screen_action") && !TextUtils.isEmpty(data.getStringExtra(
                        "screen_action")) && data.getStringExtra(
                        "screen_action").equals("close",
                        ignoreCase = true)
                ) {
                    (activity as ComponentActivity?)?.onBackPressed()
                }
            }
        }
    }

}
