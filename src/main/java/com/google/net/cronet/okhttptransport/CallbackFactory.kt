package com.google.net.cronet.okhttptransport

import org.chromium.net.UrlResponseInfo

/**
 * The choices each request callback asks about while Cronet runs the request; by default every
 * redirect is followed, as OkHttp does.
 */
open class CallbackFactory {
    /** Whether the request goes on to [newLocationUrl] after the redirect in [info]. */
    open fun shouldFollowRedirect(info: UrlResponseInfo, newLocationUrl: String): Boolean = true
}
