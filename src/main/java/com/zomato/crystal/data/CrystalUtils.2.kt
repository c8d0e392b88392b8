package com.zomato.crystal.data

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.RectF
import android.view.View
import android.view.ViewTreeObserver
import com.appsflyer.R
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q5
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.commons.events.EventKey
import io.grpc.internal.i1
import io.grpc.internal.k2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.random.Random
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.h2
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.n2
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.ApiClient

class CrystalUtils : EventKey, o0 {

    /**
     * Every instance returns the class's canonical name, so KEY_INSTANCE and SUPPLIER_INSTANCE
     * yield the same key.
     */
    override fun getKey(): String? {
        return CrystalUtils::class.java.canonicalName
    }

    override fun zza(): Any? {
        return r9.b.zza().zze()
    }

    companion object {

        @JvmField
        val KEY_INSTANCE = CrystalUtils()

        /**
         * Values read through these attribute arrays come back by position, so entry order is part
         * of their meaning.
         */
        @JvmField
        val COLOR_STATE_LIST_ITEM_ATTRS = intArrayOf(
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha,
            com.application.zomato.R.attr.lStar
        )

        @JvmField
        val FONT_FAMILY_ATTRS = intArrayOf(
            R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
            R.attr.fontProviderQuery, com.application.zomato.R.attr.fontProviderSystemFontFamily
        )

        @JvmField
        val FONT_FAMILY_FONT_ATTRS = intArrayOf(
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle,
            R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex
        )

        @JvmField
        val GRADIENT_COLOR_ATTRS = intArrayOf(
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY
        )

        @JvmField
        val GRADIENT_COLOR_ITEM_ATTRS = intArrayOf(android.R.attr.color, android.R.attr.offset)

        @JvmField
        val SUPPLIER_INSTANCE = CrystalUtils()

        /**
         * These inlined wrappers leave the omitted arguments null through trackPaymentEvent's
         * defaults.
         */
        @JvmStatic
        inline fun trackNameOnly(eventName: String) {
            trackPaymentEvent(eventName)
        }

        @JvmStatic
        inline fun trackNameAndLabel(eventName: String, label: String?) {
            trackPaymentEvent(eventName, label)
        }

        @JvmStatic
        inline fun trackNameLabelValue(eventName: String, label: String?, value: String?) {
            trackPaymentEvent(eventName, label, value)
        }

        @JvmStatic
        fun trackPaymentEvent(
            eventName: String,
            label: String? = null,
            value: String? = null,
            data1: String? = null,
            data2: String? = null,
        ) {
            // With no payments tracker set, the event is dropped silently rather than failing.
            val paymentsTracker = ApiClient.paymentsTracker ?: return
            ListUtils.trackEvent(paymentsTracker, eventName, label, value, data1, data2)
        }

        /**
         * Hands the current coroutine back to its dispatcher; when the dispatcher runs
         * undispatched, pending unconfined work is processed in place instead.
         */
        @JvmStatic
        suspend fun yieldToDispatcher() {
            suspendCoroutineUninterceptedOrReturn<Unit> sc@{ continuation ->
                val context = continuation.context
                // A cancelled coroutine throws here, before anything is queued.
                ContextJobs.ensureActive(context)
                // Without this continuation type there is nothing to dispatch, so the call returns
                // at once without suspending.
                val dispatched = continuation.intercepted() as? kotlinx.coroutines.internal.i<*>
                    ?: return@sc Unit
                // When this check passes, the continuation is queued on its dispatcher with Unit
                // as its result and the coroutine suspends.
                if (dispatched.d.l0(context)) {
                    dispatched.f = Unit
                    dispatched.c = 1
                    dispatched.d.v(context, dispatched)
                    return@sc COROUTINE_SUSPENDED
                }
                // The extra context element lets the dispatch call below report back through its a
                // flag.
                val yieldContext = n2()
                val yieldedContext = context.plus(yieldContext)
                dispatched.f = Unit
                dispatched.c = 1
                dispatched.d.v(yieldedContext, dispatched)
                // If the flag is still false, the dispatcher took the continuation, so the
                // coroutine suspends.
                if (!yieldContext.a) {
                    return@sc COROUTINE_SUSPENDED
                }
                val eventLoop = h2.a()
                val queue = eventLoop.d
                // With no queue, or with its b and c fields equal, there is no pending work and
                // the call returns without suspending.
                if (queue == null || queue.b == queue.c) {
                    return@sc Unit
                }
                // When A0 is true, the continuation goes onto the event loop and suspends instead
                // of running here.
                if (eventLoop.A0()) {
                    dispatched.f = Unit
                    dispatched.c = 1
                    eventLoop.r0(dispatched)
                    return@sc COROUTINE_SUSPENDED
                }
                // s0(true) is matched by o0(true) in the finally block, on success and on failure
                // alike.
                eventLoop.s0(true)
                try {
                    dispatched.run()
                    // The empty body keeps calling K0 until it returns false.
                    while (eventLoop.K0()) {
                    }
                } catch (e: Throwable) {
                    // A failure from run or from the loop goes to dispatched.h rather than
                    // escaping this call.
                    dispatched.h(e, null)
                } finally {
                    eventLoop.o0(true)
                }
                Unit
            }
        }

        @JvmStatic
        fun createCancellationException(message: String?, cause: Throwable?): CancellationException {
            // The exception is fresh, so initCause can be called once, even with a null cause.
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        @JvmStatic
        fun createScope(context: CoroutineContext): kotlinx.coroutines.internal.h {
            // A Job is added only when the context lacks one, so cancelScope never throws for a
            // scope built here.
            return kotlinx.coroutines.internal.h(
                if (context[Job] == null) context.plus(ContextJobs.newJob()) else context
            )
        }

        @JvmStatic
        fun createMainScope(): kotlinx.coroutines.internal.h {
            val context = CoroutineHelpers.newSupervisorJob().plus(kotlinx.coroutines.internal.r.a)
            return kotlinx.coroutines.internal.h(context)
        }

        @JvmStatic
        fun rangeEmptyMessage(from: Number, until: Number): String {
            // The upper bound is exclusive, so rangeEmptyMessage(5, 5) reports [5, 5).
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun getViewRectInWindow(view: View): RectF {
            // This uses the measured size, so before measurement the rect collapses to its
            // top-left point. For example, location (10, 20) with a 100x50 view gives (10, 20,
            // 110, 70).
            val location = IntArray(2)
            view.getLocationInWindow(location)
            return RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (view.measuredWidth + location[0]).toFloat(),
                (view.measuredHeight + location[1]).toFloat()
            )
        }

        @JvmStatic
        fun getViewRectOnScreen(view: View): RectF {
            // This matches getViewRectInWindow, but the offsets are screen coordinates.
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (view.measuredWidth + location[0]).toFloat(),
                (view.measuredHeight + location[1]).toFloat()
            )
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope, cause: CancellationException?) {
            // A scope without a Job can't be cancelled, so this throws instead of doing nothing.
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(cause)
        }

        @JvmStatic
        fun cancelConsumed(channel: kotlinx.coroutines.channels.r<*>, cause: Throwable?) {
            var exception: CancellationException? = null
            // A null cause stays null, a CancellationException passes through unchanged, and any
            // other cause is wrapped.
            if (cause != null) {
                exception = cause as? CancellationException
                    ?: createCancellationException("Channel was consumed, consumer had failed", cause)
            }
            channel.a(exception)
        }

        @JvmStatic
        suspend fun <T> runInScope(block: suspend CoroutineScope.() -> T): T =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val coroutine = kotlinx.coroutines.internal.w(continuation.context, continuation)
                OrderingUtils2.startUndispatched(coroutine, coroutine, block)
            }

        @JvmStatic
        fun createGrpcInternal(): i1 {
            return if (k2.e == null) k2() else q5()
        }

        @JvmStatic
        fun resumeWithFailureAndThrow(exception: Throwable, completion: Continuation<*>): Nothing {
            // The completion sees the failure first, and the throw still unwinds the caller.
            completion.resumeWith(Result.failure(exception))
            throw exception
        }

        @JvmStatic
        fun getDisabledAlpha(context: Context): Float {
            // The attribute resolves against the context's theme, and the result is 0 if it is
            // absent.
            val array = context.obtainStyledAttributes(null, intArrayOf(android.R.attr.disabledAlpha))
            try {
                return array.getFloat(0, 0.0f)
            } finally {
                // The TypedArray is recycled in finally, so it is released even if reading throws.
                array.recycle()
            }
        }

        @JvmStatic
        fun getColor(id: Int): Int {
            return AppUtils.context.resources.getColor(id)
        }

        @JvmStatic
        fun getDimension(id: Int): Float {
            return AppUtils.context.resources.getDimension(id)
        }

        @JvmStatic
        fun getPaytmVersionName(context: Context): String? {
            val packageManager = context.packageManager
            return try {
                // The result is null when the package manager can't find this package.
                val packageInfo = packageManager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES)
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // With step 3, the last element from 0 to 10 is 9, and from 1 to 10 it is 10. If start
            // is not before end in the step's direction, end is returned unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    // Kotlin's % takes the sign of the dividend, so negative remainders are
                    // shifted by step into the range 0 until step.
                    val endPositive = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // Step can only be zero here, since positive steps took the other branch.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    // With step -3 from 10 down to 0, the last element is 1 (10, 7, 4, 1).
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val startPositive = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val diff = (startPositive - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    last += if (diff < 0) diff + negatedStep else diff
                }
            }
            return last
        }

        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean {
            // A scope with no Job counts as active.
            return scope.coroutineContext[Job]?.isActive ?: true
        }

        @JvmStatic
        fun Random.Default.nextIntInRange(range: IntRange): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // nextInt's upper bound is exclusive, so last + 1 would overflow at Int.MAX_VALUE.
            // Instead the range is shifted down by one and 1 is added back. For example,
            // 5..Int.MAX_VALUE draws from [4, MAX) and then adds 1.
            return if (range.last < Int.MAX_VALUE) {
                nextInt(range.first, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                nextInt(range.first - 1, range.last) + 1
            } else {
                // Only the full Int range reaches this branch, and nextInt() covers it.
                nextInt()
            }
        }

        @JvmStatic
        fun Random.Default.nextLongInRange(range: LongRange): Long {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            // This uses the same overflow handling as nextIntInRange, for Long bounds.
            return if (range.last < Long.MAX_VALUE) {
                nextLong(range.first, range.last + 1L)
            } else if (range.first > Long.MIN_VALUE) {
                nextLong(range.first - 1L, range.last) + 1L
            } else {
                nextLong()
            }
        }

        /** Holds a single node directly and switches to a list once a second node is added. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun appendNode(holder: Any?, node: LockFreeLinkedListNode): Any? {
            // Callers must keep the returned holder, because null becomes the node itself and a
            // single node becomes a new list.
            return when (holder) {
                null -> node
                is ArrayList<*> -> {
                    (holder as ArrayList<Any?>).add(node)
                    // An existing list is mutated in place and returned as is.
                    holder
                }
                else -> {
                    val list = ArrayList<Any?>(4)
                    list.add(holder)
                    list.add(node)
                    list
                }
            }
        }

        @JvmStatic
        fun dpToPx(value: Float): Float {
            // This uses the system display density, not a context's. At density 2.5, 16dp gives
            // 40px.
            return value * Resources.getSystem().displayMetrics.density
        }

        @JvmStatic
        fun removeGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        @JvmStatic
        fun updateViewHeight(height: Int, view: View) {
            val layoutParams = view.layoutParams
            // Views without layout params are left alone. An unchanged height skips the
            // reassignment, which would otherwise request a new layout.
            if (layoutParams != null && layoutParams.height != height) {
                layoutParams.height = height
                view.layoutParams = layoutParams
            }
        }

        @JvmStatic
        fun <T> startCancellable(block: suspend () -> T, completion: Continuation<T>) {
            try {
                val continuation = block.createCoroutineUnintercepted(completion).intercepted()
                kotlinx.coroutines.internal.j.a(null, Result.success(Unit), continuation)
            } catch (e: Throwable) {
                // Failures while creating or starting the coroutine are reported to completion and
                // then rethrown.
                resumeWithFailureAndThrow(e, completion)
            }
        }

        @JvmStatic
        fun <R, T> startCancellableWithReceiver(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            try {
                val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
                // This works like startCancellable, except that onCancellation is passed through.
                kotlinx.coroutines.internal.j.a(onCancellation, Result.success(Unit), continuation)
            } catch (e: Throwable) {
                resumeWithFailureAndThrow(e, completion)
            }
        }

        /** 1 shows the loading state, 2 the error state and 3 hides the view. */
        @JvmStatic
        fun PaymentsNoContentView.applyState(state: Int?) {
            // A null state or any other value leaves visibility and state as they are.
            when (state) {
                1 -> {
                    visibility = View.VISIBLE
                    setLoadingState()
                }
                2 -> {
                    visibility = View.VISIBLE
                    setErrorState(context)
                }
                3 -> {
                    visibility = View.GONE
                }
            }
        }
    }
}
