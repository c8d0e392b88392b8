package com.application.zomato.testutil

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Answers the app-start request every activity start makes and Splash's login-config request (404) apart from the queued answers, and counts the others. */
class AppStartApart : QueueDispatcher() {
    val apiRequests = AtomicInteger()

    override fun dispatch(request: RecordedRequest): MockResponse =
        if (isAppStart(request)) MockResponse().setResponseCode(404) else super.dispatch(request).also { apiRequests.incrementAndGet() }
}

fun isAppStart(request: RecordedRequest) = request.path.orEmpty().let { it.startsWith("/appstart") || it.startsWith("/get_login_configs.json") }

fun MockWebServer.answerAppStartApart(): AppStartApart = AppStartApart().also { dispatcher = it }

/** The next request that is not the app-start request (waits up to [seconds] for each). */
fun MockWebServer.takeApiRequest(seconds: Long = 10): RecordedRequest =
    checkNotNull(generateSequence { takeRequest(seconds, TimeUnit.SECONDS) }.firstOrNull { !isAppStart(it) }) {
        "no request other than /appstart and /get_login_configs.json"
    }
