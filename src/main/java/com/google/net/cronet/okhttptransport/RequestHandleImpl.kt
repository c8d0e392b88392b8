package com.google.net.cronet.okhttptransport

import okhttp3.Request

/** The OkHttp request a Cronet request was made from, with the callback that hears its result. */
class RequestHandleImpl(
    val factory: CronetRequestFactory,
    val request: Request,
    val callback: OkHttpBridgeRequestCallback
) : CronetRequestFactory.RequestHandle
