/*
 * Shows a web page in a lazily inflated fragment: it loads its "url" argument the first time the
 * fragment is shown, and each load carries a place-id header. Navigation requests arrive through
 * shouldHandleUrl, which asks UrlHandler first and then sends URLs the web view can't load to an
 * external handler. UrlHandler in turn calls back into this fragment's Interaction methods to
 * email, dial, share, copy, open a deeplink or close. One overlay follows the page's state:
 * showLoadingOverlay hides the page and clears hasError, onLoadFailed sets hasError and shows the
 * error overlay, and onPageFinished2 reveals the page only when no error was recorded.
 */
package com.library.zomato.ordering.webview

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.NitroOverlayActionListener
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppEventTable.AnalyticsEventBuilder
import com.library.zomato.ordering.common.ZWebViewUtils
import com.library.zomato.ordering.location.LocationFacade
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.android.zcommons.scrollView.OnScrollChangedCallback
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.helpers.ExternalUrlHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.zdatakit.utils.ActivityRouter

open class WebViewFragment : LazyStubFragment(),
    UrlHandler.Interaction,
    OnScrollChangedCallback,
    WebViewUrlListener,
    BackPressHandler {

    protected var webView: ZomatoWebView? = null

    private var containerRoot: ConstraintLayout? = null

    protected var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    protected var url: String? = null

    /**
     * Makes the initial load happen once per view. onDestroyView resets it, so a recreated view
     * loads the URL again.
     */
    private var isUrlLoaded = false
    /**
     * The loaded and failed events share this one flag, so a fragment instance sends at most one
     * of the two, whichever comes first.
     */
    private var analyticsSent = false
    private var listener: WebViewHost? = null
    private var fullscreenHelper: KeyboardHelper? = null

    /**
     * Set only by onLoadFailed and cleared only by showLoadingOverlay, so after a failure a
     * finished page stays hidden until a retry.
     */
    protected var hasError: Boolean = false

    /**
     * lazy urlhandler instance
     */
    private val urlHandler: Lazy<UrlHandler> = lazy { UrlHandler(this) }

    override fun onPageFinished2(url: String?) {
        // A failure reported before the page finishes keeps the error overlay up instead of
        // revealing a broken page.
        if (!hasError) {
            if (!analyticsSent) {
                val loadedEvent = AnalyticsEventBuilder()
                loadedEvent.eventName = "WEBVIEW_LOADED"
                JumboTracker.track(loadedEvent.build())
                analyticsSent = true
            }
            webView?.visibility = View.VISIBLE
            hideOverlay()
        }
    }

    override fun onEmptyEvent() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement WebViewHost leaves listener null, and scroll
        // events are then dropped.
        if (context is WebViewHost) {
            this.listener = context
        }
    }

    protected fun hideOverlay() {
        val data = NitroOverlayData()
        data.overlayType = 0
        data.sizeType = 1
        nitroOverlay?.setItem(data)
    }

    protected fun showErrorOverlay() {
        val data = NitroOverlayData()
        data.overlayType = 1
        data.sizeType = 1
        // The error overlay's variant is picked from whether the network is available at the
        // moment of failure.
        data.ncvType =
            if (NetworkUtils.isNetworkAvailable(context)) 1 else 0
        nitroOverlay?.setItem(data)
    }

    /**
     * loads the initial url of webview
     */
    open fun loadInitialUrl() {
        loadUrlWithHeaders(url)
    }

    /**
     * Retry from the error overlay: shows the loading overlay and loads the page again (the page
     * the webview was on, or the initial url when nothing was loaded yet).
     */
    fun reloadPage() {
        showLoadingOverlay()
        // The web view's current URL comes first; the argument URL is used when there is no web
        // view or it has no URL yet.
        loadUrlWithHeaders(webView?.url ?: url)
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val openedEvent = AnalyticsEventBuilder()
        openedEvent.eventName = "WEBVIEW_OPENED"
        JumboTracker.track(openedEvent.build())
        webView = view.findViewById(R.id.zomato_web_view)
        nitroOverlay = view.findViewById(R.id.nitro_overlay)
        nitroOverlay?.apply { setOverlayClickInterface(NitroOverlayActionListener(this@WebViewFragment, 2)) }

        webView?.setOnScrollChangedCallback(this@WebViewFragment)
        hideOverlay()
        arguments?.apply {
            // A missing "url" argument, or one stored as null, becomes an empty string.
            url = getString("url", "")
        }

        if (webView != null) {
            webView?.setWebViewDelegate(this)
        }

        containerRoot = view.findViewById(R.id.container_root)
        activity?.apply host@{
            containerRoot?.apply {
                // 1280 = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                if (window.decorView.systemUiVisibility == 1280) {
                    // The keyboard helper exists only when the decor view's flags equal exactly
                    // that value; otherwise it stays null and attach is skipped.
                    fullscreenHelper = KeyboardHelper(this@host, this)
                }
            }
        }
        fullscreenHelper?.attach()
    }

    /**
     * loads a URL in the webview
     */
    override fun loadUrl(url: String) {
        loadUrlWithHeaders(url)
    }

    /**
     * loads a URL with the required headers in the webview
     */
    private fun loadUrlWithHeaders(url: String?) {
        val headers = webView?.getHeaders()
        val helper = LocationFacade.helpers
        val place =  helper.getPlace()
        val placeId = place?.placeId
        // The header is refreshed from the current place on every load, so a place change between
        // loads is picked up. It is left out when no place id or header map exists.
        if (placeId != null && headers != null) headers.put(DSZ_ID_HEADER_KEY, placeId)
        // The headers are set back even when url is null, so they are in place for the web view's
        // next load.
        webView?.setHeaders(headers)

        if (url != null) {
            webView?.loadUrl(url)
        }
    }

    /**
     * handles all overriding url logic
     */
    override fun shouldHandleUrl(url: String?): Boolean {
        if (url != null) {
            var handled = urlHandler.value.handleUrl(url)
            if (!handled) {
                // A URL that UrlHandler passed over and the web view can't load is still claimed
                // here by opening it externally. Only loadable, unhandled URLs return false.
                if (!ZWebViewUtils.canLoadInWebView(url)) {
                    openExternalUrl(url)
                    handled = true
                }
            }
            return handled
        }
        return false
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_base_web_view
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        KeyboardHelper.onResume(activity)
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        webView?.destroy()
        // Detaching the layout listener and clearing the helper's references keeps it from holding
        // the destroyed view tree.
        fullscreenHelper?.let { helper ->
            val rootView = helper.rootView
            if (rootView != null) {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(helper.layoutListener)
            }
            helper.rootView = null
            helper.layoutListener = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        isUrlLoaded = false
        super.onDestroyView()
    }

    /**
     * the vertical scroll callback
     */
    override fun onScrollChanged(x: Int, y: Int) {
        listener?.onVerticalScroll(y)
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        if (!isUrlLoaded) {
            // Loading waits until the fragment is first shown, not when its view is inflated.
            loadInitialUrl()
            isUrlLoaded = true
        }
    }

    /**
     * handles a url interaction for closing the webview
     */
    override fun closeWebView() {
        // This finishes the whole host activity, not only this fragment, and it does not go
        // through WebViewHost.closeWebView.
        activity?.finish()
    }

    override fun onLoadFailed() {
        if (!analyticsSent) {
            val failedEvent = AnalyticsEventBuilder()
            failedEvent.eventName = "WEBVIEW_FAILED"
            JumboTracker.track(failedEvent.build())
            analyticsSent = true
        }
        hasError = true
        showErrorOverlay()
    }

    /**
     * handles a url interaction for going back
     * if we can go back in webview then only we'll
     * to go back in webview
     */
    override fun goBackInWebView(): Boolean {
        // Returns true only when a step back was taken, so callers can tell whether the back press
        // was used.
        if (webView != null && webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    /**
     * Goes one page back in the webview history, or, when there is none, passes the back press on
     * to the host activity.
     */
    fun onBackPress2() {
        if (!goBackInWebView()) {
            // On the first page, with no history, the back press goes to the activity's
            // dispatcher, which may close the screen.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * opens an external url in another activity
     */
    override fun openExternalUrl(url: String) {
        // The URL is dropped without notice when the fragment is detached or its activity is
        // finishing or destroyed.
        if (isAdded && activity != null) {
            val activityRef = activity
            if (activityRef != null) {
                if (!activityRef.isDestroyed && !activityRef.isFinishing) {
                    ExternalUrlHelper.openUrl(url, activityRef)
                }
            }
        }
    }

    /**
     * copies a piece of text
     */
    override fun copyText(text: String) {
        // With no activity the clipboard is null and nothing is copied.
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * shows the overlay while the webview is loading
     */
    override fun showLoadingOverlay() {
        webView?.visibility = View.GONE
        val data = NitroOverlayData()
        data.sizeType = 1
        data.progressBarType = 1
        data.overlayType = 2
        nitroOverlay?.setItem(data)
        hasError = false
    }

    /**
     * handles a url interaction for shareText
     */
    override fun shareText(text: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser title comes from the share_via string resource.
        startActivity(Intent.createChooser(sendIntent, ResourceHelper.getString(R.string.share_via)))
    }

    override fun sendEmail(toStr: String?, subject: String?, body: String?, cc: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        // The single address and the cc are each wrapped in one-element arrays because these
        // extras take string arrays. EXTRA_CC is added only when cc is present.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toStr))
        sendIntent.putExtra(Intent.EXTRA_TEXT, body)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        cc?.let { sendIntent.putExtra(Intent.EXTRA_CC, arrayOf(it)) }
        sendIntent.type = "message/rfc822"
        startActivity(sendIntent)
    }

    override fun fireDeeplink(deeplink: String?) {
        context?.let {
            // Nothing happens when the fragment has no context.
            ActivityRouter.openDeeplink(it, deeplink, null)
        }
    }

    override fun dialPhone(tel: Uri) {
        try {
            if (isAdded && activity != null) {
                val activityRef = activity
                if (activityRef != null) {
                    if (!activityRef.isDestroyed && !activityRef.isFinishing) {
                        // The call starts only if call permission is already granted; without it
                        // the tap does nothing and no permission is requested.
                        if (RuntimePermissionUtils.hasCallPermission(activityRef)) {
                            val callIntent = Intent(Intent.ACTION_CALL)
                            callIntent.data = tel
                            activityRef.startActivity(callIntent)
                        }
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
            // A device with no app to place the call ends up here, and the exception is not
            // rethrown.
            h1.a0(e)
        }
    }

    companion object {
        /**
         * This header carries the current place id on every load made through loadUrlWithHeaders.
         */
        private const val DSZ_ID_HEADER_KEY = "X-DSZ-Id"

        /** A fragment that opens [url]; onCreate reads it back from the "url" argument. */
        @JvmStatic
        fun newInstance(url: String?): WebViewFragment = WebViewFragment().apply {
            // The argument is read back in onViewInflated, where a null url becomes an empty
            // string.
            arguments = Bundle().apply { putString("url", url) }
        }
    }

    /**
     * Within this class, only onVerticalScroll is called on the host, from onScrollChanged.
     */
    interface WebViewHost {
        fun closeWebView()
        fun onVerticalScroll(scrollY: Int)
    }
}
