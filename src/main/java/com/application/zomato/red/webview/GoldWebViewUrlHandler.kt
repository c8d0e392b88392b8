package com.application.zomato.red.webview

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the links a Red (Gold) web page navigates to and turns the app's own ones into calls on
 * [callback]: phone links dial (after the call permission), and action links
 * (zomato://red_webview?action=...) open screens, dialogs and the purchase flow. Links it does not
 * know are left to the web view.
 */
class GoldWebViewUrlHandler(private val callback: WebUrlCallback) {

    /** What a Red web page can ask of its screen. */
    interface WebUrlCallback {
        fun onPlanDataReceived(data: JSONObject)
        fun onEventDataReceived(data: JSONObject?)
        fun openWebView(intentModel: WebViewIntentModel)
        fun openWebViewForResult(intentModel: WebViewIntentModel)
        fun openGoldLink(url: String?)
        fun closeWebView()
        fun dialPhone(tel: Uri)
        fun openExternalLink(url: String?)
        fun showPromoDialog(title: String?, message: String?, imagePath: String?)
        fun openChat()
        fun trackButtonTap(eventName: String)
        fun showAlertDialog(title: String?, message: String?)
        fun showErrorDialog(title: String?, message: String?)
        fun onEmptyEvent2()
        fun onLoadFailed(url: String?)
    }

    /** The number of the last phone link, dialled again once the call permission is granted. */
    var phoneNumber: Uri? = null
        private set

    /** True when the link was handled here and the web view must not load it. */
    fun handleUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            return false
        }
        if (SCHEME_TEL.equals(uri.scheme, ignoreCase = true)) {
            handlePhoneLink(uri)
            return true
        }
        if (!SCHEME_APP.equals(uri.scheme, ignoreCase = true) || !HOST_ACTION.equals(uri.host, ignoreCase = true)) {
            return false
        }
        handleAction(uri, url)
        return true
    }

    private fun handlePhoneLink(uri: Uri) {
        phoneNumber = uri
        val fragment = callback as? Fragment
        val context = fragment?.context
        if (fragment != null && context != null &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
        ) {
            // The fragment dials once the permission is granted (see its request code).
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), REQUEST_CODE_CALL_PHONE)
            return
        }
        callback.dialPhone(uri)
    }

    private fun handleAction(uri: Uri, url: String) {
        val param = { key: String -> uri.getQueryParameter(key) }
        when (param(PARAM_ACTION)?.lowercase()) {
            ACTION_PLAN_PURCHASE -> parseJson(param(PARAM_DATA))?.let { callback.onPlanDataReceived(it) }
            ACTION_EVENT_PURCHASE -> callback.onEventDataReceived(parseJson(param(PARAM_DATA)))
            ACTION_OPEN_WEBVIEW -> param(PARAM_URL)?.let { callback.openWebView(WebViewIntentModel(it)) }
            ACTION_OPEN_WEBVIEW_FOR_RESULT -> param(PARAM_URL)?.let { callback.openWebViewForResult(WebViewIntentModel(it)) }
            ACTION_OPEN_GOLD -> callback.openGoldLink(param(PARAM_URL))
            ACTION_CLOSE -> callback.closeWebView()
            ACTION_EXTERNAL_LINK -> callback.openExternalLink(param(PARAM_URL))
            ACTION_PROMO_DIALOG -> callback.showPromoDialog(param(PARAM_TITLE), param(PARAM_MESSAGE), param(PARAM_IMAGE))
            ACTION_CHAT -> callback.openChat()
            ACTION_TRACK -> param(PARAM_EVENT_NAME)?.takeIf { it.isNotBlank() }?.let { callback.trackButtonTap(it) }
            ACTION_ALERT -> callback.showAlertDialog(param(PARAM_TITLE), param(PARAM_MESSAGE))
            ACTION_ERROR -> callback.showErrorDialog(param(PARAM_TITLE), param(PARAM_MESSAGE))
            ACTION_LOAD_FAILED -> callback.onLoadFailed(param(PARAM_URL) ?: url)
            else -> callback.onEmptyEvent2()
        }
    }

    private fun parseJson(text: String?): JSONObject? {
        if (text.isNullOrBlank()) return null
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
    }

    companion object {
        /** The fragment's request code of the call permission. */
        const val REQUEST_CODE_CALL_PHONE = 6

        private const val SCHEME_TEL = "tel"
        private const val SCHEME_APP = "zomato"
        private const val HOST_ACTION = "red_webview"

        private const val PARAM_ACTION = "action"
        private const val PARAM_DATA = "data"
        private const val PARAM_URL = "url"
        private const val PARAM_TITLE = "title"
        private const val PARAM_MESSAGE = "message"
        private const val PARAM_IMAGE = "image"
        private const val PARAM_EVENT_NAME = "event_name"

        private const val ACTION_PLAN_PURCHASE = "plan_purchase"
        private const val ACTION_EVENT_PURCHASE = "event_purchase"
        private const val ACTION_OPEN_WEBVIEW = "open_webview"
        private const val ACTION_OPEN_WEBVIEW_FOR_RESULT = "open_webview_for_result"
        private const val ACTION_OPEN_GOLD = "open_gold"
        private const val ACTION_CLOSE = "close"
        private const val ACTION_EXTERNAL_LINK = "external_link"
        private const val ACTION_PROMO_DIALOG = "promo_dialog"
        private const val ACTION_CHAT = "chat"
        private const val ACTION_TRACK = "track"
        private const val ACTION_ALERT = "alert"
        private const val ACTION_ERROR = "error"
        private const val ACTION_LOAD_FAILED = "load_failed"
    }
}
