/*
 * Base activity for chat screens that manages a header inside the toolbar, a no-content view with
 * a loader, and the error screens shown after a failed load. Visibility changes compare the new
 * state with the previous one and log a ChatEventTracker event only when the state changes.
 * Subclasses supply the screen name sent with those events, whether a header may show, and what a
 * retry does. RetryClickListener drives the retry path back into onRetry.
 */
package com.zomato.chatsdk.baseClasses

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.chatuikit.rv.viewholders.HeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import payments.zomato.upibind.sushi.data.ChatEventTracker
import unnamed.CrashReporter
import java.lang.ref.WeakReference

abstract class BaseChatSDKActivity: SessionTrackingActivity(), HeaderViewHolder.HeaderListener {
    var appBarLayout: AppBarLayout? = null
    var toolbar: Toolbar? = null
    var noContentView: ChatSDKNoContentView? = null
    var retryCount = 0
    var headerVisible = false
        private set

    /**
     * Inflated into the toolbar on first access, with attachToRoot true. The toolbar must
     * therefore be assigned before the first read for the header to end up inside it. The activity
     * is passed in as the header's listener.
     */
    val headerHolder: HeaderViewHolder by lazy {
        val headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_type1, toolbar, true)
        HeaderViewHolder(headerView, this)
    }

    abstract fun isHeaderAllowed(): Boolean
    abstract fun getScreenName(): String
    override fun onViewBound(result: Any?, reference: WeakReference<View>?) {}
    open fun showNoContent() {
        noContentView?.visibility = View.VISIBLE
        appBarLayout?.visibility = View.GONE
        setLoaderVisible(true)
    }
    abstract fun onRetry()

    final override fun onNavigateBack() {
        onBackPressed()
    }

    fun onLoadError(errorCode: Int) {
        // An error code of -1 triggers a connectivity check. If no connected network is found, or
        // the check throws, the no-network content is shown and the method returns before
        // retryCount changes.
        if (errorCode == -1) {
            var netWorkAvailable = false
            try {
                val connectivityManager = ChatSdk.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetworkInfo = connectivityManager?.activeNetworkInfo
                netWorkAvailable = (activeNetworkInfo?.isConnected == true)
            } catch (e: Exception) {
                ChatEventTracker.logException(e, true)
            }
            if (!netWorkAvailable) {
                noContentView?.setData(CrashReporter.noNetworkContent())
                trackRetryScreen(true)
                setLoaderVisible(false)
                return
            }
        }
        // A 403 shows the forbidden content without counting a retry. Any other code raises
        // retryCount. For example, with maxRetryCount 3, errors one to three show the default
        // error and the fourth onward shows the retry-limit content.
        if (errorCode == 403) {
            noContentView?.setData(CrashReporter.forbiddenContent())
        } else {
            retryCount++
            if ( retryCount> ChatConfig.maxRetryCount) {
                noContentView?.setData(CrashReporter.retryLimitContent())
            } else {
                noContentView?.setData(CrashReporter.defaultErrorContent())
            }
        }
        trackRetryScreen(true)
        setLoaderVisible(false)
    }

    fun trackRetryScreen(show: Boolean) {
        // Only logs and does not change the view. It skips when the no-content view already
        // reports the requested state, so repeated calls log once.
        if (noContentView?.retryScreenVisibility == show) return
        ChatEventTracker.trackEventWithMetadata(
            if (show) "RETRY_SCREEN_VISIBLE" else "RETRY_SCREEN_GONE",
            hashMapOf(
                "screen_name" to getScreenName(),
                "retryButtonEnabled" to noContentView?.refreshButtonVisibility.toString()
            )
        )
    }

    fun setHeaderVisible(visible: Boolean) {
        // Passes the stored state as wasVisible before updating it, so the event fires only on a
        // real change.
        toggleHeader(visible, headerVisible, appBarLayout, "ACTIVITY_HEADER_VISIBLE", "ACTIVITY_HEADER_GONE", hashMapOf("screen_name" to getScreenName()))
        headerVisible = visible
    }

    fun setLoaderVisible(visible: Boolean) {
        if (noContentView?.progressBarVisibility == visible) return
        noContentView?.setProgressBarVisibility(visible)
        ChatEventTracker.trackScreenEvent(
            if (visible) "ACTIVITY_LOADER_VISIBLE" else "ACTIVITY_LOADER_GONE",
            sessionId, getScreenName()
        )
    }


    /**
     * [toggleHeader] for sections whose tracking metadata holds values of any type; they are sent
     * as text.
     */
    fun updateHeaderVisibility(
        visible: Boolean, wasVisible: Boolean, view: View?, shownEvent: String,
        hiddenEvent: String, metadata: Map<String, Any?>? = null
    ) {
        // Converts each value with toString, so a null value becomes the text "null". For example,
        // mapOf("count" to 3) is sent as {"count": "3"}. A null map stays null.
        val trackingMetadata = metadata?.let { map -> HashMap(map.mapValues { it.value.toString() }) }
        toggleHeader(visible, wasVisible, view, shownEvent, hiddenEvent, trackingMetadata)
    }

    fun toggleHeader(
        visible: Boolean, wasVisible: Boolean, headerVisible: View?, shownEvent: String,
        hiddenEvent: String, metadata: HashMap<String, String>? = null
    ) {
        // The shown or hidden event is logged for the requested state even when isHeaderAllowed
        // then forces the view gone.
        if (wasVisible != visible) {
            ChatEventTracker.trackEventWithMetadata(if (visible) shownEvent else hiddenEvent, metadata)
        }
        headerVisible?.visibility = if (visible) View.VISIBLE else View.GONE
        if (!isHeaderAllowed()) {
            headerVisible?.visibility = View.GONE
        }
    }
}
