/*
 * Mostly stateless static helpers, run through the companion with @JvmStatic so Java can call them
 * too: view animation and accessibility text, bottom sheet styling, duration formatting, Hilt
 * component checks, touch hit-testing over a view tree, closing resources, building lazy
 * ViewModels, OkHttp header checks and task logging, Basic auth decoding, small array helpers,
 * paging indicator mapping and an undispatched coroutine context switch. The suppressed visibility
 * warnings let addHeaderLenient write to Headers.Builder.namesAndValues, which is internal to
 * OkHttp. Some helpers build on others: findTouchedChildView tests each child with isPointInView,
 * and both header checks format bad characters with charToHex. The only stored state is the two
 * instances held by the companion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.library.zomato.ordering.utils

import android.app.Dialog
import android.graphics.Rect
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.application.zomato.R
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.Closeable
import java.io.IOException
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.ArrayIterator
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import okhttp3.Headers
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.isSensitiveHeader

/**
 * Its key comes from the class name alone, so every instance returns the same key.
 */
class OrderingMiscUtils : EventKeyProvider, o0 {
    override fun getKey(): String {
        return OrderingMiscUtils::class.java.canonicalName.toString()
    }

    override fun zza(): Any? {
        // Reading the static list makes sure its class is initialized.
        val measurementFlags = com.google.android.gms.measurement.internal.q0.a_5
        return r9.b.zza().u()
    }

    companion object {
        /**
         * This is a separate object from sharedInstance, but both give the same key because getKey
         * does not depend on the instance.
         */
        @JvmField
        val instance = OrderingMiscUtils()

        @JvmField
        val sharedInstance = OrderingMiscUtils()

        @JvmStatic
        fun fadeIn(view: View) {
            // Setting alpha to 0 before making the view visible keeps it from flashing at full
            // opacity. The animator then fades it to 1 over 800 ms and starts on its own without a
            // start() call.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(800)
        }

        @JvmStatic
        fun setEmptyAccessibilityDescription(view: View) {
            view.contentDescription = AppUtils.getString(R.string.accessibility_empty)
        }

        @JvmStatic
        fun setBackButtonDescription(view: View) {
            view.contentDescription = AppUtils.getString(R.string.accessibility_toolbar_back)
        }

        /** A close icon is read out as a "Close" button instead of its icon-font glyph. */
        @JvmStatic
        fun setupCloseIconAccessibility(view: View?) {
            // A null view is ignored, so callers can pass an optional binding field directly.
            view ?: return
            view.contentDescription = AppUtils.getString(R.string.ordersdk_close)
            // This forces TalkBack to focus the icon even when the view would not otherwise be
            // treated as important.
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        @JvmStatic
        fun setContentDescriptionText(view: View, desc: String?) {
            view.contentDescription = desc
        }

        /** The text TalkBack reads for the view; null clears it. */
        @JvmStatic
        fun setTalkBackText(view: View, text: String?) = setContentDescriptionText(view, text)

        /**
         * Null arguments are skipped. The start and close buttons are made visible, and both run
         * the same callback.
         */
        @JvmStatic
        fun setupBottomSheet(
                dialog: Dialog?,
                contentView: ViewGroup?,
                startBtn: FrameLayout?,
                closeBtn: ZIconFontTextView?,
                closeOnClick: (() -> Unit)?
        ) {
            // The bottom sheet container is made transparent so the rounded corners of the white
            // content view show through instead of a square background.
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    ?.setBackgroundColor(
                            ResourceHelper.getColor(R.color.color_transparent)
                    )
            contentView?.setBackgroundColor(
                    ResourceHelper.getColor(R.color.sushi_white)
            )
            ViewUtils.setRoundedCorners(
                    contentView,
                    ResourceHelper.getDimen(R.dimen.sushi_spacing_base)
            )

            startBtn?.visibility = View.VISIBLE
            closeBtn?.visibility = View.VISIBLE

            // When closeOnClick is null the listeners are still set, but clicks do nothing.
            closeBtn?.setOnClickListener { closeOnClick?.invoke() }
            startBtn?.setOnClickListener { closeOnClick?.invoke() }
        }

        /**
         * Takes a duration in nanoseconds and picks the largest unit that fits. Each branch adds
         * half a unit before the truncating division, or subtracts it for negatives, so values
         * round half away from zero. A threshold of 999_500 sends values that would round to 1000
         * µs into ms. For example, 999_499 becomes 999 µs and 999_500 becomes 1 ms; 1_234_567
         * gives (1_234_567 + 500_000) / 1_000_000 = 1, so "1 ms"; -1_500 gives (-1_500 - 500) /
         * 1_000 = -2 µs.
         */
        @JvmStatic
        fun formatDuration(temp: Long): String {
            val (value, suffix) = when {
                temp <= -999_500_000L -> (temp - 500_000_000) / 1_000_000_000 to " s "
                temp <= -999_500L -> (temp - 500_000) / 1_000_000 to " ms"
                temp <= 0L -> (temp - 500) / 1_000 to " \u00b5s"
                temp < 999_500L -> (temp + 500) / 1_000 to " \u00b5s"
                temp < 999_500_000L -> (temp + 500_000) / 1_000_000 to " ms"
                else -> (temp + 500_000_000) / 1_000_000_000 to " s "
            }
            // The seconds suffix " s " has a trailing space so it is as wide as "ms" and "µs".
            // "%6s" right-aligns the result to six characters, e.g. "  1 ms", and never truncates
            // longer text.
            return String.format("%6s", value.toString() + suffix)
        }

        @JvmStatic
        fun checkComponentSet(expected: Class<*>, actual: Any?) {
            // Only null fails, and the message names the expected class's canonical name. Any
            // non-null value passes without a type check.
            if (actual == null) {
                val notSetMethodName = expected.canonicalName.toString()
                throw IllegalStateException("$notSetMethodName must be set")
            }
        }

        @JvmStatic
        fun castComponentHolder(expected: Class<*>, holder: Any?): Any? {
            // Component managers are unwrapped recursively until a GeneratedComponent is reached,
            // which Class.cast then checks against expected and throws ClassCastException on a
            // mismatch. A null holder reaches the else branch, where holder!! throws
            // NullPointerException.
            return when (holder) {
                is GeneratedComponent -> expected.cast(holder)
                is GeneratedComponentManager<*> -> {
                    castComponentHolder(
                            expected,
                            holder.generatedComponent()
                    )
                }
                else -> throw IllegalStateException(
                        String.format(
                                "Given component holder %s does not implement %s or %s",
                                holder!!.javaClass,
                                GeneratedComponent::class.java,
                                GeneratedComponentManager::class.java
                        )
                )
            }
        }

        /**
         * Searches depth-first in child index order. It skips children tagged skip_zoom_layout and
         * needs both (x, y) and (lx, ly) inside a child. A child tagged zoomable is returned as
         * is; a ViewGroup is searched inside; a plain view yields null, and the search moves on to
         * the next sibling. If nothing matches, the result is null.
         */
        @JvmStatic
        fun findTouchedChildView(parent: ViewGroup, x: Float, y: Float, lx: Float, ly: Float): View? {
            var ret: View? = null
            val children: Int = parent.childCount
            loop@ for (i in 0 until children) {
                val child: View = parent.getChildAt(i)
                if (child.getTag(R.id.skip_zoom_layout) != null) {
                    continue@loop
                }
                if (isPointInView(child, x, y, lx, ly)) {
                    ret = if (child.getTag(R.id.zoomable) != null) {
                        child
                    } else if (child is ViewGroup) {
                        findTouchedChildView(child, x, y, lx, ly)
                    } else {
                        null
                    }
                    // The first match wins, so a lower-index sibling is chosen over later
                    // overlapping ones.
                    if (ret != null) {
                        break
                    }
                }
            }

            return ret
        }

        @JvmStatic
        fun isPointInView(view: View, x: Float, y: Float, lx: Float, ly: Float): Boolean {
            val screenLocation = IntArray(2)
            // Both points are compared with screen coordinates, so callers must pass screen
            // positions, not positions local to the view.
            view.getLocationOnScreen(screenLocation)
            val rect = Rect()
            rect.left = screenLocation[0]
            rect.top = screenLocation[1]
            rect.right = rect.left + view.width
            rect.bottom = rect.top + view.height
            // Coordinates are truncated, and Rect.contains includes the left and top edges but not
            // the right and bottom ones. For a view at (100, 200) sized 50x40, the point (149.9,
            // 239.9) is inside and (150, 210) is not.
            return rect.contains(x.toInt(), y.toInt()) && rect.contains(
                    lx.toInt(),
                    ly.toInt()
            )
        }

        @JvmStatic
        fun checkProvidesNotNull(instance: Any?) {
            // Throws NullPointerException for a null instance and does nothing otherwise.
            if (instance == null) {
                throw NullPointerException(
                        "Cannot return null from a non-@Nullable @Provides method"
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // With no pending cause, an exception from close() reaches the caller. With a cause, a
            // failed close is attached to it as a suppressed exception and swallowed, so the
            // caller can rethrow the first error without losing either.
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    when (cause) {
                        else -> cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun Lazy<*>.unwrapLazyViewModel(): ViewModel {
            // Reading value runs the initializer on first access. A value that is not a ViewModel
            // throws ClassCastException.
            return this.value as ViewModel
        }

        @JvmStatic
        fun <VM : ViewModel> Fragment.fragmentViewModelLazy(
                viewModelClass: KClass<VM>,
                storeProducer: () -> ViewModelStore,
                extrasProducer: () -> CreationExtras,
                factoryProducer: () -> ViewModelProvider.Factory,
        ) = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)

        @JvmStatic
        fun logTaskMessage(logger: Logger, task: Task, queue: TaskQueue, completeMessage: String) {
            // The message is left-aligned and padded to 22 characters so task names line up, and
            // it is written only when the logger accepts FINE.
            logger.fine(queue.name + " " + String.format("%-22s", completeMessage) + ": " + task.name)
        }

        @JvmStatic
        fun decodeBasicAuth(credentials: String): Array<String> {
            // Always drops the first five characters (the length of "Basic"), whether or not the
            // prefix is present, then trims and decodes with default Base64 flags. Input shorter
            // than five characters makes substring throw, and invalid Base64 makes decode throw.
            val dstStr: String = Base64.decode(credentials.substring("Basic".length).trim().encodeToByteArray(), 0).decodeToString()
            // The limit of 2 splits only at the first colon: "user:pa:ss" gives ["user", "pa:ss"],
            // and text with no colon gives one element.
            val dstArr: Array<String> = Regex(":").split(dstStr as CharSequence, 2).toTypedArray()
            return dstArr
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            // An empty name is rejected first. Otherwise each character must lie in '!'..'~' (0x21
            // to 0x7E), which rules out spaces, control characters and non-ASCII.
            if (name.isEmpty()) {
                throw IllegalArgumentException("name is empty")
            } else {
                name.forEachIndexed { index, c ->
                    if (c !in '!'..'~') {
                        // For example, "X Y" fails with "Unexpected char 0x20 at 1 in header name:
                        // X Y".
                        throw IllegalArgumentException(StringBuilder("Unexpected char 0x").append(charToHex(c)).append(" at $index in header name: $name").toString())
                    }
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            value.forEachIndexed { index, c ->
                if (c != '\t' && c !in ' '..'~') {
                    // The value is left out of the message when isSensitiveHeader(name) is true.
                    throw IllegalArgumentException(StringBuilder("Unexpected char 0x").append(charToHex(c)).append(" at $index in $name value" + if (isSensitiveHeader(name)) "" else ": $value").toString())
                }
            }
        }

        @JvmStatic
        fun charToHex(c: Char): String {
            // Gives lowercase hex padded to at least two digits, so '\n' becomes "0a". Characters
            // above 0xFF give three or four digits with no further padding.
            return c.code.toString(16).let { if (it.length < 2) "0$it" else it }
        }

        @JvmStatic
        fun wrapArrayAsList(array: Array<Any?>): Iterator<Any?> {
            // Returns an iterator over the array's elements in index order, not a list.
            return ArrayIterator(array)
        }

        /**
         * end is exclusive, and start >= end changes nothing. Indices outside the array make the
         * assignment throw.
         */
        @JvmStatic
        fun clearArrayRange(array: Array<Any?>, start: Int, end: Int) {
            (start until end).forEach { array[it] = null }
        }

        @JvmStatic
        fun createObjectArray(size: Int): Array<Any?> {
            // A negative size throws; zero gives an empty array. Every slot starts as null.
            if (size < 0) {
                throw IllegalArgumentException("capacity must be non-negative.")
            }
            return arrayOfNulls<Any>(size)
        }

        @JvmStatic
        fun addHeaderLenient(builder: Headers.Builder, name: String, value: String) {
            // Writes to the builder's internal list directly, without the name and value checks
            // above. Only the value is trimmed.
            builder.namesAndValues.add(name)
            builder.namesAndValues.add(value.trim())
        }

        @JvmStatic
        fun getIndicatorStyle(config: PagingConfig): Int {
            // Any other indicator type, including null, maps to 0.
            return when (config.indicatorType) {
                "dash" -> 1
                "dash_long" -> 2
                else -> 0
            }
        }

        // Runs the block in the given context on the current thread, without dispatching.
        @JvmStatic
        suspend fun withContextUndispatched(
                context: CoroutineContext,
                value: Any?,
                countOrElement: Any?,
                block: suspend (Any?) -> Any?
        ): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
            val oldState = updateThreadContext(context, countOrElement)
            // updateThreadContext installs the context's thread-local elements and returns the
            // previous state. The finally block restores that state as soon as the block returns a
            // result, suspends or throws, so the calling thread never keeps the new values.
            try {
                // The block runs on this thread at once, wrapped so that it sees the given
                // context. Its value, or COROUTINE_SUSPENDED, goes straight back through
                // suspendCoroutineUninterceptedOrReturn.
                block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
            } finally {
                restoreThreadContext(context, oldState)
            }
        }
    }
}
