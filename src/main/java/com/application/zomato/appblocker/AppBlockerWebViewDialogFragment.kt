/*
 * A full-screen DialogFragment that shows a WebView with a NoContentView laid over it. newInstance
 * stores the link and the cancellable flag in the arguments. onCreate applies the style and
 * cancellability, onCreateView builds both views, and onViewCreated makes the first load. A load
 * error reveals the error view, whose retry calls reload. The view fields are only set between
 * onCreateView and onDestroyView.
 */
package com.application.zomato.appblocker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.zomato.android.zcommons.nocontentview.NoContentView

/**
 * The app blocker: a full-screen dialog showing the blocker page the server links to (e.g. asking
 * for an update). Only a cancellable blocker can be closed by the user; [reload] loads the page
 * again (its retry).
 */
class AppBlockerWebViewDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "AppBlockerWebViewDialogFragment"
        private const val KEY_LINK = "link"
        private const val KEY_CANCELLABLE = "is_cancellable"

        @JvmStatic
        fun newInstance(link: String?, isCancellable: Boolean): AppBlockerWebViewDialogFragment =
            AppBlockerWebViewDialogFragment().apply {
                // The arguments bundle is kept when the fragment is recreated, so the link and
                // flag are read back from it rather than held in fields.
                arguments = Bundle().apply {
                    putString(KEY_LINK, link)
                    putBoolean(KEY_CANCELLABLE, isCancellable)
                }
            }
    }

    private var webView: WebView? = null
    private var errorView: View? = null

    /**
     * Null when there are no arguments or no link was stored.
     */
    private val link: String?
        get() = arguments?.getString(KEY_LINK)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style only takes effect if it is set before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        // A missing bundle or flag makes the dialog non-cancellable.
        isCancelable = arguments?.getBoolean(KEY_CANCELLABLE, false) == true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        // A page that fails to load shows the error with Retry, whose tap (androidx.room.c kind 0) reloads it.
        val error = NoContentView(inflater.context).apply {
            visibility = View.GONE
            setOnRefreshClickListener(androidx.room.c(this@AppBlockerWebViewDialogFragment, 0))
        }
        val page = WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    // Only the error view changes; the page stays behind it until reload hides the
                    // error view again.
                    error.visibility = View.VISIBLE
                }
            }
        }
        root.addView(page, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Added after the WebView, so the error view draws on top of the page when it is visible.
        root.addView(error, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        webView = page
        errorView = error
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load waits until the views exist, because reload does nothing while webView is
        // null.
        reload()
    }

    override fun onDestroyView() {
        // Releases the WebView. Clearing both fields turns a later reload into a no-op rather than
        // a call on a destroyed view.
        webView?.destroy()
        webView = null
        errorView = null
        super.onDestroyView()
    }

    /** Loads the blocker page again; nothing without a link. */
    fun reload() {
        // Hides the error view before retrying; if the load fails again, onReceivedError shows it
        // again.
        errorView?.visibility = View.GONE
        // A null or blank link, such as "  ", loads nothing, and the error view stays hidden.
        link?.takeIf { it.isNotBlank() }?.let { webView?.loadUrl(it) }
    }
}
