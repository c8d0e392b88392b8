package com.application.zomato.red.webview

import android.view.View

/**
 * The OK button of the promo dialog a Gold web page asks for (with its banner [imagePath]): as
 * with the page's alert dialog, confirming it closes the page.
 */
class EditionKycEventObserver(
    private val imagePath: String?,
    private val fragment: GoldWebViewFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.closeWebView()
    }
}
