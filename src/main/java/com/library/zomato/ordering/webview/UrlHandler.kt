/*
 * Routes URLs met by a web view to actions on an Interaction, and returns true when the URL was
 * consumed or false to let the caller decide. handleUrl checks in a fixed order: the mailto,
 * app-scheme and tel prefixes, then a "deeplink" query parameter, then an "action" parameter, then
 * "redirect_url", and last the intent-style and market prefixes. The first match wins. The
 * Interaction is held weakly, so once the host is collected each action becomes a no-op, yet the
 * URL still counts as handled.
 */
package com.library.zomato.ordering.webview

import android.net.MailTo
import android.net.Uri
import android.text.TextUtils
import com.library.zomato.ordering.common.ZWebViewUtils
import com.library.zomato.ordering.utils.HomeRefreshLiveData
import java.lang.ref.WeakReference

/**
 * this class is responsible for containing the main logic
 * of handling urls in a webview
 */
class UrlHandler(interaction: Interaction) {

    private val interactionRef: WeakReference<Interaction> = WeakReference(interaction)

    /**
     * this is the main logic of handling the urls in a webview
     */
    fun handleUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        if (url.startsWith("mailto:")) {
            val data = MailTo.parse(url)
            val interaction = interactionRef.get()
            interaction?.sendEmail(
                data.getTo(),
                data.getSubject(),
                data.getBody(),
                data.getCc()
            )
            return true
        } else if (url.startsWith("zomato://")) {
            val interaction = interactionRef.get()
            // The whole URL is passed on unchanged as the deeplink.
            interaction?.fireDeeplink(url)
            return true
        } else if (url.startsWith("tel:")) {
            val tel = Uri.parse(url)
            val interaction = interactionRef.get()
            interaction?.dialPhone(tel)
            return true
        } else if (!TextUtils.isEmpty(uri.getQueryParameter(ADDED_DEEPLINK_KEY))) {
            val interaction = interactionRef.get()
            interaction?.fireDeeplink(uri.getQueryParameter(ADDED_DEEPLINK_KEY))
            return true
        } else if (!TextUtils.isEmpty(uri.getQueryParameter(ADDED_ACTION_KEY))) {
            // An unknown action value, or a share or copy action with empty content, returns
            // nothing here and falls through to the redirect_url check. For example,
            // "?action=open_share_sheet" with no share_content keeps going.
            val actionQueryParam = uri.getQueryParameter(ADDED_ACTION_KEY)
            if (actionQueryParam == OPEN_SHARE_SHEET_VALUE) {
                val shareQueryParam = uri.getQueryParameter(SHARE_CONTENT_KEY)
                if (!TextUtils.isEmpty(shareQueryParam)) {
                    val interaction = interactionRef.get()
                    interaction?.shareText(shareQueryParam!!)
                    return true
                }
            }
            if (actionQueryParam == COPY_TEXT_VALUE) {
                val copyText = uri.getQueryParameter(ADDED_COPY_TEXT_KEY)
                if (!TextUtils.isEmpty(copyText)) {
                    val interaction = interactionRef.get()
                    interaction?.copyText(copyText!!)
                    return true
                }
            }
            if (actionQueryParam == ZLoyaltySubscribedValue) {
                // This is the only action that needs no Interaction, so it runs even when the host
                // has been collected.
                HomeRefreshLiveData.get().refreshHome()
                return true
            }
            // Both values close the web view; neither one goes back in its history.
            if (actionQueryParam == CLOSE_WINDOW_VALUE || actionQueryParam == CLOSE_WINDOW_VALUE_GO_BACK) {
                val interaction = interactionRef.get()
                interaction?.closeWebView()
                return true
            }
        }
        val redirectUrl = uri?.getQueryParameter(ADDED_REDIRECT_URL_KEY)
        if (!redirectUrl.isNullOrEmpty()) {
            // canLoadInWebView decides whether the redirect stays inside the web view or goes to
            // an external handler. Either way the URL counts as handled.
            if (ZWebViewUtils.canLoadInWebView(redirectUrl)) {
                val interaction = interactionRef.get()
                interaction?.loadUrl(redirectUrl)
            } else {
                val interaction = interactionRef.get()
                interaction?.openExternalUrl(redirectUrl)
            }
            return true
        } else if (url.startsWith(INTENT_PREFIX)
            || url.startsWith("zomatobranchsdk://")
        ) {
            val interaction = interactionRef.get()
            // The bare app-scheme root is fired in place of the given URL, so the intent-style
            // payload itself is not passed on.
            interaction?.fireDeeplink("zomato://")
            return true
        } else if (url.startsWith("market://")) {
            val interaction = interactionRef.get()
            // The host is closed, but the branch still returns false, so the caller's own fallback
            // also runs for this URL.
            interaction?.closeWebView()
        }
        return false
    }

    /**
     * interactions which can happen from url handling
     */
    interface Interaction {
        fun closeWebView()
        fun shareText(shareQueryParam: String)
        fun copyText(copyTextValue: String)
        fun fireDeeplink(deeplink: String?)
        fun loadUrl(redirectUrl: String)
        fun openExternalUrl(redirectUrl: String)
        fun sendEmail(toStr: String?, subject: String?, body: String?, cc: String?)
        fun dialPhone(tel: Uri)
        /**
         * handleUrl never calls this; the fragment implements it as an empty method.
         */
        fun onEmptyEvent()

    }

    /**
     * Keys and values are matched exactly with ==, so a value in different letter case selects no
     * action.
     */
    companion object {
        // added keys for webview types
        private const val ADDED_ACTION_KEY = "action"
        private const val ADDED_DEEPLINK_KEY = "deeplink"
        private const val ADDED_COPY_TEXT_KEY = "text"
        private const val ADDED_REDIRECT_URL_KEY = "redirect_url"

        private const val SHARE_CONTENT_KEY = "share_content"

        private const val OPEN_SHARE_SHEET_VALUE = "open_share_sheet"
        private const val COPY_TEXT_VALUE = "copy_text"
        private const val ZLoyaltySubscribedValue = "zloyalty_subscribed"
        private const val CLOSE_WINDOW_VALUE = "window_close"
        private const val CLOSE_WINDOW_VALUE_GO_BACK = "go_back"

        private const val INTENT_PREFIX = "intent://"
    }
}
