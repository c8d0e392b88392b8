package com.google.net.cronet.okhttptransport

import com.google.common.base.Splitter

/**
 * What Cronet does to response headers: it decodes the content encodings in [supportedEncodings]
 * itself, so a body in only those encodings arrives decoded and its Content-Length and
 * Content-Encoding headers no longer describe it.
 */
class HeaderFilter {
    companion object {
        /** Splits one Content-Encoding value such as "gzip, br" into its encodings. */
        @JvmField
        val encodingSplitter: Splitter = Splitter.on(',').trimResults().omitEmptyStrings()

        /** The encodings Cronet decodes before the body reaches OkHttp. */
        @JvmField
        val supportedEncodings: Set<String> = setOf("br", "deflate", "gzip", "x-gzip")
    }
}
