/*
 * Static helpers for string building, map filling, Compose intrinsic measurement, unit conversion,
 * node setup and formatting, plus one instance method that asks CamcorderProfile whether a camera
 * supports a quality level. The four intrinsic-size helpers follow one path: wrap every measurable
 * with a Min or Max flag and a Width or Height flag, build one-sided constraints, run the measure
 * policy once and read a single dimension from the result. The two size converters mirror each
 * other, and each maps the other's unspecified sentinel back. No state is shared between calls;
 * builders and maps passed in are mutated in place.
 */
package unnamed

import android.media.CamcorderProfile
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.d.MinMax as IntrinsicMinMax
import androidx.compose.ui.layout.d.WidthHeight as IntrinsicWidthHeight
import androidx.compose.ui.unit.LayoutDirection
import com.library.zomato.ordering.utils.DpSizeUtils
import com.zomato.crystal.data.ConstraintsUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt

/**
 * The companion holds the static helpers, and only the override of a needs an instance.
 */
class UiHelpers : androidx.camera.camera2.internal.b {
    companion object {
        /**
         * Returns a new builder holding prefix, or "null" when prefix is null.
         */
        @JvmStatic
        fun newStringBuilder(prefix: String?): StringBuilder {
            return StringBuilder().apply { append(prefix) }
        }

        /**
         * The list is written through its toString, so [1, 2] appears as "[1, 2]". A null text or
         * list appears as "null".
         */
        @JvmStatic
        fun appendTextAndList(
            prefix: String?,
            text: TextData?,
            middle: String?,
            list: List<Any?>?,
            suffix: String?,
        ): StringBuilder {
            return StringBuilder()
                .append(prefix)
                .append(text)
                .append(middle)
                .append(list)
                .append(suffix)
        }

        @JvmStatic
        fun concatThree(first: String?, second: String?, third: String?): StringBuilder {
            return StringBuilder().append(first).append(second).append(third)
        }

        /**
         * ("a", "b", "c", 9, ";") holds "abc9;", and a null number appears as "null".
         */
        @JvmStatic
        fun concatWithInteger(
            first: String?,
            second: String?,
            third: String?,
            number: Int?,
            suffix: String?,
        ): StringBuilder {
            return StringBuilder()
                .append(first)
                .append(second)
                .append(third)
                .append(number)
                .append(suffix)
        }

        /**
         * Stores column under key, replacing any column already there and dropping it. It then
         * returns a new empty set that has nothing to do with the map. A negative capacity makes
         * the HashSet constructor throw IllegalArgumentException.
         */
        @JvmStatic
        fun putAndNewHashSet(
            map: HashMap<String?, androidx.room.util.TableInfo.Column?>,
            key: String?,
            column: androidx.room.util.TableInfo.Column?,
            capacity: Int,
        ): HashSet<Any?> {
            map.put(key, column)
            return HashSet(capacity)
        }

        /**
         * The four pairs are put in order, so a repeated key keeps the later value: when firstKey
         * equals thirdKey, thirdValue remains. Each value comes before its key in the parameter
         * list.
         */
        @JvmStatic
        fun putLayoutTags(
            firstValue: Int,
            map: HashMap<String?, Int?>,
            firstKey: String?,
            secondValue: Int,
            secondKey: String?,
            thirdValue: Int,
            thirdKey: String?,
            fourthValue: Int,
            fourthKey: String?,
        ) {
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
            map.put(thirdKey, thirdValue)
            map.put(fourthKey, fourthValue)
        }

        /**
         * Returns nothing, so the caller reads the builder afterwards. Null objects are written as
         * "null".
         */
        @JvmStatic
        fun appendTextAndImage(
            builder: StringBuilder,
            text: TextData?,
            middle: String?,
            image: ImageData?,
            suffix: String?,
        ) {
            builder.append(text)
            builder.append(middle)
            builder.append(image)
            builder.append(suffix)
        }

        @JvmStatic
        fun appendTwoTexts(
            builder: StringBuilder,
            firstText: TextData?,
            middle: String?,
            secondText: TextData?,
            suffix: String?,
        ) {
            builder.append(firstText)
            builder.append(middle)
            builder.append(secondText)
            builder.append(suffix)
        }

        @JvmStatic
        fun appendTwoBooleans(
            builder: StringBuilder,
            firstValue: Boolean?,
            middle: String?,
            secondValue: Boolean?,
            suffix: String?,
        ) {
            builder.append(firstValue)
            builder.append(middle)
            builder.append(secondValue)
            builder.append(suffix)
        }

        /**
         * Forwards every argument to paragraph.b in order and always adds null as the last
         * argument, so a caller cannot supply that sixth value through this helper.
         */
        @JvmStatic
        fun paintWithoutDrawStyle(
            paragraph: androidx.compose.ui.text.e,
            canvas: androidx.compose.ui.graphics.q,
            brush: androidx.compose.ui.graphics.o,
            alpha: Float,
            shadow: androidx.compose.ui.graphics.r0?,
            decoration: androidx.compose.ui.text.style.h?,
        ) {
            paragraph.b(canvas, brush, alpha, shadow, decoration, null)
        }

        /**
         * Calls the factory's extras-aware create directly, so the factory alone decides how the
         * instance is built.
         */
        @JvmStatic
        fun <T : androidx.lifecycle.ViewModel> createWithExtras(
            factory: androidx.lifecycle.ViewModelProvider.Factory,
            modelClass: Class<T>,
            extras: androidx.lifecycle.viewmodel.CreationExtras,
        ): T {
            return factory.create(modelClass, extras)
        }

        /**
         * Reads key b1.l through config.b with 0 as the default, then casts the result to Int. A
         * non-Int result throws ClassCastException and a null result throws NullPointerException.
         */
        @JvmStatic
        fun readIntOption(config: androidx.camera.core.impl.b1): Int {
            return config.b(androidx.camera.core.impl.b1.l, 0) as Int
        }

        // Measures with only a max width bound and reports the resulting height.
        @JvmStatic
        fun maxIntrinsicHeight(
            policy: androidx.compose.ui.layout.c0,
            scope: androidx.compose.ui.layout.k,
            measurables: List<androidx.compose.ui.layout.j>,
            width: Int,
        ): Int {
            // Wraps each measurable with Max and Height into a list presized to the input, keeping
            // the input order. An empty input still runs the policy, with an empty list.
            val list = ArrayList<androidx.compose.ui.layout.d>(measurables.size)
            val size = measurables.size
            for (index in 0 until size) {
                val measurable = measurables[index]
                list.add(
                    androidx.compose.ui.layout.d(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height)
                )
            }
            // The width is the first argument to createConstraints and 0 the second. 13 is passed
            // unchanged, the same pairing minIntrinsicHeight uses.
            val constraints = ConstraintsUtils.createConstraints(width, 0, 13)
            // Runs the policy once, with a layout scope built from scope and its own layout
            // direction. Only the height is kept and the measured width is discarded.
            return policy.d(
                androidx.compose.ui.layout.l(scope, scope.layoutDirection),
                list,
                constraints,
            ).height
        }

        // Measures with only a max height bound and reports the resulting width.
        @JvmStatic
        fun maxIntrinsicWidth(
            policy: androidx.compose.ui.layout.c0,
            scope: androidx.compose.ui.layout.k,
            measurables: List<androidx.compose.ui.layout.j>,
            height: Int,
        ): Int {
            // Wraps measurables the same way as maxIntrinsicHeight, but with Width in place of
            // Height.
            val list = ArrayList<androidx.compose.ui.layout.d>(measurables.size)
            val size = measurables.size
            for (index in 0 until size) {
                val measurable = measurables[index]
                list.add(
                    androidx.compose.ui.layout.d(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width)
                )
            }
            // Here the height goes second, with 0 first and 7 passed unchanged, the same as
            // minIntrinsicWidth.
            val constraints = ConstraintsUtils.createConstraints(0, height, 7)
            // Only the measured width is returned from this single policy run.
            return policy.d(
                androidx.compose.ui.layout.l(scope, scope.layoutDirection),
                list,
                constraints,
            ).width
        }

        /**
         * Identical to maxIntrinsicHeight except that each measurable is wrapped with Min, so the
         * constraints and the read-back height are the same.
         */
        @JvmStatic
        fun minIntrinsicHeight(
            policy: androidx.compose.ui.layout.c0,
            scope: androidx.compose.ui.layout.k,
            measurables: List<androidx.compose.ui.layout.j>,
            width: Int,
        ): Int {
            val list = ArrayList<androidx.compose.ui.layout.d>(measurables.size)
            val size = measurables.size
            for (index in 0 until size) {
                val measurable = measurables[index]
                list.add(
                    androidx.compose.ui.layout.d(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height)
                )
            }
            val constraints = ConstraintsUtils.createConstraints(width, 0, 13)
            return policy.d(
                androidx.compose.ui.layout.l(scope, scope.layoutDirection),
                list,
                constraints,
            ).height
        }

        /**
         * Identical to maxIntrinsicWidth except for the Min flag on every wrapped measurable.
         */
        @JvmStatic
        fun minIntrinsicWidth(
            policy: androidx.compose.ui.layout.c0,
            scope: androidx.compose.ui.layout.k,
            measurables: List<androidx.compose.ui.layout.j>,
            height: Int,
        ): Int {
            val list = ArrayList<androidx.compose.ui.layout.d>(measurables.size)
            val size = measurables.size
            for (index in 0 until size) {
                val measurable = measurables[index]
                list.add(
                    androidx.compose.ui.layout.d(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width)
                )
            }
            val constraints = ConstraintsUtils.createConstraints(0, height, 7)
            return policy.d(
                androidx.compose.ui.layout.l(scope, scope.layoutDirection),
                list,
                constraints,
            ).width
        }

        /**
         * Builds a fresh l around the constant l.c on each call.
         */
        @JvmStatic
        fun defaultIntSize(): androidx.compose.ui.unit.l =
            androidx.compose.ui.unit.l(androidx.compose.ui.unit.l.c)

        /**
         * Converts through density.w0 and rounds half up, so 12.5 becomes 13. An infinite result
         * of either sign returns Int.MAX_VALUE, finite results beyond the Int range clamp, and NaN
         * makes roundToInt throw IllegalArgumentException.
         */
        @JvmStatic
        fun toPxRoundedInt(size: Float, density: androidx.compose.ui.unit.b): Int {
            val px = density.w0(size)
            return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
        }

        /**
         * Returns the unit.f.d_3 sentinel when size equals geometry.f.d. Otherwise it converts the
         * components read by f.d and f.b through R and passes them, in that order, to
         * createDpSize. dpToPxSize performs the reverse sentinel mapping.
         */
        @JvmStatic
        fun androidx.compose.ui.unit.b.toDpSizeOrUnspecified(size: Long): Long {
            return if (size != androidx.compose.ui.geometry.f.d) {
                DpSizeUtils.createDpSize(
                    R(androidx.compose.ui.geometry.f.d(size)),
                    R(androidx.compose.ui.geometry.f.b(size)),
                )
            } else {
                androidx.compose.ui.unit.f.d_3
            }
        }

        /**
         * Any size whose unit type from j.b is not k.c throws IllegalStateException before its
         * number is read. Otherwise the number from j.c is multiplied by v0() and then by density,
         * so 2 with v0() of 1.5 and density 2 gives 6.
         */
        @JvmStatic
        fun androidx.compose.ui.unit.b.spToPx(size: Long): Float {
            val type = androidx.compose.ui.unit.j.b(size)
            if (!androidx.compose.ui.unit.k.a(type, androidx.compose.ui.unit.k.c)) {
                throw IllegalStateException("Only Sp can convert to Px")
            }
            val value = androidx.compose.ui.unit.j.c(size)
            val scaled = v0() * value
            return density * scaled
        }

        /**
         * Maps the unit.f.d_3 sentinel to geometry.f.d. Otherwise it converts the f.b and f.a
         * components separately through w0 and packs them with SizeUtils.createSize, f.b first.
         */
        @JvmStatic
        fun androidx.compose.ui.unit.b.dpToPxSize(size: Long): Long {
            return if (size != androidx.compose.ui.unit.f.d_3) {
                SizeUtils.createSize(
                    w0(androidx.compose.ui.unit.f.b(size)),
                    w0(androidx.compose.ui.unit.f.a(size)),
                )
            } else {
                androidx.compose.ui.geometry.f.d
            }
        }

        /**
         * Sets four properties through Updater.set, each on its own composer argument; each set
         * updates the node only when the node is being inserted or the value has changed. All four
         * sets run before composer.endNode closes the node on the first composer. The returned x0
         * wraps updaterComposer, not composer.
         */
        @JvmStatic
        fun setNodeProperties(
            composer: Composer,
            measurePolicy: androidx.compose.ui.layout.c0,
            setMeasurePolicy: (Any?, androidx.compose.ui.layout.c0) -> Unit,
            densityComposer: Composer,
            density: androidx.compose.ui.unit.b,
            setDensity: (Any?, androidx.compose.ui.unit.b) -> Unit,
            layoutDirectionComposer: Composer,
            layoutDirection: LayoutDirection,
            setLayoutDirection: (Any?, LayoutDirection) -> Unit,
            viewConfigurationComposer: Composer,
            viewConfiguration: androidx.compose.ui.platform.o1,
            setViewConfiguration: (Any?, androidx.compose.ui.platform.o1) -> Unit,
            updaterComposer: Composer,
        ): androidx.compose.runtime.x0<Any> {
            Updater<Any?>(composer).set(measurePolicy, setMeasurePolicy)
            Updater<Any?>(densityComposer).set(density, setDensity)
            Updater<Any?>(layoutDirectionComposer).set(layoutDirection, setLayoutDirection)
            Updater<Any?>(viewConfigurationComposer).set(viewConfiguration, setViewConfiguration)
            composer.endNode()
            return androidx.compose.runtime.x0(updaterComposer)
        }

        // Indexes relative to the list's size.
        @JvmStatic
        inline fun <T : Any> ArrayList<T>.getFromEnd(offset: Int): T {
            // Offset must be negative: with five elements, -1 reads index 4 and -5 reads index 0.
            // An offset of 0 or more, or below -5, throws IndexOutOfBoundsException.
            return this[size + offset]
        }

        /**
         * Uses String?.plus, so a null prefix or value is written as "null", and ("v=", 3) gives
         * "v=3".
         */
        @JvmStatic
        fun concatWithObject(prefix: String?, value: Any?): String {
            return prefix + value
        }

        /**
         * Floats use their Java text form, so 1.5f with 'x' appends "1.5x" and 2f appends "2.0x".
         * The whole builder text is returned.
         */
        @JvmStatic
        fun appendFloatCharAndBuild(builder: StringBuilder, value: Float, ch: Char): String {
            builder.append(value)
            builder.append(ch)
            return builder.toString()
        }

        @JvmStatic
        fun appendIntCharAndBuild(builder: StringBuilder, value: Int, ch: Char): String {
            builder.append(value)
            builder.append(ch)
            return builder.toString()
        }

        @JvmStatic
        fun appendColorAndBuild(builder: StringBuilder, color: ColorData?, suffix: String?): String {
            builder.append(color)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Appends the number first, then the three strings, and a null number appears as "null".
         * The returned text includes earlier builder content.
         */
        @JvmStatic
        fun appendIntegerAndStringsAndBuild(
            builder: StringBuilder,
            number: Int?,
            part1: String?,
            part2: String?,
            part3: String?,
        ): String {
            builder.append(number)
            builder.append(part1)
            builder.append(part2)
            builder.append(part3)
            return builder.toString()
        }

        @JvmStatic
        fun appendTwoStringsAndBuild(builder: StringBuilder, part1: String?, part2: String?): String {
            builder.append(part1)
            builder.append(part2)
            return builder.toString()
        }

        @JvmStatic
        fun appendFourStringsAndBuild(
            builder: StringBuilder,
            part1: String?,
            part2: String?,
            part3: String?,
            part4: String?,
        ): String {
            builder.append(part1)
            builder.append(part2)
            builder.append(part3)
            builder.append(part4)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanCharAndBuild(builder: StringBuilder, value: Boolean, ch: Char): String {
            builder.append(value)
            builder.append(ch)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanStringAndBuild(builder: StringBuilder, value: Boolean, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Formats only the first count arguments. Arrays.copyOf truncates when count is below
         * args.size and pads with nulls when it is above, so ["a", "b", "c"] with count 2 and
         * "%s-%s" gives "a-b". A negative count throws NegativeArraySizeException, and a format
         * that needs more arguments than it gets throws from String.format.
         */
        @JvmStatic
        fun formatWithArgs(args: Array<Any?>, count: Int, format: String, message: String?): String {
            val formatted = String.format(format, *Arrays.copyOf(args, count))
            // Throws NullPointerException carrying message if formatted is null; otherwise
            // formatted passes through unchanged.
            Intrinsics.checkNotNullExpressionValue(formatted, message)
            return formatted
        }

        @JvmStatic
        fun newBuilderWithChar(ch: Char): StringBuilder {
            return StringBuilder().append(ch)
        }

        /**
         * capacity only presizes the buffer, and a negative value throws
         * NegativeArraySizeException. Unlike buildStringFromFour, this returns the builder itself
         * so the caller can keep appending.
         */
        @JvmStatic
        fun newBuilderWithCapacity(
            capacity: Int,
            part1: String?,
            part2: String?,
            part3: String?,
            part4: String?,
        ): StringBuilder {
            return StringBuilder(capacity)
                .append(part1)
                .append(part2)
                .append(part3)
                .append(part4)
        }
    }

    /**
     * Answers a for a camera id and quality level by calling CamcorderProfile.hasProfile each
     * time. Nothing is cached between calls.
     */
    override fun a(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }
}
