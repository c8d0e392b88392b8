/*
 * Gathers unrelated library callbacks and static helpers in one class that has no fields of its
 * own. Each interface method forwards straight to a library call, such as building FAQ list items
 * from a successful Resource, querying MediaCodecUtil for decoders or reporting a tooltip
 * dismissal. The JVM-static helpers in the companion resolve dimensions, unwrap a binder from a
 * Parcel, turn data objects into text and run one SQL statement. They also supply one-element
 * iterators of the Android coroutine exception pre-handler and main dispatcher factory. The opt-in
 * covers the use of kotlinx.coroutines internal types such as MainDispatcherFactory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package com.application.zomato.newRestaurant.models.data.v14

import android.database.sqlite.SQLiteDatabase
import android.os.Parcel
import android.view.MotionEvent
import android.view.View
import androidx.arch.core.util.Function
import com.application.zomato.utils.CrashLogger
import com.clevertap.android.sdk.n0
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.ListenerSet
import com.google.firebase.components.d
import com.google.firebase.components.p
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.network.Resource
import com.zomato.crystal.view.DragInterceptLayout
import com.zomato.crystal.view.MapContainerFragment
import com.zomato.edition.faq.models.EditionFaqResponse
import com.zomato.edition.faq.views.EditionFaqListener
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.StarsRatingView
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.android.AndroidExceptionPreHandler
import kotlinx.coroutines.internal.MainDispatcherFactory

class AppUtils() : ListenerSet.Event<com.google.android.exoplayer2.analytics.p>,
    MediaCodecSelector,
    d<ScheduledExecutorService>,
    NitroTooltip.OnDismissListener,
    DragInterceptLayout.DragListener,
    Function<Resource<EditionFaqResponse>, List<*>?> {

    /**
     * The arguments are neither stored nor read, so this builds the same field-less instance as
     * the no-argument constructor.
     */
    constructor(analyticsEvent: com.google.android.exoplayer2.analytics.p.a, value: Int) : this()

    // Maps a successful FAQ response to list items; any other status gives null
    override fun apply(resource: Resource<EditionFaqResponse>): List<*>? {
        var list: List<*>? = null
        if (resource.status == Resource.Status.SUCCESS) {
            // A new helper and listener are made on each successful call, so nothing built for one
            // response is reused for the next; null data passes null results on to buildItems.
            val helper = EditionListHelper(EditionFaqListener())
            list = helper.buildItems(resource.data?.results)
        }
        return list
    }

    /**
     * The container argument is ignored, and the executor comes from ExecutorsRegistrar.a.get() on
     * every call.
     */
    override fun i(container: p): ScheduledExecutorService {
        return ExecutorsRegistrar.a.get()
    }

    /**
     * Calls c and then h on each listener the set dispatches to, always in that order.
     */
    override fun invoke(listener: com.google.android.exoplayer2.analytics.p) {
        listener.c()
        listener.h()
    }

    /**
     * Every dismissal is forwarded to NitroTooltipHelper with no detail of which tooltip closed.
     */
    override fun onDismiss() {
        NitroTooltipHelper.onTooltipDismissed()
    }

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(s: String, b: Boolean, b2: Boolean): List<MediaCodecInfo> =
        MediaCodecUtil.getDecoderInfos(s, b, b2)

    override fun onDrag(event: MotionEvent) {
        val code = MapContainerFragment.defaultCode
    }

    companion object {
        /**
         * Resolves [dimen] through ViewUtils against the view's context; [expression] is not read.
         */
        @JvmStatic
        fun resolveViewDimen(view: View, expression: String, dimen: Int): Int =
            ViewUtils.resolveDimen(dimen, view.context)

        /** The dimension [dimen] of the view's context as a pixel offset; [expression] is ignored. */
        @JvmStatic
        fun getDimensionPixelOffset(view: View, expression: String, dimen: Int): Int =
            view.context.resources.getDimensionPixelOffset(dimen)

        /** The dimension [dimen] of the view's context in whole pixels; [expression] is ignored. */
        @JvmStatic
        fun getDimensionPixelSize(view: View, expression: String, dimen: Int): Int =
            view.context.resources.getDimensionPixelSize(dimen)

        /**
         * Same as resolveViewDimen, typed for StarsRatingView; [expression] is not read.
         */
        @JvmStatic
        fun resolveSnippetDimen(view: StarsRatingView, expression: String, dimen: Int): Int =
            ViewUtils.resolveDimen(dimen, view.context)

        /**
         * Same as resolveViewDimen, typed for ZMenuRating; [expression] is not read.
         */
        @JvmStatic
        fun resolveRatingDimen(view: ZMenuRating, expression: String, dimen: Int): Int =
            ViewUtils.resolveDimen(dimen, view.context)

        // Reads the wrapped binder and recycles the parcel
        @JvmStatic
        fun unwrapBinder(parcel: Parcel): com.google.android.gms.dynamic.IObjectWrapper? {
            // The binder must be read before recycle, because a recycled parcel goes back to the
            // pool and must not be touched again, by this code or by the caller.
            val wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

        /**
         * Reads [id] from the view's own resources as a pixel offset, truncating any fractional
         * part.
         */
        @JvmStatic
        fun InfoRailType8View.getPixelOffset(id: Int): Int? = resources.getDimensionPixelOffset(id)

        /**
         * Joins the five parts through each object's toString, and a null object shows as "null";
         * for example, ("[", null, "|", t, "]") gives "[null|" followed by t's text and "]".
         */
        @JvmStatic
        fun concatTextData(a: String, textData: TextData?, b: String, textData2: TextData?, c: String) =  a+textData+b+textData2+c
        /**
         * Returns the StringBuilder itself rather than a String, so callers can keep appending;
         * null values append as "null".
         */
        @JvmStatic
        fun concatColorData(a: String, colorData: ColorData?, b: String, colorData2: ColorData?, c: String) =  StringBuilder(a).append(colorData).append(b).append(colorData2).append(c)
        /**
         * Same shape as concatColorData, for ImageData.
         */
        @JvmStatic
        fun concatImageData(a: String, imageData: ImageData?, b: String, imageData2: ImageData?, c: String) =  StringBuilder(a).append(imageData).append(b).append(imageData2).append(c)
        /**
         * Compiles [sql] afresh on each call, so repeated calls share no statement.
         */
        @JvmStatic
        fun SQLiteDatabase.executeSql(sql: String) {
            val statement = compileStatement(sql)
            try {
                // n0.e() runs after compiling and before executing, and the finally block closes
                // the statement whether execute or that call throws.
                n0.e()
                statement.execute()
            } finally {
                statement.close()
            }
        }
        /**
         * Appends in place and returns Unit, so calls cannot be chained; null data appends as
         * "null".
         */
        @JvmStatic
        fun StringBuilder.appendImageData(imageData: ImageData?, a: String, imageData2: ImageData?, b: String) {
          this.append(imageData).append(a).append(imageData2).append(b)
        }
        /**
         * Same in-place pattern for a TextData followed by an ActionItemData, each through
         * toString.
         */
        @JvmStatic
        fun StringBuilder.appendTextAction(textData: TextData?, a: String, actionItemData: ActionItemData?, b: String) {
            this.append(textData)
            .append(a)
            .append(actionItemData)
            .append(b)
        }
        /**
         * Same in-place pattern for two ZTextData values.
         */
        @JvmStatic
        fun StringBuilder.appendZTextData(zTextData: ZTextData?, a: String, zTextData2: ZTextData?, b: String) {
            this.append(zTextData)
            .append(a)
            .append(zTextData2)
            .append(b)
        }
        /**
         * Booleans append as "true" or "false"; for example, (true, "/", false, "") adds
         * "true/false".
         */
        @JvmStatic
        fun StringBuilder.appendFlags(flags: Boolean, a: String, flags2: Boolean, b: String) {
            this.append(flags)
            .append(a)
            .append(flags2)
            .append(b)
        }
        /**
         * Wraps [e] in a new Exception with [e] as its cause, so CrashLogger always receives an
         * Exception even when [e] is an Error.
         */
        @JvmStatic
        fun logException(e: Throwable, tag: String) {
            CrashLogger.logException(Exception(e), tag)
        }

        /**
         * Yields only an AndroidExceptionPreHandler; any failure while building it is rethrown as
         * ServiceConfigurationError, the error type a ServiceLoader iterator raises.
         */
        @JvmStatic
        fun loadExceptionHandlers(): Iterator<CoroutineExceptionHandler> {
            try {
               return Arrays.asList<CoroutineExceptionHandler>(AndroidExceptionPreHandler()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        /**
         * Same pattern, yielding only AndroidDispatcherFactory as the main dispatcher factory.
         */
        @JvmStatic
        fun loadMainDispatcherFactories(): Iterator<MainDispatcherFactory> {
            try {
                return Arrays.asList<MainDispatcherFactory>(AndroidDispatcherFactory()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }
    }
}
