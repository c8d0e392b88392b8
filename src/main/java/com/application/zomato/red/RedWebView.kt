package com.application.zomato.red

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.red.webview.GoldWebViewFragment
import com.application.zomato.red.webview.WebViewIntentModel
import com.library.zomato.ordering.webview.WebViewActivity
import com.library.zomato.ordering.webview.WebViewFragment

/**
 * The web page screen of the Gold (red) flows: a [WebViewActivity] whose page is a
 * [GoldWebViewFragment], given the launch extras (the url, and the purchase flags it reads).
 */
class RedWebView : WebViewActivity() {

    companion object {
        private const val KEY_INTENT_MODEL = "web_view_intent_model"

        @JvmStatic
        fun newIntent(context: Context, intentModel: WebViewIntentModel): Intent =
            Intent(context, RedWebView::class.java).apply {
                putExtra("url", intentModel.url)
                putExtra(KEY_INTENT_MODEL, intentModel)
            }

        /** Same as [newIntent]. */
        @JvmStatic
        fun createIntent(context: Context, intentModel: WebViewIntentModel): Intent = newIntent(context, intentModel)
    }

    override fun addWebViewFragment(savedInstanceState: Bundle?) {
        // Added on first creation only; the fragment manager restores it afterwards.
        if (savedInstanceState == null) {
            val fragment = GoldWebViewFragment().apply { arguments = intent?.extras ?: Bundle() }
            // The page loads its url once the screen shows it (onFragmentShown).
            webViewFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        } else {
            webViewFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebViewFragment
        }
    }
}
