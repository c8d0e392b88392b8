/*
 * Joins three unrelated callbacks in one class: as a ListenerSet event it calls O on each
 * listener, as a Firebase component factory it returns ExecutorsRegistrar.c.get() as a
 * ScheduledExecutorService, and as a Supplier it builds a PaymentsHelperViewModel. The companion
 * object holds static helpers that read text and button sizes from resources and that append
 * values to string builders. The helpers keep no state, so their call order does not matter.
 */
package com.application.zomato.login.v2

import android.content.res.Resources
import androidx.core.util.Supplier
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.internal.measurement.k4
import com.google.android.gms.internal.measurement.zzbl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.PaymentsRepository
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService

class LoginHelper() : ListenerSet.Event<com.google.android.exoplayer2.analytics.p>,
    ComponentFactory<ScheduledExecutorService>, Supplier<PaymentsHelperViewModel> {

    /**
     * All three arguments are ignored; this builds the same object as the no-argument constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        eventData: com.google.android.exoplayer2.analytics.p.a?,
        first: Int,
        second: Int
    ) : this()

    /**
     * Every call makes a new view model with a new PaymentsRepository; nothing is cached.
     */
    override fun get(): PaymentsHelperViewModel = PaymentsHelperViewModel(PaymentsRepository())

    /**
     * The container is not used; the cast throws ClassCastException if get returns something else.
     */
    override fun create(container: ComponentContainer): ScheduledExecutorService =
        ExecutorsRegistrar.c.get() as ScheduledExecutorService

    override fun invoke(listener: com.google.android.exoplayer2.analytics.p) {
        listener.O()
    }

    companion object {
        /**
         * Integer math: value * scale is divided by offsetScale, truncating, before offset is
         * added, so 7, 3, 2, 5 gives 21 / 2 = 10, plus 5 = 15. An offsetScale of 0 throws
         * ArithmeticException, and a large product overflows Int.
         */
        @JvmStatic
        fun scaleWithOffset(value: Int, scale: Int, offsetScale: Int, offset: Int): Int =
            (value * scale) / offsetScale + offset

        /**
         * getDimensionPixelOffset truncates the pixel size, so 14.6 px gives 14, while
         * getTextSizeInPx keeps the fraction.
         */
        @JvmStatic
        fun getTextDimension(companion: ZTextView.Companion, type: Int, resources: Resources): Int =
            resources.getDimensionPixelOffset(companion.getTextSizeDimen(type))

        /** The text size in pixels of text type [type], as a float for setTextSize(COMPLEX_UNIT_PX, ...). */
        @JvmStatic
        fun getTextSizeInPx(companion: ZTextView.Companion, type: Int, resources: Resources): Float =
            resources.getDimension(companion.getTextSizeDimen(type))

        /** Same, with the text-size resolver function that maps a text type to its dimension resource. */
        @JvmStatic
        fun getTextSizeInPx(resolver: (Int) -> Int, type: Int, resources: Resources): Float =
            resources.getDimension(resolver(type))

        /** Same as [getTextSizeInPx]. */
        @JvmStatic
        fun getTextSize(companion: ZTextView.Companion, type: Int, resources: Resources): Float =
            getTextSizeInPx(companion, type, resources)

        /** The text size of text type [type] as a whole pixel offset. */
        @JvmStatic
        fun getStyleDimensionOffset(companion: ZTextView.Companion, type: Int, resources: Resources): Int =
            resources.getDimensionPixelOffset(companion.getTextSizeDimen(type))

        /**
         * resolver must map type to a dimension resource id, or Resources throws
         * NotFoundException.
         */
        @JvmStatic
        fun getStyleDimensionOffset(resolver: (Int) -> Int, type: Int, resources: Resources): Int =
            resources.getDimensionPixelOffset(resolver(type))

        /**
         * Read through the button's own context, so that context's configuration decides the pixel
         * value.
         */
        @JvmStatic
        fun getButtonDimension(button: ZUKButton, dimenRes: Int): Int =
            button.context.resources.getDimensionPixelOffset(dimenRes)

        // Validates the argument list for the given type, then returns the requested item
        @JvmStatic
        fun checkAndGet(type: zzbl, list: ArrayList<*>, size: Int, index: Int): Any? {
            // list[index] is bounds-checked against the list's real length, not against size, and
            // the element is returned as Any? with no type check.
            k4.h(type.name, list, size)
            return list[index]
        }

        /**
         * message is ignored; only the string for resId from the chat SDK context is returned.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun getChatSdkString(resId: Int, message: String): String {
            val string: String = ChatSdk.getContext().resources.getString(resId)
            return string
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun toLowerCaseDefault(localeMessage: String, value: String, resultMessage: String): String {
            val locale = Locale.getDefault()
            return value.lowercase(locale)
        }

        /**
         * Mutates the caller's builder and returns its whole content, not just the new part; a
         * null configuration or suffix is appended as the text null.
         */
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, configuration: SpacingConfiguration?, suffix: String?): String {
            builder.append(configuration)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * A null value yields a buffer holding the text null.
         */
        @JvmStatic
        fun newStringBuffer(value: String?): StringBuffer = StringBuffer().append(value)

        /**
         * For example "size=", 3, "x", 4, ")" builds size=3x4), and each null part is appended as
         * null.
         */
        @JvmStatic
        fun buildWithInts(
            prefix: String?,
            first: Int?,
            separator: String?,
            second: Int?,
            suffix: String?
        ): StringBuilder = StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix)

        /**
         * The list is appended through its toString, such as [a, b].
         */
        @JvmStatic
        fun buildWithList(
            prefix: String?,
            first: String?,
            separator: String?,
            list: List<*>?,
            suffix: String?
        ): StringBuilder = StringBuilder().append(prefix).append(first).append(separator).append(list).append(suffix)

        /**
         * This and the next three helpers append in place and return nothing, so the caller reads
         * the builder afterwards.
         */
        @JvmStatic
        fun appendColors(
            builder: StringBuilder,
            first: ColorData?,
            separator: String?,
            second: ColorData?,
            suffix: String?
        ) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        @JvmStatic
        fun appendButtons(
            builder: StringBuilder,
            first: ButtonData?,
            separator: String?,
            second: ButtonData?,
            suffix: String?
        ) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        @JvmStatic
        fun appendBooleanAndStrings(
            builder: StringBuilder,
            flag: Boolean?,
            separator: String?,
            value: String?,
            suffix: String?
        ) {
            builder.append(flag)
            builder.append(separator)
            builder.append(value)
            builder.append(suffix)
        }

        @JvmStatic
        fun appendLists(
            builder: StringBuilder,
            first: List<*>?,
            separator: String?,
            second: List<*>?,
            suffix: String?
        ) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }
    }
}
