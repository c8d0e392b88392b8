/*
 * Groups helpers in a companion object, reachable from Java as statics: color alpha scaling and
 * blending, great-circle distance, bearing and destination math on LatLng points, a compact
 * chained hash table whose bucket heads live in byte, short or int arrays, feed toolbar and status
 * bar styling driven by scroll state, Bundle and resource lookups, serialization-based copying,
 * chat feedback model mapping and search filter key extraction. Most helpers stand alone.
 * findIndex reads and writes tables made by createTable through readEntry and writeEntry.
 * toFeedbackRatingViewData maps its questions through toQuestionsAndTagsDataList into
 * toQuestionsAndTagsData. The only mutable shared state is the two nullable static fields, which
 * nothing here reads or writes.
 */
package com.zomato.crystal.data

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.activity.BaseActivity
import com.calvizo.calvizoCommonsKit.models.QdStatusBarConfig
import com.google.android.gms.internal.measurement.sb
import com.google.android.gms.internal.measurement.tb
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.measurement.internal.e2
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.daldelia.quickdelivery.databinding.FrameContainerBinding
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.utils.MenuCartUtils
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.chatsdk.chatcorekit.network.response.FeedbackRating
import com.zomato.chatsdk.chatcorekit.network.response.QuestionsAndTags
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.data.CSATQuestionType
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.chatuikit.data.QuestionsAndTagsData
import com.zomato.chatsdk.chatuikit.data.RatingTagsData
import com.zomato.android.zmediakit.init.MediaCommunicator
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import payments.zomato.wallet.TagsHelper
import unnamed.StringUtils

class DataHelpers : EventKeyProvider, o0 {
    /**
     * Every instance, including both instance and sharedInstance, yields the same key, because it
     * comes from the class rather than the object.
     */
    override fun getKey(): String {
        return javaClass.canonicalName
    }

    /**
     * The result of sb.b.a.zza() is cast to tb before c() is called, so any other runtime type
     * ends in a ClassCastException.
     */
    override fun zza(): Any {
        val list = q0.a_5
        return (sb.b.a.zza() as tb).c()
    }

    companion object {
        /**
         * JvmField exposes this as a public static field to Java callers; it stays null until some
         * caller assigns it.
         */
        @JvmField
        var lifecycleComponent: androidx.lifecycle.MutableLiveData<*>? = null

        @JvmField
        var mediaCommunicator: MediaCommunicator? = null

        /**
         * Scales the alpha channel of [color] by [alpha] / 255, keeping its RGB channels.
         */
        @JvmStatic
        fun applyAlpha(color: Int, alpha: Int): Int =
            androidx.core.graphics.ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255)

        /**
         * This is a separate object from sharedInstance, but getKey returns the same value for
         * both.
         */
        @JvmField
        val instance = DataHelpers()

        /**
         * Scales the alpha of [accentColor] by [intensity] and composites the result
         * over [backgroundColor].
         */
        @JvmStatic
        fun blendColor(
            intensity: Float,
            backgroundColor: Int,
            accentColor: Int
        ): Int {
            // The accent's own alpha is scaled, not replaced: accent alpha 200 with intensity 0.5
            // rounds to 100. Keep intensity within 0..1 so the result stays a valid 0..255 alpha.
            val alpha = Math.round(Color.alpha(accentColor) * intensity)
            val tinted = androidx.core.graphics.ColorUtils.setAlphaComponent(accentColor, alpha)
            // The tinted accent is drawn over the background, so an intensity of 0 returns the
            // background color and 1 returns the accent composited at its original alpha.
            return androidx.core.graphics.ColorUtils.compositeColors(tinted, backgroundColor)
        }

        /**
         * In each of these attribute arrays, an attribute's position is its index in the
         * TypedArray that a styled-attributes lookup returns, so reordering entries changes which
         * index reads which value.
         */
        @JvmField
        val otpAttrs = intArrayOf(
            R.attr.otp_length
        )

        @JvmField
        val bottomNavAttrs = intArrayOf(
            R.attr.clipableBackground,
            R.attr.indicatorPadding,
            R.attr.targetBottomNavigation
        )

        @JvmField
        val flowLayoutAttrs = intArrayOf(
            android.R.attr.gravity,
            R.attr.debugDraw,
            R.attr.horizontalSpacing,
            R.attr.itemSpacing,
            R.attr.lineSpacing,
            R.attr.maxLines,
            R.attr.orientation,
            R.attr.verticalSpacing
        )

        @JvmField
        val flowLayoutParamsAttrs = intArrayOf(
            R.attr.layout_horizontalSpacing,
            R.attr.layout_newLine,
            R.attr.layout_verticalSpacing
        )

        @JvmField
        val progressRingAttrs = intArrayOf(
            R.attr.max,
            R.attr.progress,
            R.attr.ringColor,
            R.attr.ringPadding,
            R.attr.ringProgressColor,
            R.attr.ringWidth,
            R.attr.style,
            R.attr.textIsShow
        )

        @JvmStatic
        fun resolveAttrData(context: Context, attr: Int, defaultValue: Int): Int {
            // resolve gives null when the context's theme does not define attr, which selects
            // defaultValue below.
            val typedValue = com.google.android.material.resources.MaterialAttributes.resolve(context, attr)
            // data is the raw TypedValue payload, such as ARGB for a color or a packed value for a
            // dimension; the caller must know which kind attr holds.
            return typedValue?.data ?: defaultValue
        }

        @JvmField
        val endSeparatorAttrs = intArrayOf(
            R.attr.end_seperator_color,
            R.attr.show_end_seperator
        )

        @JvmField
        val brandingAttrs = intArrayOf(
            R.attr.branding_text,
            R.attr.show_branding_text
        )

        @JvmField
        val sharedInstance = DataHelpers()

        /**
         * Because it has no slots, one shared zero-length array can serve every caller that needs
         * an empty array, with no allocation per call.
         */
        @JvmField
        val emptyContextArray = arrayOfNulls<kotlin.coroutines.CoroutineContext>(0)

        @JvmStatic
        fun haversineDistance(latLng1: LatLng, latLng2: LatLng): Double {
            // The result below is in the same unit as this radius.
            val radius = 6371009.0
            val lat1 = Math.toRadians(latLng1.latitude)
            val lng1 = Math.toRadians(latLng1.longitude)
            val lat2 = Math.toRadians(latLng2.latitude)
            // The longitude difference is taken as first minus second, the reverse of the latitude
            // difference's pairing; only its squared half-angle sine is used, so the sign has no
            // effect.
            val dLon = lng1 - Math.toRadians(latLng2.longitude)

            val sinHalfDLat = sin((lat1 - lat2) * 0.5)
            val sinHalfDLon = sin(dLon * 0.5)
            // a is the haversine term: the sine squared of half the latitude gap, plus the cosines
            // of both latitudes times the sine squared of half the longitude gap. It is 0 for
            // identical points and 1 for antipodal points.
            val a = cos(lat2) * (cos(lat1) * (sinHalfDLon * sinHalfDLon)) + sinHalfDLat * sinHalfDLat

            // Central angle is 2·asin(√a). Identical points give 0; antipodal points give
            // asin(1)·2 = π, so the distance is π times the radius.
            return asin(sqrt(a)) * 2.0 * radius
        }

        /**
         * Returns the initial great-circle heading in degrees from the first point toward the
         * second, measured from north with east positive. From (0,0) to (10,0) the result is 0;
         * from (0,0) to (0,10) it is 90.
         */
        @JvmStatic
        fun initialBearing(latLng1: LatLng, latLng2: LatLng): Double {
            val lat1 = Math.toRadians(latLng1.latitude)
            val lng1 = Math.toRadians(latLng1.longitude)
            val lat2 = Math.toRadians(latLng2.latitude)
            val lng2 = Math.toRadians(latLng2.longitude)

            val dLng = lng2 - lng1

            // y and x are the east and north components of the heading, so atan2(y, x) measures
            // the angle clockwise from north.
            val y = sin(dLng) * cos(lat2)
            val x = (cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng))

            // atan2 yields degrees in (-180, 180], so only exactly 180 reaches the else branch,
            // where ((180+180)%360+360)%360-180 gives -180. A due-south heading is therefore
            // reported as -180.
            val angle = Math.toDegrees(atan2(y, x))
            // Wraps the angle into [-180, 180)
            return if (angle >= -180.0 && angle < 180.0) {
                angle
            } else {
                ((angle - -180.0) % 360.0 + 360.0) % 360.0 + -180.0
            }
        }

        /**
         * Walks distance along a great circle from center at bearing degrees clockwise from north.
         * distance must use the unit of the radius below.
         */
        @JvmStatic
        fun destinationPoint(center: LatLng, distance: Double, bearing: Double): LatLng {
            val radius = 6371009.0

            // The angular distance is the arc length over the radius. For example, distance equal
            // to radius·π/2 with bearing 0 from (0,0) makes sinNewLatitude 1, which gives latitude
            // 90.
            val angularDistance = distance / radius
            val bearingRadians = Math.toRadians(bearing)

            val latitudeRadians = Math.toRadians(center.latitude)
            val longitudeRadians = Math.toRadians(center.longitude)

            val cosDistance = cos(angularDistance)
            val sinDistance = sin(angularDistance)
            val sinLatitude = sin(latitudeRadians)
            val sinDistanceCosLatitude = sinDistance * cos(latitudeRadians)

            // Gives the destination latitude's sine: sin φ1·cos δ + cos φ1·sin δ·cos θ. asin later
            // maps it back into -90..90 degrees.
            val sinNewLatitude = cos(bearingRadians) * sinDistanceCosLatitude + cosDistance * sinLatitude

            // The longitude offset from atan2 can carry the sum past ±180 degrees; no wrapping is
            // done here before the LatLng is built.
            val newLongitudeRadians =
                longitudeRadians + atan2(
                    sin(bearingRadians) * sinDistanceCosLatitude,
                    cosDistance - sinLatitude * sinNewLatitude
                )

            val newLat = Math.toDegrees(asin(sinNewLatitude))
            val newLng = Math.toDegrees(newLongitudeRadians)

            return LatLng(newLat, newLng)
        }

        // Creates a bucket table of the smallest element type that can hold indices up to buckets.
        @JvmStatic
        fun createTable(buckets: Int): Any {
            // highestOneBit equals its argument only for powers of two, and buckets < 2 excludes
            // 0. For example, 300 fails because highestOneBit(300) is 256, while 512 passes.
            if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
                throw IllegalArgumentException(
                    StringUtils.concatWithInt(52, "must be power of 2 between 2^1 and 2^30: ", buckets)
                )
            }
            // readEntry reads byte slots as unsigned, so a table of up to 256 buckets holds values
            // 0..255 in one byte each.
            if (buckets <= 256) {
                return ByteArray(buckets)
            }
            // Short slots read back unsigned as 0..65535; anything larger needs full ints.
            if (buckets <= 65536) {
                return ShortArray(buckets)
            }
            return IntArray(buckets)
        }

        // Returns the hash table size for expectedSize keys, at least 4.
        @JvmStatic
        fun hashTableSize(expectedSize: Int): Int =
            Math.max(4, TagsHelper.nextPowerOfTwoCapacity(expectedSize + 1, 1.0))

        /**
         * The element type is chosen from the runtime class. Byte and short slots are masked to
         * unsigned, so a stored byte of -1 reads back as 255. Any table that is neither a byte nor
         * a short array must be an IntArray, or the cast throws.
         */
        @JvmStatic
        fun readEntry(i: Int, table: Any?): Int {
            return when {
                table is ByteArray -> table[i].toInt() and 0xff
                table is ShortArray -> table[i].toInt() and 0xffff
                else -> (table as IntArray)[i]
            }
        }

        /**
         * toByte and toShort keep only the low bits, so value must fit the slot width. Writing 255
         * to a byte table stores -1, which readEntry turns back into 255.
         */
        @JvmStatic
        fun writeEntry(i: Int, value: Int, table: Any?) {
            when {
                table is ByteArray -> table[i] = value.toByte()
                table is ShortArray -> table[i] = value.toShort()
                else -> (table as IntArray)[i] = value
            }
        }

        // Unlinks the entry matching key (and value, if given) from its bucket chain.
        // Returns the entry's index, or -1 if there is none.
        @JvmStatic
        fun findIndex(
            key: Any?,
            value: Any?,
            mask: Int,
            tableBlob: Any,
            nextTable: IntArray,
            keyList: Array<Any?>,
            valList: Array<Any?>?
        ): Int {
            // The low hash bits, hash & mask, pick the bucket. The high bits, hash & ~mask, are
            // kept inside each nextTable entry, next to the link to the following entry in that
            // entry's low bits.
            val hash = TagsHelper.hash(key)
            val bucket = hash and mask
            // Bucket heads and links are stored as entry index + 1, so 0 marks an empty bucket or
            // the end of a chain.
            var next = readEntry(bucket, tableBlob)
            if (next == 0) return -1
            val hashPrefixMask = mask.inv()
            val hashPrefix = hash and hashPrefixMask
            var prev = -1
            while (true) {
                // This converts the one-based link into the zero-based index used by nextTable,
                // keyList and valList.
                next--
                val entry = nextTable[next]
                // The cheap hash-prefix check runs before either equality call. When valList is
                // null, a key match alone is enough. For example, with mask 7 and hash 0b10110,
                // the bucket is 6 and the stored prefix must be 0b10000.
                if ((entry and hashPrefixMask) == hashPrefix && CrystalUtils.objectsEqual(key, keyList[next]) && (valList == null || CrystalUtils.objectsEqual(value, valList[next]))) {
                    val nextNext = entry and mask
                    // Removing the chain head repoints the bucket to its successor. Otherwise only
                    // the predecessor's link bits are replaced, and its stored hash prefix is
                    // kept.
                    if (prev == -1) {
                        writeEntry(bucket, nextNext, tableBlob)
                    } else {
                        nextTable[prev] = (nextNext and mask) or (nextTable[prev] and hashPrefixMask)
                    }
                    // Only the chain links change here; keyList, valList and the removed entry's
                    // own nextTable slot keep their contents.
                    return next
                }
                val following = entry and mask
                // A link of 0 ends the chain without a match.
                if (following == 0) return -1
                prev = next
                next = following
            }
        }

        /**
         * Scans the key/value pairs in order, up to the shorter array's length, so trailing
         * unpaired entries are ignored. The first match wins when keys repeat, and a null key
         * matches a null mapping. A null return means either no match or a matching null value.
         */
        @JvmStatic
        fun lookupMapped(key: String?, mapKeyList: Array<String?>, mapValList: Array<String?>): String? {
            val size = Math.min(mapKeyList.size, mapValList.size)
            var i = 0
            while (i < size) {
                val mapping = mapKeyList[i]
                if (key == null && mapping == null || key != null && key == mapping) return mapValList[i]
                i++
            }
            return null
        }

        /**
         * Styles the feed toolbar and status bar for one of three scroll states, "DEFAULT",
         * "PARTIAL_SOLID" or "SOLID"; any other currentState changes nothing.
         */
        @JvmStatic
        fun updateStatusBarForState(
            binding: FrameContainerBinding,
            scrollFraction: Float,
            activity: BaseActivity,
            currentState: String,
            meta: FeedResponse.Meta,
            theme: String?
        ) {
            val argbEvaluator = ArgbEvaluator()
            // Any theme other than "DARK", including null, starts the partial-state icon color
            // from white.
            val normalStatusBarColor = if (theme == "DARK") {
                ResourceHelper.getColor(R.color.sushi_black)
            } else {
                ResourceHelper.getColor(R.color.sushi_white)
            }

            when (currentState) {
                "DEFAULT" -> {
                    // The transparent-toolbar layout is applied only when transparentToolbar is
                    // true. A false or null value takes the run branch, which only removes the
                    // back icon background.
                    meta.transparentToolbar?.takeIf { it }?.let {
                        activity.setStatusBarConfig(
                            QdStatusBarConfig.lightStatusBarTransparent,
                            false
                        )

                        if (theme == "DARK") {
                            MenuCartUtils.setLightStatusBar(activity)
                        } else {
                            MenuCartUtils.clearLightStatusBar(activity)
                        }

                        val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                        // Cloning copies the root's current constraints, so the connections below
                        // change only the container and toolbar tops and leave the rest of the
                        // layout intact.
                        constraintSet.clone(binding.rootView)

                        // 3 is the top side
                        constraintSet.connect(
                            binding.container.id,
                            3,
                            0,
                            3
                        )
                        // In these connect calls 0 is the parent id. The toolbar's top margin is
                        // the top of the window's visible display frame, while the container above
                        // is pinned flush to the parent top.
                        constraintSet.connect(
                            binding.includedToolbar.root().id,
                            3,
                            0,
                            3,
                            Rect().let {
                                activity.window.decorView.getWindowVisibleDisplayFrame(it)
                                it.top
                            }
                        )
                        // Until applyTo runs, the ConstraintSet edits affect no view.
                        constraintSet.applyTo(binding.rootView)
                        // The container now starts at the parent top and can overlap the toolbar,
                        // so the toolbar is raised to draw above it.
                        binding.includedToolbar.root().bringToFront()
                    } ?: run {
                        binding.includedToolbar.backIcon.background = null
                    }
                }

                "PARTIAL_SOLID" -> {
                    // A scrollFraction of 0 gives the theme's start color and 1 gives black;
                    // values in between blend the two, and the back icon tint and title color
                    // follow that blend.
                    val iconColor = argbEvaluator.evaluate(
                        scrollFraction,
                        normalStatusBarColor,
                        ResourceHelper.getColor(R.color.sushi_black)
                    ) as Int
                    (binding.includedToolbar.backIcon as ImageView).setColorFilter(iconColor)
                    (binding.includedToolbar.titleView as ZTextView).setTextColor(ColorStateList.valueOf(iconColor))
                    // The toolbar background fades from transparent at fraction 0 to white at
                    // fraction 1.
                    binding.includedToolbar.toolbarLayout.setBackgroundColor(
                        argbEvaluator.evaluate(
                            scrollFraction,
                            ResourceHelper.getColor(R.color.color_transparent),
                            ResourceHelper.getColor(R.color.sushi_white)
                        ) as Int
                    )
                    if ("DARK" == "DARK") {
                        MenuCartUtils.setLightStatusBar(activity)
                    } else {
                        MenuCartUtils.clearLightStatusBar(activity)
                    }
                    // The status bar color fades from transparent to white along the same fraction
                    // as the toolbar background, so the two stay in step.
                    activity.window.statusBarColor = argbEvaluator.evaluate(
                        scrollFraction,
                        ResourceHelper.getColor(R.color.color_transparent),
                        ResourceHelper.getColor(R.color.sushi_white)
                    ) as Int
                }

                "SOLID" -> {
                    (binding.includedToolbar.backIcon as ImageView).setColorFilter(ResourceHelper.getColor(R.color.sushi_black))
                    // In the fully scrolled state, the toolbar background is opaque white and the
                    // back icon is tinted black.
                    binding.includedToolbar.toolbarLayout.background =
                        ColorDrawable(ResourceHelper.getColor(R.color.sushi_white))
                    // The back icon's background is hidden through its alpha rather than removed;
                    // if the icon has no background, this line does nothing.
                    binding.includedToolbar.backIcon.background?.alpha = 0
                    activity.setStatusBarConfig(
                        QdStatusBarConfig(
                            colorType = QdStatusBarConfig.StatusBarColorType.LIGHT,
                            statusBarColor = ResourceHelper.getColor(R.color.sushi_white)
                        ),
                        true
                    )
                }
            }
        }

        @JvmStatic
        fun putValueInBundle(bundle: Bundle, value: Any) {
            // All values go under the single key "value". Doubles and Longs keep their types,
            // while every other type, such as Int 5 or Float 1.5, is stored as its toString text.
            if (value is Double) bundle.putDouble("value", value as Double)
            else if (value is Long) bundle.putLong("value", value as Long)
            else bundle.putString("value", value.toString())
        }

        @JvmStatic
        fun getBundleValue(
            analyticsBundle: Bundle,
            key: String,
            clazz: Class<*>,
            default: Any?
        ): Any? {
            // A missing key and an explicitly stored null both fall through to default, which is
            // not checked against clazz.
            val value: Any? = analyticsBundle.get(key)
            return if (value != null) {
                // A wrong stored type, such as a String when Long was expected, throws rather than
                // returning default. A primitive class such as long also fails here, because the
                // stored value is always a boxed object.
                if (clazz.isAssignableFrom(value.javaClass)) {
                    value
                } else {
                    throw IllegalStateException(
                        java.lang.String.format(
                            "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                            key,
                            clazz.canonicalName,
                            value.javaClass.canonicalName
                        )
                    )
                }
            } else {
                default
            }
        }

        // Copies an object by serializing and deserializing it; returns null on I/O or class errors.
        @JvmStatic
        fun deepCopy(obj: Any?): Any? {
            // A null input returns null, which callers cannot tell apart from a failed copy.
            if (obj != null) {
                try {
                    var out: ObjectOutputStream? = null
                    var `is`: ObjectInputStream? = null
                    try {
                        val baos = ByteArrayOutputStream()
                        out = ObjectOutputStream(baos)
                        // Every object reachable from obj must be serializable; otherwise
                        // writeObject throws NotSerializableException, an IOException, and the
                        // method returns null.
                        out.writeObject(obj)
                        out.flush()
                        `is` = ObjectInputStream(ByteArrayInputStream(baos.toByteArray()))
                        // Deserializing the bytes produces a new object graph, separate from obj.
                        return `is`.readObject()
                    } finally {
                        // Both streams are closed on success and on failure; either may still be
                        // null if construction threw.
                        out?.close()
                        `is`?.close()
                    }
                } catch (ignored: IOException) {
                } catch (ignored: ClassNotFoundException) {
                }
            }
            return null
        }

        @JvmStatic
        fun getGoogleAppId(context: Context, fallback: String?): String? {
            com.google.android.gms.common.internal.Preconditions.checkNotNull(context)
            val resources = context.resources
            // getIdentifier looks up a string resource named "google_app_id" in the package given
            // by fallback, or by e2.a(context) when fallback is null or empty.
            val resourId =
                resources.getIdentifier(
                    "google_app_id",
                    "string",
                    if (TextUtils.isEmpty(fallback)) e2.a(context) else fallback)
            // getIdentifier returns 0 when no such resource exists; that case and a
            // NotFoundException both lead to null.
            if (resourId != 0) try {
                return resources.getString(resourId)
            } catch (ignored: Resources.NotFoundException) { }
            return null
        }

        // Maps a zero-based index to its one-based value, or 1 if out of range.
        @JvmStatic
        fun findIndexOfValue(value: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            var i = 0
            // Examples: 0 returns 1, 5 returns 6, and 6 or -1 return 1. A result of 1 therefore
            // cannot show whether the input was 0 or out of range.
            while (i < 6) {
                val qos_class: Int = values[i]
                if (qos_class - 1 == value) return qos_class; i++
            }
            return 1
        }

        @JvmStatic
        fun toQuestionsAndTagsData(it: QuestionsAndTags): QuestionsAndTagsData? {
            val goldData = ChatCoreHolder.goldData
            val id = it.questionID
            val question = it.question
            val mandatory = it.mandatory
            val question_type = it.questionType
            // The question id, text, mandatory flag and type must all be present; if any is null,
            // the whole question is dropped.
            return if (id != null && question != null && mandatory != null && question_type != null) {
                val tag_list = ArrayList<RatingTagsData>()
                // Options without an id are skipped. Each kept tag copies the parent question's id
                // and mandatory flag.
                it.options?.forEach { ratingTags ->
                    ratingTags.id?.let {
                        tag_list.add(
                            RatingTagsData(
                                id = it.toInt(),
                                tag = TagData(tagText = TextData(text = ratingTags.tag)),
                                questionID = id.toInt(),
                                selected = ratingTags.selected,
                                mandatory = mandatory
                            )
                        )
                    }
                }
                // Only "text" and "singleSelect" map to their own types; every other string,
                // including unexpected ones, becomes MULTI_SELECT.
                QuestionsAndTagsData(
                    questionId = id.toInt(),
                    question = TextData(text = question),
                    options = tag_list,
                    mandatory = mandatory,
                    question_type = if (question_type == "text") CSATQuestionType.TEXT else if (question_type == "singleSelect") CSATQuestionType.SINGLE_SELECT else CSATQuestionType.MULTI_SELECT,
                    placeHoler = it.placeHolder,
                    charLimit = it.charLimit,
                    textAnswer = it.textAnswer
                )
            } else null
        }

        @JvmStatic
        fun toFeedbackRatingViewData(feedbackRating: FeedbackRating?): FeedbackRatingViewData? {
            // A null input, or a null rating, rating name or either image URL, yields null.
            if (feedbackRating == null) return null
            val goldData = ChatCoreHolder.goldData
            val rating = feedbackRating.rating
            val ratingFacet = feedbackRating.ratingName
            val selectedDataStr = feedbackRating.selectedData
            val unSelectedDataStr = feedbackRating.unSelectedData
            return if (rating != null && ratingFacet != null && selectedDataStr != null && unSelectedDataStr != null) {
                // Both rating images use a fixed 50 by 50 size, and every result starts
                // unselected. Questions that fail conversion are left out of the list.
                FeedbackRatingViewData(
                id = feedbackRating.id,
                feedbackRatingId = feedbackRating.feedbackRatingId,
                rating = rating.toInt(),
                ratingFacet = ratingFacet,
                unselectedRatingImage = ImageData(
                    url = unSelectedDataStr,
                    width = 50,
                    height = 50
                ),
                selectedRatingImage = ImageData(
                    url = selectedDataStr,
                    width = 50,
                    height = 50
                ),
                questions = toQuestionsAndTagsDataList(feedbackRating.questions),
                isSelected = false
            )
            } else null
        }

        @JvmStatic
        fun getScreenFailureType(screenUrl: String?): SCREEN_FAILURE_TYPE? {
            // Checks run in order and the first matching substring wins; a null URL matches none
            // and returns null.
            return when {
                screenUrl?.contains("/gw/gamification/awards") == true -> SCREEN_FAILURE_TYPE.AWARDS_SCREEN_FAILURE
                screenUrl?.contains("gw/gamification/badges/page-details") == true -> SCREEN_FAILURE_TYPE.BADGES_SCREEN_FAILURE
                screenUrl?.contains("/gateway/search/v1/get_listing_by_usecase") == true -> SCREEN_FAILURE_TYPE.COLLECTION_V2_SCREEN_FAILURE
                screenUrl?.contains("gw/goout/events/search") == true -> SCREEN_FAILURE_TYPE.EVENTS_SCREEN_FAILURE
                else -> null
            }
        }

        @JvmStatic
        fun toQuestionsAndTagsDataList(list: List<QuestionsAndTags>?): ArrayList<QuestionsAndTagsData> {
            // A null input list gives an empty list, never null. Entries that convert to null are
            // skipped.
            val data_list = ArrayList<QuestionsAndTagsData>()
            list?.forEach { it ->
                toQuestionsAndTagsData(it)?.let { data_list.add(it) }
            }
            return data_list
        }

        @JvmStatic
        fun resolveColorForView(attr: Int, view: View): Int {
            val context: Context = view.context
            // resolveOrThrow throws IllegalArgumentException when the view's theme lacks attr; the
            // view's class name goes into that error message.
            return com.google.android.material.resources.MaterialAttributes.resolveOrThrow(context, attr, view.javaClass.canonicalName)
        }

        /**
         * The set keeps the rail order of applied filters, drops null keys and duplicates, and is
         * empty when railFilters is null.
         */
        @JvmStatic
        fun getAppliedFilterKeys(filterInfo: SearchData.FilterInfo): LinkedHashSet<String> =
            filterInfo.railFilters
                ?.filter { it.isApplied }
                ?.mapNotNull { it.key }
                ?.toCollection(LinkedHashSet())
                ?: LinkedHashSet()

        /**
         * A null isFilterForSubTab counts as not a sub-tab filter, so its key is kept.
         */
        @JvmStatic
        fun getAppliedNonSubTabFilterKeys(filterInfo: SearchData.FilterInfo): LinkedHashSet<String> =
            filterInfo.railFilters
                ?.filter { it.isApplied && it.isFilterForSubTab != true }
                ?.mapNotNull { it.key }
                ?.toCollection(LinkedHashSet())
                ?: LinkedHashSet()
    }
}
