/*
 * Gathers helpers for the generic header screens. An instance serves as an ExoPlayer DRM provider,
 * as a mapper from a Resource to its status, and as a callback that makes three calls on a p. The
 * companion's static helpers do several jobs. They derive LiveData from drawer header data,
 * resources or dashboard responses. They resolve dimensions and colours through a view's context
 * or a given one. They join nullable values into strings and build small maps. They send analytics
 * events after setting one field on the builder.
 */
package com.application.zomato.genericHeaderFragmentComponents

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.media.UnsupportedSchemeException
import android.view.View
import androidx.camera.core.n0
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.google.android.exoplayer2.analytics.p
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SoloStarRatingView
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenInPx
import com.zomato.ui.atomiclib.utils.resolveIntValue
import payments.zomato.upibind.sushi.data.LiveDataUtils
import java.util.Collections
import java.util.UUID

class GenericHeaderUtils() :
    com.google.android.exoplayer2.util.k.a<Any?>,
    com.google.android.exoplayer2.drm.ExoMediaDrm.Provider,
    androidx.arch.core.util.Function<Any?, Any?> {

    constructor(eventTime: p.a?, s: String?, l: Long, l1: Long) : this()

    // Falls back to a dummy DRM when the framework one cannot be created
    override fun acquireExoMediaDrm(uuid: UUID): com.google.android.exoplayer2.drm.ExoMediaDrm {
        try {
            return com.google.android.exoplayer2.drm.FrameworkMediaDrm.newInstance(uuid)
        } catch (unused: UnsupportedSchemeException) {
            UnsupportedDrmException(1, unused)
        } catch (unused: Exception) {
            UnsupportedDrmException(2, unused)
        }

        StringBuilder(uuid.toString().length + 53)

        // Reached only after newInstance threw. Both catch branches fall through to here, so no
        // Exception from creating the framework DRM reaches the caller.
        return com.google.android.exoplayer2.drm.DummyExoMediaDrm()
    }

    /**
     * Used as a LiveData mapping function. The input must be a Resource: a null or any other value
     * throws a cast exception instead of mapping to null.
     */
    override fun apply(o1: Any?): Any? {
        return (o1 as Resource<*>).status
    }

    /**
     * Casts the input to p and calls u, W and H on it, in that order. A null or non-p input throws
     * before any of them runs.
     */
    override fun invoke(o1: Any?) {
        val listener = o1 as p
        listener.u()
        listener.W()
        listener.H()
    }

    companion object {
        /** Sets var[varIndex] of [builder] to [value] (e.g. var7, the screen name) and sends the event. */
        @JvmStatic
        fun trackEvent(builder: com.library.zomato.jumbo2.tables.AnalyticsEventBuilder, varIndex: Int, value: String) {
            builder.setVar(varIndex, value)
            // The event is built after setVar, so it carries the value just set. Each call sends
            // one event.
            JumboTracker.track(builder.build())
        }

        /**
         * The view only supplies a context. The pixel size from getDimenInPx is truncated by
         * toInt, so 12.7 px gives 12.
         */
        @JvmStatic
        fun getImageViewDimen(view: ZRoundedImageView, message: String?, dimenRes: Int): Int {
            return getDimenInPx(dimenRes, view.context).toInt()
        }

        /**
         * Same as getImageViewDimen, for a rating view: it resolves dimenRes with the view's
         * context and truncates to a whole pixel count.
         */
        @JvmStatic
        fun getSnippetViewDimen(view: SoloStarRatingView, message: String?, dimenRes: Int): Int {
            return getDimenInPx(dimenRes, view.context).toInt()
        }

        /**
         * requireView throws IllegalStateException when the fragment has no view yet or no longer
         * has one. A viewId that is not found fails at the non-null return type.
         */
        @JvmStatic
        fun findViewInRoot(fragment: androidx.fragment.app.Fragment, viewId: Int, message: String?): View {
            return fragment.requireView().findViewById<View>(viewId)
        }

        /**
         * A value of the drawer header following [source], by [kind]: 6 the header image, 7 the
         * header's bottom container, 8 the header row's visibility (VISIBLE with a header, GONE
         * without), any other kind whether the header has an image (the drawer then pulses it).
         * T is the type the reader takes for that kind.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> mapHeaderData(kind: Int, source: androidx.lifecycle.LiveData<HeaderDataWrapper?>): androidx.lifecycle.MediatorLiveData<T> =
            mapHeaderData(source) { input ->
                val header = (input as HeaderDataWrapper?)?.headerData
                // Each branch yields a different type, boxed as Any?, and the caller's T is not
                // checked. Asking kind 6 for a Boolean only fails where the value is read. Kind 8
                // with no header gives View.GONE. Kind 9 with a header but no image gives false.
                when (kind) {
                    6 -> header?.image
                    7 -> header?.bottomContainer
                    8 -> if (header != null) View.VISIBLE else View.GONE
                    else -> header?.image != null
                }
            }

        /** [source] through one of the drawer header's [mapper]s, as the type T its reader takes. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> mapHeaderData(
            source: androidx.lifecycle.LiveData<HeaderDataWrapper?>,
            mapper: androidx.arch.core.util.Function<Any?, Any?>
        ): androidx.lifecycle.MediatorLiveData<T> =
            androidx.lifecycle.MediatorLiveData<T>().apply {
                // Every emission of source is mapped and written to this MediatorLiveData. The
                // cast to T is unchecked because of erasure. A MediatorLiveData only listens to
                // source while it has active observers.
                addSource(source) { value = mapper.apply(it) as T }
            }

        /**
         * A value following the resource [source], by [kind]: 20 whether it is loading; any other
         * kind its data on SUCCESS, and null while loading or after an error.
         */
        @JvmStatic
        fun mapIntLiveData(kind: Int, source: androidx.lifecycle.LiveData<out Resource<*>>): androidx.lifecycle.MediatorLiveData<Any?> =
            androidx.lifecycle.MediatorLiveData<Any?>().apply {
                // For kind 20, a null resource or any status other than LOADING gives false. For
                // other kinds, a null resource gives null, just as LOADING and ERROR do.
                addSource(source) { resource: Resource<*>? ->
                    value = if (kind == 20) {
                        resource?.status == Resource.Status.LOADING
                    } else if (resource?.status == Resource.Status.SUCCESS) {
                        resource.data
                    } else {
                        null
                    }
                }
            }

        @JvmStatic
        fun mapLiveData(value: Int, liveData: MutableLiveData<Any?>): MutableLiveData<*> {
            // value only feeds n0, and LiveDataUtils.map uses n0's result to derive the returned
            // LiveData from liveData.
            return LiveDataUtils.map(liveData, n0(value))
        }

        /**
         * A LiveData following a dashboard section's [source]: kind 24 gives the page's popup alert on
         * SUCCESS (null while loading or after an error); any other kind gives the page itself on SUCCESS.
         */
        @JvmStatic
        fun mapSource(kind: Int, source: androidx.lifecycle.LiveData<Resource<EditionDashboardResponse>>): androidx.lifecycle.MediatorLiveData<Any?> =
            LiveDataUtils.map<Resource<EditionDashboardResponse>, Any?>(source) { resource ->
                if (resource?.status != Resource.Status.SUCCESS) {
                    // A null resource also lands here. For kind 24, a SUCCESS with null data or no
                    // popupDialog also gives null.
                    null
                } else if (kind == 24) {
                    resource.data?.popupDialog
                } else {
                    resource.data
                }
            }

        /**
         * Resolves tagData's tagColorData against colorContext. The result is nullable and is
         * passed back as getColorFromData returns it.
         */
        @JvmStatic
        fun getTagColor(context: Context, message: String?, tagData: TagData, colorContext: Context): Int? {
            return getColorFromData(
                colorContext, tagData.tagColorData
            )
        }

        /**
         * A null colorData is handed on unchanged; the view only lends its context.
         */
        @JvmStatic
        fun getViewColor(view: View, message: String?, colorData: ColorData?): Int? {
            return getColorFromData(
                view.context, colorData
            )
        }

        /** A size given in dp (as server data sends it), in pixels. */
        @JvmStatic
        fun unwrapColor(value: Int): Int = com.zomato.ui.atomiclib.utils.ViewUtils.dpToPx(value)

        /** [dp] in pixels. */
        @JvmStatic
        fun dpToPx(dp: Int): Int = com.zomato.ui.atomiclib.utils.ViewUtils.dpToPx(dp)

        @JvmStatic
        fun resolveInt(value: Int?): Int? {
            return resolveIntValue(value)
        }

        @JvmStatic
        fun appendButtonData(builder: StringBuilder, buttonData: ButtonData?, suffix: String?): String {
            // StringBuilder.append writes "null" for a null buttonData or suffix. The returned
            // string includes whatever the builder held before this call.
            builder.append(buttonData)
            builder.append(suffix)

            return builder.toString()
        }

        @JvmStatic
        fun buildTextImageString(
            prefix: String?,
            textData: TextData?,
            middle: String?,
            imageData: ImageData?,
            suffix: String?,
        ): StringBuilder {
            // Values are appended in parameter order, each null as the text "null". For example,
            // ("a", null, "-", null, "z") gives "anull-nullz".
            return StringBuilder().append(prefix).append(textData).append(middle).append(imageData)
                .append(suffix)
        }

        @JvmStatic
        fun buildIntString(
            prefix: String?,
            value: Int?,
            first: String?,
            second: String?,
            suffix: String?,
        ): StringBuilder {
            // The Int goes between prefix and first: ("id=", 5, ",", "x", ")") gives "id=5,x)",
            // and a null value gives "id=null,x)".
            return StringBuilder().append(prefix).append(value).append(first)
                .append(second).append(suffix)
        }

        @JvmStatic
        fun buildBooleanString(
            prefix: String?,
            first: String?,
            second: String?,
            value: Boolean?,
            suffix: String?,
        ): StringBuilder {
            // Here the Boolean comes after both strings: ("[", "a", "b", true, "]") gives
            // "[abtrue]".
            return StringBuilder().append(prefix).append(first).append(second).append(value)
                .append(suffix)
        }

        /** A mutable map holding one entry, typed as the caller's map (for query params and ids). */
        @JvmStatic
        fun <V> createHashMap(key: String, value: V): HashMap<String, V> = hashMapOf(key to value)

        @JvmStatic
        fun createMap(key: String?, value: String?): HashMap<String?, String?> {
            // HashMap accepts null for both key and value, so createMap(null, null) still gives a
            // one-entry map.
            val map = HashMap<String?, String?>()
            map[key] = value
            return map
        }

        @JvmStatic
        fun <K, V> toUnmodifiableMap(map: HashMap<K, V>): Map<K, V> {
            // Copying into a new HashMap first means later writes to the caller's map do not show
            // through. The wrapper throws UnsupportedOperationException on any write.
            return Collections.unmodifiableMap(
                HashMap(
                    map
                )
            )
        }

        @JvmStatic
        fun setPaintStyle(textSizeRes: Int, paint: Paint, typeface: Typeface?) {
            paint.textSize = ResourceHelper.getDimension(textSizeRes)
            // A null typeface clears the paint's typeface back to the default.
            paint.typeface = typeface
        }

        @JvmStatic
        fun createMapForContext(context: Context, message: String?) {
            LinkedHashMap<Any?, Any?>()
        }

        @JvmStatic
        fun checkItemOffsetsArgs(
            outRect: Rect, outRectName: String?, view: View, viewName: String?, parent: RecyclerView,
            parentName: String?, state: RecyclerView.State, stateName: String?,
        ) {
        }

        @JvmStatic
        fun setValueAndTrack(builder: com.library.zomato.jumbo2.tables.AnalyticsEventBuilder, index: Int, value: String?) {
            // Works like trackEvent but goes through setValue, which receives a null value as is.
            // The builder is built and sent straight after.
            builder.setValue(index, value)

            JumboTracker.track(builder.build())
        }

        @JvmStatic
        fun checkStrings(
            first: String,
            firstName: String?,
            second: String,
            secondName: String?,
            third: String,
            thirdName: String?,
            fourth: String,
            fourthName: String?,
            fifth: String,
            fifthName: String?,
        ) {
        }

        @JvmStatic
        fun appendTextAndButton(builder: StringBuilder, textData: TextData?, middle: String?, buttonData: ButtonData?, suffix: String?) {
            // Writes into the caller's builder and returns nothing, so the caller reads the
            // builder afterwards. Each null argument appears as "null".
            builder.append(textData)
            builder.append(middle)
            builder.append(buttonData)
            builder.append(suffix)
        }
    }
}
