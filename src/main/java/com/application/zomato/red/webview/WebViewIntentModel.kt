package com.application.zomato.red.webview

import java.io.Serializable

/** What the in-app web view is opened with: the page to load. */
class WebViewIntentModel(val url: String?) : Serializable
