package com.application.zomato.red.webview

import android.view.View
import com.application.zomato.red.data.RedConfig

/**
 * The button of the showcase dialog a Red user gets on the Gold web page ([showcase]): the
 * showcase stands in for closing the page, so its button closes the page.
 */
class ShowcaseActionListener(
    private val showcase: RedConfig.RedShowcase,
    private val fragment: GoldWebViewFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.closeWebView()
    }
}
