/*
 * Runs one of many unrelated small actions, picked by the integer task code, on a target and an
 * argument that are both fixed at construction. Each branch casts the two values to the types it
 * expects and then calls into them, so a caller must pair each code with objects of matching
 * types; a mismatch fails with a ClassCastException only when run executes. The largest branch
 * handles one received RTSP message, given as a list of lines. If the message is a response, it is
 * matched to a pending request by CSeq and acted on; otherwise it is answered with a 405 reply.
 * The other branches reach camera surfaces, player seek state, Firebase events and messaging, and
 * app screens.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.app.job.JobParameters
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.`ImageCapture$b`
import androidx.camera.core.ImageSaver
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.impl.SessionConfig
import androidx.camera.view.`PreviewView$a`
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.activities.ReportError
import com.application.zomato.routers.DeepLinkRouter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableListMultimap
import com.google.common.collect.ImmutableMap
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.perf.util.Timer
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.rv.data.MenuItemSocialAnimationPayload
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelImpl
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuTabFragment
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.NetworkCallback
import com.zomato.ui.lib.data.interfaces.AdapterCallback
import kotlin.jvm.internal.Ref
import com.google.android.exoplayer2.util.Assertions

/**
 * Runs one of several small tasks, chosen by [taskType], on [target] with [argument].
 */
class DispatchRunnable2(
    val target: Any?,
    val taskType: Int,
    val argument: Any?,
) : Runnable {
    /**
     * Each call runs exactly one branch. Any code outside 0 to 28, negative ones included, reaches
     * the final else branch, which treats target as an AdapterCallback.
     */
    override fun run() {
        when (taskType) {
            0 -> (target as androidx.camera.core.impl.e).b(argument as androidx.camera.core.impl.g)
            1 -> (target as androidx.camera.core.impl.`SessionConfig$c`).b()
            2 -> {
                val impl = target as Camera2CameraImpl
                val useCase = argument as UseCase
                // This branch only forwards the use case; all of the reset work is in
                // onUseCaseReset.
                impl.onUseCaseReset(useCase)
            }
            3 -> {
                val session = target as h1
                val callbackSession = argument as e1
                val repository = session.b
                // Both collections of the repository are changed inside one block on the lock
                // repository.b, so code that synchronizes on the same object sees both removals
                // together.
                synchronized(repository.b) {
                    repository.c.remove(session)
                    repository.d.remove(session)
                }
                // The two callbacks run after the lock is released, so neither is called while
                // repository.b is held.
                session.q(callbackSession)
                session.f_3.m(callbackSession)
            }
            4 -> {
                val saver = target as ImageSaver
                val savedUri = argument as Uri
                val callback = saver.e
                // The saved Uri is wrapped in an OutputFileResults and reported through the val$a
                // field of the callback; the cast on the next line requires saver.e to be an
                // ImageCapture$b.
                val results = ImageCapture.OutputFileResults(savedUri)
                (callback as `ImageCapture$b`).`val$a`.onImageSaved(results)
            }
            5 -> {
                val provider = target as androidx.camera.core.Preview.SurfaceProvider
                val request = argument as SurfaceRequest
                (provider as `PreviewView$a`).a(request)
            }
            6 -> {
                // Branch 6 clears h and g only when the request matches, while the listener l is
                // handled whatever the request is.
                val implementation = target as androidx.camera.view.b0
                val request = argument as SurfaceRequest
                val currentRequest = implementation.h
                // This is an identity comparison: the stored request is cleared only when it is
                // the very object passed in, so a newer request already stored in h is left in
                // place.
                if (currentRequest != null && currentRequest === request) {
                    implementation.h = null
                    implementation.g = null
                }
                // The listener is called once and then cleared, so running this branch again does
                // not call it a second time.
                val listener = implementation.l
                if (listener != null) {
                    (listener as w0).a()
                    implementation.l = null
                }
            }
            7 -> {
                val listener = target as NetworkCallback<Any?>?
                val resource = argument as NetworkResource<*>
                // With a null listener nothing happens after the casts.
                if (listener != null) {
                    val masterApiResponseData = resource.data as MasterApiResponseData?
                    val tabs = masterApiResponseData?.tabsMetadata?.tabs
                    // The first tab whose isSelected is exactly true wins. For tabs [false, true,
                    // true], the second tab's tabData is passed. If data, metadata or tabs is
                    // null, or no tab is selected, onSuccess still runs and receives null.
                    val selectedTabData = tabs?.firstOrNull { it.isSelected == true }
                    listener.onSuccess(selectedTabData?.tabData)
                }
            }
            8 -> {
                val router = target as DeepLinkRouter
                val resId = argument as String
                // The router itself serves as the Context for the intent.
                val intent = Intent(router, ReportError::class.java)
                // parseInt throws NumberFormatException when the argument is not a decimal
                // integer, and the intent is then never launched.
                intent.putExtra("res_id", Integer.parseInt(resId))
                router.launchIntent(intent)
            }
            9 -> {
                val queriedEvent = target as String
                val buttonText = argument as String
                com.facebook.appevents.suggestedevents.f.a.c(queriedEvent, buttonText, FloatArray(0))
            }
            10 -> {
                val service = target as JobInfoSchedulerService
                val jobParams = argument as JobParameters
                // The false flag tells the job scheduler that the job is finished and should not
                // be rescheduled.
                service.jobFinished(jobParams, false)
            }
            11 -> {
                val dispatcher = target as com.google.android.exoplayer2.drm.b.a
                val listener = argument as com.google.android.exoplayer2.drm.b
                listener.u(dispatcher.a, dispatcher.b)
            }
            12 -> {
                val period = target as com.google.android.exoplayer2.source.e0
                val seekMap = argument as com.google.android.exoplayer2.extractor.SeekMap
                // When r_2 is null, the seek map from the extractor is kept. Otherwise an
                // Unseekable map replaces it, built with the sentinel -9223372036854775807L.
                period.y = if (period.r_2 == null) seekMap else com.google.android.exoplayer2.extractor.SeekMap.Unseekable(-9223372036854775807L)
                period.z = seekMap.durationUs
                // A is true only when F is -1 and the map reports the sentinel duration. For
                // example, F = -1 with duration -9223372036854775807L gives A = true and B = 7,
                // while any other duration gives A = false and B = 1.
                period.A = period.F == -1L && seekMap.durationUs == -9223372036854775807L
                period.B = if (period.A) 7 else 1
                (period.g as com.google.android.exoplayer2.source.ProgressiveMediaSource).onSourceInfoRefreshed(
                        period.z,
                        seekMap.isSeekable,
                        period.A
                )
                // The source is told about z, the seekability of the passed map and A before y()
                // is called, and y() runs only while v is false.
                if (!period.v) {
                    period.y()
                }
            }
            13 -> {
                val listener = target as com.google.android.exoplayer2.source.rtsp.i.b
                val message = argument as List<String>
                val client = listener.`this$0`
                if (client.d) {
                    com.google.common.base.Joiner.on("\n").join(message)
                }

                val statusLinePattern = com.google.android.exoplayer2.source.rtsp.o.b
                // message[0] must exist, so an empty list throws IndexOutOfBoundsException here.
                if (statusLinePattern.matcher(message[0]).matches()) {
                    // A response to a request sent earlier, matched to it by CSeq
                    val matcher = statusLinePattern.matcher(message[0])
                    // A fresh matcher is built, and matches() must succeed on it before group(1)
                    // can be read.
                    Assertions.checkArgument(matcher.matches())
                    val statusCode = Integer.parseInt(matcher.group(1)!!)
                    // The first empty line ends the header block. checkArgument requires it to
                    // come after the start line, so a message with no blank line (index -1) or
                    // with a blank first line (index 0) throws IllegalArgumentException.
                    val headerEndIndex = message.indexOf("")
                    Assertions.checkArgument(headerEndIndex > 0)
                    // Headers are the lines between the start line and the blank line. For
                    // [status, "CSeq: 3", "Session: x", "", body], that is indices 1 and 2.
                    val headerLines = message.subList(1, headerEndIndex)
                    val headersBuilder = com.google.android.exoplayer2.source.rtsp.k.a()
                    headersBuilder.b(headerLines)
                    val headers = com.google.android.exoplayer2.source.rtsp.k(headersBuilder)
                    // Everything after the blank line is joined into the body with the separator
                    // o.h, so a message that ends at the blank line has an empty body.
                    val body = com.google.common.base.Joiner.on(com.google.android.exoplayer2.source.rtsp.o.h)
                            .join(message.subList(headerEndIndex + 1, message.size))
                    val response = com.google.android.exoplayer2.source.rtsp.s(statusCode, headers, body)
                    // The CSeq header must be present and numeric. A missing one fails the !! with
                    // a NullPointerException, and a non-numeric one fails with
                    // NumberFormatException, before any lookup.
                    val cSeq = Integer.parseInt(response.b.b("CSeq")!!)
                    // A response whose CSeq has no pending entry in f is dropped without any
                    // action.
                    val request = client.f.get(cSeq)
                    if (request != null) {
                        // The entry is removed before handling, so a repeated response with the
                        // same CSeq finds nothing and is ignored.
                        client.f.remove(cSeq)
                        val requestMethod = request.b
                        try {
                            val status = response.a
                            // Three non-200 cases return early: a 301 or 302 with a Location
                            // header, a 301 or 302 without one, and a first 401 that can be
                            // answered. Every other non-200 status falls through to the failure
                            // call below.
                            if (status != 200) {
                                if (status != 401) {
                                    // On a redirect, n is reset to 0 unless it is -1. Request type
                                    // 2 is then reissued to the new location with the current
                                    // session id and an empty header map.
                                    if (status == 301 || status == 302) {
                                        if (client.n != -1) {
                                            client.n = 0
                                        }
                                        val location = response.b.b("Location")
                                        // A redirect without a Location header is reported through
                                        // a_5, and this run ends without sending anything.
                                        if (location == null) {
                                            (client.a_5 as com.google.android.exoplayer2.source.rtsp.l.a)
                                                    .b("Redirection without new location.", null)
                                            return
                                        }
                                        val uri = Uri.parse(location)
                                        // Both h and j_2 are recomputed from the new location
                                        // before the request is resent to h.
                                        client.h = com.google.android.exoplayer2.source.rtsp.o.d(uri)
                                        client.j_2 = com.google.android.exoplayer2.source.rtsp.o.b(uri)
                                        val sender = client.g
                                        val sessionUri = client.h
                                        val sessionId = client.k
                                        sender.c(sender.a(2, sessionId, ImmutableMap.of(), sessionUri))
                                        return
                                    }
                                } else if (client.j_2 != null && !client.p) {
                                    // A 401 is answered only once: p becomes true after the first
                                    // challenge. A second 401, or one that arrives while j_2 is
                                    // null, is treated as a failure.
                                    val authenticate = response.b.b("WWW-Authenticate")
                                            ?: throw ParserException.createForMalformedManifest(
                                                    "Missing WWW-Authenticate header in a 401 response.",
                                                    null
                                            )
                                    // The parsed challenge is stored in m before g.b() is called,
                                    // and p is set afterwards.
                                    client.m = com.google.android.exoplayer2.source.rtsp.o.c(authenticate)
                                    client.g.b()
                                    client.p = true
                                    return
                                }
                                // The failure message is the method name from o.e, a space and the
                                // status code, such as "<name> 404".
                                val methodName = com.google.android.exoplayer2.source.rtsp.o.e(requestMethod)
                                com.google.android.exoplayer2.source.rtsp.i.a(
                                        client,
                                        RtspMediaSource.RtspPlaybackException("$methodName ${response.a}")
                                )
                            } else {
                                // On a 200, the action depends on the request's method code. Codes
                                // 1, 3, 7, 8, 9, 11 and 12 need nothing. Any unlisted code throws
                                // IllegalStateException, which the ParserException handler below
                                // does not catch.
                                when (requestMethod) {
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                    }
                                    2 -> {
                                        // The response body is parsed by x.a and passed, together
                                        // with the status, to the listener's a.
                                        val description = com.google.android.exoplayer2.source.rtsp.x.a(response.c)
                                        listener.a(com.google.android.exoplayer2.source.rtsp.j(status, description))
                                    }
                                    4 -> {
                                        // Public is split on a comma followed by at most one
                                        // whitespace character, so "A, B,C" yields three parts,
                                        // each mapped by o.a. Without the header, the list is
                                        // empty.
                                        val publicHeader = response.b.b("Public")
                                        val methods = if (publicHeader == null) {
                                            ImmutableList.of<Int>()
                                        } else {
                                            val builder = ImmutableList.builder<Int>()
                                            for (part in publicHeader.split(Regex(",\\s?"))) {
                                                builder.add(com.google.android.exoplayer2.source.rtsp.o.a(part))
                                            }
                                            builder.build()
                                        }
                                        listener.b(com.google.android.exoplayer2.source.rtsp.p(status, methods))
                                    }
                                    5 -> {
                                        // This branch requires n to be 2 and leaves it at 1. A
                                        // pending seek position other than the sentinel is then
                                        // passed to e in milliseconds, so 1500000 µs becomes 1500.
                                        Assertions.checkState(client.n == 2)
                                        client.n = 1
                                        val pendingSeekPosition = client.q
                                        if (pendingSeekPosition != -9223372036854775807L) {
                                            client.e(com.google.android.exoplayer2.util.Util.usToMs(pendingSeekPosition))
                                        }
                                    }
                                    6 -> {
                                        // Without a Range header, the default timing t.c is used.
                                        val range = response.b.b("Range")
                                        val timing = if (range == null) {
                                            com.google.android.exoplayer2.source.rtsp.t.c
                                        } else {
                                            com.google.android.exoplayer2.source.rtsp.t.a(range)
                                        }
                                        // RTP-Info is resolved against the current session URI h;
                                        // without the header, the list is empty.
                                        val rtpInfoString = response.b.b("RTP-Info")
                                        val rtpInfo =
                                                if (rtpInfoString == null) ImmutableList.of()
                                                else com.google.android.exoplayer2.source.rtsp.v.a(client.h, rtpInfoString)
                                        listener.c(com.google.android.exoplayer2.source.rtsp.q(response.a, timing, rtpInfo))
                                    }
                                    10 -> {
                                        val sessionHeader = response.b.b("Session")
                                        val transportHeader = response.b.b("Transport")
                                        // Session and Transport must both be present. If either is
                                        // missing, a ParserException is thrown, and the catch at
                                        // the end turns it into a playback error.
                                        if (sessionHeader == null || transportHeader == null) {
                                            throw ParserException.createForMalformedManifest(
                                                    "Missing mandatory session or transport header",
                                                    null
                                            )
                                        }
                                        // The whole Session header must match o.d. Group 1 is the
                                        // session id, and the optional group 2 is multiplied by
                                        // 1000 into the timeout.
                                        val sessionMatcher = com.google.android.exoplayer2.source.rtsp.o.d.matcher(sessionHeader)
                                        if (!sessionMatcher.matches()) {
                                            throw ParserException.createForMalformedManifest(sessionHeader, null)
                                        }
                                        val sessionId = sessionMatcher.group(1)!!
                                        // The timeout defaults to 60000 ms. A value of 30 gives
                                        // 30000 ms, and a non-numeric value becomes a
                                        // ParserException.
                                        var timeoutMs = 60000L
                                        val timeoutString = sessionMatcher.group(2)
                                        if (timeoutString != null) {
                                            try {
                                                // Multiplying by 1000L does the arithmetic in Long,
                                                // so a large int value cannot overflow the product.
                                                timeoutMs = Integer.parseInt(timeoutString) * 1000L
                                            } catch (e: NumberFormatException) {
                                                throw ParserException.createForMalformedManifest(sessionHeader, e)
                                            }
                                        }
                                        val session = com.google.android.exoplayer2.source.rtsp.o.b(sessionId, timeoutMs)
                                        val setupResponse = com.google.android.exoplayer2.source.rtsp.u(response.a, session, transportHeader)
                                        // n must not be -1. After a successful setup, n becomes 1
                                        // and k takes the session id, and b() is called only after
                                        // both are updated.
                                        Assertions.checkState(client.n != -1)
                                        client.n = 1
                                        client.k = setupResponse.a.a
                                        client.b()
                                    }
                                    else -> throw IllegalStateException()
                                }
                            }
                        } catch (e: ParserException) {
                            // Any ParserException from the branches above is reported as a
                            // playback error through i.a and does not leave run.
                            com.google.android.exoplayer2.source.rtsp.i.a(client, RtspMediaSource.RtspPlaybackException(e))
                        }
                    }
                } else {
                    // A request sent by the server; it is answered with 405 Method Not Allowed
                    val sender = client.g
                    // The request line must match o.a. Group 1 is the method and group 2 is the
                    // URI; a mismatch throws IllegalArgumentException.
                    val requestLine = com.google.android.exoplayer2.source.rtsp.o.a.matcher(message[0])
                    Assertions.checkArgument(requestLine.matches())
                    val method = com.google.android.exoplayer2.source.rtsp.o.a(requestLine.group(1)!!)
                    val requestUri = Uri.parse(requestLine.group(2)!!)
                    // Header and body are split at the first blank line, under the same rules as
                    // the response path.
                    val headerEndIndex = message.indexOf("")
                    Assertions.checkArgument(headerEndIndex > 0)
                    val headerLines = message.subList(1, headerEndIndex)
                    val headersBuilder = com.google.android.exoplayer2.source.rtsp.k.a()
                    headersBuilder.b(headerLines)
                    val headers = com.google.android.exoplayer2.source.rtsp.k(headersBuilder)
                    val body = com.google.common.base.Joiner.on(com.google.android.exoplayer2.source.rtsp.o.h)
                            .join(message.subList(headerEndIndex + 1, message.size))
                    // Only the CSeq of the incoming request is used from the parsed request; it is
                    // echoed in the headers of the reply.
                    val cSeq = Integer.parseInt(
                            com.google.android.exoplayer2.source.rtsp.r(requestUri, method, headers, body).c.b("CSeq")!!
                    )
                    val senderClient = sender.`this$0`
                    // The reply headers are built from senderClient.c, the session id k and the
                    // request's CSeq.
                    val responseHeadersBuilder =
                            com.google.android.exoplayer2.source.rtsp.k.a(senderClient.c, senderClient.k, cSeq)
                    val responseHeaders = com.google.android.exoplayer2.source.rtsp.k(responseHeadersBuilder)
                    val response = com.google.android.exoplayer2.source.rtsp.s(405, responseHeaders)
                    Assertions.checkArgument(response.b.b("CSeq") != null)
                    val lines = ImmutableList.builder<String>()
                    val statusCode = response.a
                    // Only the listed codes have a reason phrase, and any other status throws
                    // IllegalArgumentException. This path always builds a 405, so it gets "Method
                    // Not Allowed".
                    val reasonPhrase = when (statusCode) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    // The serialized reply is the status line "RTSP/1.0 405 Method Not Allowed",
                    // then one "name: value" line per header value, then a blank line and the
                    // body.
                    lines.add(com.google.android.exoplayer2.util.Util.formatInvariant("%s %s %s", "RTSP/1.0", statusCode, reasonPhrase))
                    val headerMap: ImmutableListMultimap<String, String> = response.b.a
                    // A header with several values produces one line per value, in stored order.
                    for (name in headerMap.keySet()) {
                        val values = headerMap.get(name)
                        for (index in 0 until values.size) {
                            lines.add(com.google.android.exoplayer2.util.Util.formatInvariant("%s: %s", name, values[index]))
                        }
                    }
                    lines.add("")
                    lines.add(response.c)
                    val serialized = lines.build()
                    if (sender.`this$0`.d) {
                        com.google.common.base.Joiner.on("\n").join(serialized)
                    }
                    // The finished lines are handed to i_3.b for sending.
                    sender.`this$0`.i_3.b(serialized)
                    // a becomes at least one past the server's CSeq. With a = 4 and CSeq 7 it
                    // becomes 8; with a = 9 it stays 9.
                    sender.a = Math.max(sender.a, cSeq + 1)
                }
            }
            14 -> {
                // The entry's key is the handler; the entry's value is never read.
                val entry = target as Map.Entry<*, *>
                val event = argument as com.google.firebase.events.a
                val handler = entry.key as com.google.firebase.events.b
                handler.a(event)
            }
            15 -> {
                val activity = target as Activity
                val idleController = argument as Runnable
                // The fragment is looked up by its tag through ActivityScope.a and reused unless
                // it is missing or being removed.
                var fragment = ActivityScope
                        .a(
                                ActivityScope.b::class.java,
                                activity.fragmentManager
                                        .findFragmentByTag("FirestoreOnStopObserverFragment"),
                                "FirestoreOnStopObserverFragment"
                        )
                if (fragment == null || fragment.isRemoving) {
                    // A replacement fragment is added with commitAllowingStateLoss, so the add
                    // goes through even after the activity state is saved.
                    // executePendingTransactions then applies it before the runnable is
                    // registered.
                    fragment = ActivityScope.b()
                    activity.fragmentManager
                            .beginTransaction()
                            .add(fragment, "FirestoreOnStopObserverFragment")
                            .commitAllowingStateLoss()
                    activity.fragmentManager.executePendingTransactions()
                }
                val scope = fragment.a
                // The runnable is added to scope.a while holding the lock on scope.
                synchronized(scope) { scope.a.add(idleController) }
            }
            16 -> {
                val remoteTarget = target as com.google.firebase.firestore.remote.o
                val payload = argument as io.grpc.h0
                remoteTarget.a(payload)
            }
            17 -> {
                val service = target as com.google.firebase.messaging.j
                val intent = argument as Intent
                com.google.firebase.messaging.j.a(intent)
            }
            18 -> {
                val firebaseMessaging = target as com.google.firebase.messaging.n
                val taskCompletionSource = argument as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                // An exception from a() is delivered through the task as a failure instead of
                // escaping run, so waiters see either the result or the error.
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            19 -> {
                val gaugeManager = target as com.google.firebase.perf.session.gauges.c
                val timer = argument as Timer
                // A null metric from b is skipped, so b_3 only receives non-null metrics.
                val gaugeMetric = gaugeManager.b(timer)
                if (gaugeMetric != null) {
                    gaugeManager.b_3.add(gaugeMetric)
                }
            }
            20 -> {
                val paymentFragment = target as DinePaymentStatusFragment
                val tooltipMessage = argument as String?
                val fragment: Fragment? = if (paymentFragment.isAdded) paymentFragment else null
                if (fragment != null) {
                    val act = fragment.activity
                    if (act != null && !act.isFinishing && !act.isDestroyed) {
                        (paymentFragment.tooltipHelperLazy.value as NitroTooltipHelper).showTooltipSimple(
                                act,
                                paymentFragment.pageHeaderTitle,
                                tooltipMessage ?: act.getString(R.string.tour_message_switch_order),
                                ResourceHelper.getString(R.string.ok),
                                true,
                                true,
                                true,
                                false,
                                1.0f,
                                R.dimen.sushi_spacing_micro,
                                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat(),
                                null
                        )
                    }
                }
            }
            21 -> {
                val homeFragment = target as HomeListFragment
                val errorMessage = argument as String?
                homeFragment.childOverlay?.let {
                    // setItem runs only when childOverlay exists. If homeNitroOverlay.data is
                    // null, setItem receives null. Otherwise the same data object is changed in
                    // place, with overlay type 1, size type 5 and a no-content view built from the
                    // message.
                    it.setItem(
                            homeFragment.homeNitroOverlay.data?.apply {
                                overlayType = 1
                                sizeType = 5
                                noContentViewData = homeFragment.buildNoContentView(errorMessage)
                            }
                    )
                }
                // The layout update runs even when there is no childOverlay.
                homeFragment.updateChildOverlayLayout()
            }
            22 -> {
                val adapter = target as LocationSearchAdapter
                val holder = argument as LocationItemLocationBinding
                // The left coordinate of btnShare is passed as it is, and nothing happens when
                // interaction is null.
                adapter.interaction?.onItemRemoved(holder.btnShare.left)
            }
            23 -> {
                val activity = target as LocationSearchActivity
                val runnable = argument as Runnable
                // If the activity is already finishing, the runnable is dropped and never run
                // later.
                if (!activity.isFinishing) {
                    runnable.run()
                }
            }
            24 -> {
                val intValue = target as Int?
                val fragment = argument as LocationSearchFragment
                // A null value does nothing. Otherwise only that adapter row is rebound, and only
                // if the adapter exists.
                if (intValue != null) {
                    val position = intValue.toInt()
                    fragment.locationAdapter?.notifyItemChanged(position)
                }
            }
            25 -> {
                val recommendationFragment = target as CartOosRecommendationFragment
                val selectedTabIndex = argument as Ref.IntRef
                // The branch sums the measured widths of the first element tabs, with a missing or
                // unmeasured tab counting as 0, and scrolls to that sum minus size50. For widths
                // 120, 140 and 100, element 3 and a size50 of 50 px, the scroll x is 310. A sum
                // below size50 gives a negative x.
                if (recommendationFragment.tabLayout != null) {
                    val tabCount = selectedTabIndex.element
                    var totalWidth = 0
                    for (index in 0 until tabCount) {
                        val widthOfItem =
                                recommendationFragment.tabLayout
                                        ?.getTabAt(index)
                                        ?.view
                                        ?.measuredWidth
                                        ?: 0
                        totalWidth += widthOfItem
                    }
                    val translationX =
                            totalWidth - recommendationFragment.resources.getDimensionPixelSize(R.dimen.size50)
                    recommendationFragment.tabLayout?.scrollTo(translationX, 0)
                }
            }
            26 -> {
                val edvFragment = target as EDVFragment
                val buttonText = argument as String?
                if (edvFragment.isAdded) {
                    edvFragment.reviewButton.text = buttonText
                    edvFragment.reviewButton.visibility =
                            if (buttonText.isNullOrBlank()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                }
            }
            27 -> {
                val activity = target as MenuCartActivity
                val position = argument as Int?
                if (activity.initModel == null) {
                    com.google.android.play.core.assetpacks.h1.b0("MenuCartInitModel is null:${activity.intent?.extras}")
                }
                val initModel: MenuCartInitModel = activity.initModel!!
                // A null position becomes 0 in the factory. ViewModelProvider returns an existing
                // MenuCartViewModelImpl for this activity if there is one, so the factory is used
                // only when none exists yet.
                val factory =
                        MenuCartViewModelImpl.Factory(
                                MenuCartSharedModelImpl(initModel),
                                position ?: 0
                        )
                activity.viewModel =
                        androidx.lifecycle.ViewModelProvider(activity, factory).get(MenuCartViewModelImpl::class.java)
            }
            28 -> {
                val fragment = target as MenuTabFragment
                val rate = argument as Triple<*, *, *>
                val adapter = fragment.menuAdapter
                adapter?.let {
                    // Only the second value of the triple is used, as the row position. Passing a
                    // MenuItemSocialAnimationPayload asks for a partial rebind of that row instead
                    // of a full one.
                    it.notifyItemChanged((rate.second as Number).toInt(), MenuItemSocialAnimationPayload())
                }
            }
            else -> {
                // Every task code not matched above ends up here, including negative ones.
                val listener = target as AdapterCallback
                val fragment = argument as SearchV14Fragment
                listener.onAdapterAvailable(fragment.searchAdapter)
            }
        }
    }
}
