/*
 * Static helpers that either append a fixed sequence of values to a StringBuilder or concatenate
 * strings, or forward a call to Compose, CameraX, Kotlin null-check or overlay APIs. The methods
 * share no state and each works only on its arguments. The StringBuilder helpers mutate the
 * builder they are given, so appended text stays in it after the call and later calls see it. Null
 * String, Boolean, Int and object arguments are written as the text "null"; they are not skipped
 * or rejected.
 */
package unnamed

import android.widget.ImageView
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.Composer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import kotlin.jvm.internal.Intrinsics

class UiBuilders {
    companion object {
        /**
         * Appends prefix, the single character and then suffix, so ("w=", ':', null) adds
         * "w=:null".
         */
        @JvmStatic
        fun appendStringCharString(
            builder: StringBuilder,
            prefix: String?,
            middle: Char,
            suffix: String?,
        ) {
            builder.append(prefix).append(middle).append(suffix)
        }

        /**
         * The middle string comes before the Boolean, so ("[", "on=", true, "]") appends
         * "[on=true]", and a null value appends "null".
         */
        @JvmStatic
        fun appendStringBooleanString(
            builder: StringBuilder,
            prefix: String?,
            middle: String?,
            value: Boolean?,
            suffix: String?,
        ) {
            builder.append(prefix).append(middle).append(value).append(suffix)
        }

        /**
         * The number comes after both leading strings: ("(", "n=", 5, ")") appends "(n=5)", and a
         * null number appends "null".
         */
        @JvmStatic
        fun appendStringIntegerString(
            builder: StringBuilder,
            prefix: String?,
            svalue: String?,
            value: Int?,
            stitle: String?,
        ) {
            builder.append(prefix).append(svalue).append(value).append(stitle)
        }

        /**
         * Forwards the block to state.c with MutatePriority.Default fixed as the priority and
         * suspends until that call returns. A caller that needs another priority must call state.c
         * directly.
         */
        @JvmStatic
        suspend fun mutateWithDefaultPriority(
            state: androidx.compose.foundation.gestures.k,
            block: suspend androidx.compose.foundation.gestures.l.() -> Unit,
        ) {
            return state.c(MutatePriority.Default, block)
        }

        /**
         * Adds spec.f() to spec.g() and multiplies the sum by 1,000,000 into a Long, so g() = 300
         * and f() = 50 give 350,000,000.
         */
        @JvmStatic
        fun durationNanos(
            spec: androidx.compose.animation.core.q0,
            initialValue: androidx.compose.animation.core.j,
            targetValue: androidx.compose.animation.core.j,
            velocity: androidx.compose.animation.core.j?,
        ): Long {
            val delay = spec.f()
            return (spec.g() + delay) * 1000000L
        }

        /**
         * Calls spec.d with the three values first, then passes its result and the same three
         * values to spec.c, so d always runs before c and both see identical inputs.
         */
        @JvmStatic
        fun endVelocity(
            spec: androidx.compose.animation.core.m0,
            initialValue: androidx.compose.animation.core.j,
            targetValue: androidx.compose.animation.core.j,
            velocity: androidx.compose.animation.core.j,
        ): androidx.compose.animation.core.j {
            return spec.c(spec.d(initialValue, targetValue, velocity), initialValue, targetValue, velocity)
        }

        /**
         * Looks up the fixed key e.o_3 on config through config.b and passes defaultValue along
         * unchanged.
         */
        @JvmStatic
        fun readStringOption(config: androidx.camera.core.internal.e, defaultValue: String?): String? {
            return config.b(androidx.camera.core.internal.e.o_3, defaultValue)
        }

        /**
         * The comparison is inclusive. With animation.c() equal to 500, a playTimeNanos of 500
         * already returns true and 499 returns false.
         */
        @JvmStatic
        fun hasReachedDuration(animation: androidx.compose.animation.core.b, playTimeNanos: Long): Boolean {
            return playTimeNanos >= animation.c()
        }

        /**
         * Adds offset to the list's content hash, then multiplies, in Int arithmetic that wraps on
         * overflow. A hash of 10 with offset 3 and multiplier 31 gives 403.
         */
        @JvmStatic
        fun hashWithOffset(list: List<*>, offset: Int, multiplier: Int): Int {
            return (list.hashCode() + offset) * multiplier
        }

        /**
         * Starting from a string literal turns the nullable s1 into text, so ("id", 42) gives
         * "id42" and (null, 42) gives "null42".
         */
        @JvmStatic
        fun concatStringLongIds(s1: String?, s2: Long): String {
            return "" + s1 + s2
        }

        /**
         * Both objects are rendered through their toString between the strings, and a null s1 or
         * object is written as "null".
         */
        @JvmStatic
        fun concatStringsWithObjects(
            s1: String?, dataSource: androidx.room.util.d?, s3: String?, viewModel: androidx.room.util.d?,
        ): String {
            return s1 + dataSource + s3 + viewModel
        }

        /**
         * Each null is written as text, so ("a", null, "b", "c") yields "anullbc".
         */
        @JvmStatic
        fun concatFourStrings(s1: String?, s2: String?, s3: String?, s4: String?): String {
            return "" + s1 + s2 + s3 + s4
        }

        /**
         * The list is rendered through its toString, so ("<", [1, 2], ">") gives "<[1, 2]>" and a
         * null list gives "<null>".
         */
        @JvmStatic
        fun concatStringListString(s1: String?, list: List<*>?, s2: String?): String {
            return "" + s1 + list + s2
        }

        /**
         * Each call returns a fresh NitroOverlayData with only its overlay type set from value.
         * Nothing is cached or shared between calls.
         */
        @JvmStatic
        fun createOverlayData(value: Int): NitroOverlayData {
            val overlayyType = NitroOverlayData()
            overlayyType.setOverlayType(value)
            return overlayyType
        }

        /**
         * capacity only sizes the initial buffer, and the builder grows past it for longer text. A
         * negative capacity makes the StringBuilder constructor throw NegativeArraySizeException.
         */
        @JvmStatic
        fun buildStringFromFour(
            capacity: Int,
            part1: String?,
            part2: String?,
            part3: String?,
            part4: String?,
        ): String {
            return StringBuilder(capacity)
                .append(part1)
                .append(part2)
                .append(part3)
                .append(part4)
                .toString()
        }

        /**
         * Appends a space-led summary of the view, its adapter, its layout manager and its context
         * to the given builder. It returns the whole builder contents, including anything appended
         * before. A missing adapter or layout manager shows as "null".
         */
        @JvmStatic
        fun appendViewDescription(view: RecyclerView, builder: StringBuilder): String {
            builder.append(" " + view.toString() + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context)
            return builder.toString()
        }

        /**
         * Class.name gives the binary name, so a nested class shows with a $ separator. The
         * returned text includes everything the builder already held.
         */
        @JvmStatic
        fun appendClassName(type: Class<*>, builder: StringBuilder): String {
            builder.append(type.name)
            return builder.toString()
        }

        /**
         * Appends the image's toString, or "null", and then s. It returns the full builder text,
         * including earlier content.
         */
        @JvmStatic
        fun appendImageAndBuild(
            builder: StringBuilder,
            image: ImageData?,
            s: String?,
        ): String {
            builder.append(image)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanAndBuild(
            builder: StringBuilder,
            value: Boolean?,
            s: String?,
        ): String {
            builder.append(value)
            builder.append(s)
            return builder.toString()
        }

        /**
         * Returns the full text after adding s and ch, so a builder already holding "a" with ("b",
         * ';') returns "ab;".
         */
        @JvmStatic
        fun appendStringCharAndBuild(
            builder: StringBuilder,
            s: String?,
            ch: Char,
        ): String {
            builder.append(s)
            builder.append(ch)
            return builder.toString()
        }

        /**
         * Starts a new builder on each call, so ("(w=", 3, ", h=", 4, ")") holds "(w=3, h=4)". It
         * returns the builder rather than a String, so the caller can keep appending.
         */
        @JvmStatic
        fun newBuilderIntAndStrings(
            part1: String?,
            number: Int,
            part2: String?,
            value: Int,
            part3: String?,
        ): StringBuilder {
            return StringBuilder().append(part1).append(number).append(part2).append(value)
                .append(part3)
        }

        /**
         * The image and text objects are written through their toString between the three strings,
         * and null objects show as "null".
         */
        @JvmStatic
        fun newBuilderImageAndText(
            part1: String?,
            image: ImageData?,
            part2: String?,
            text: TextData?,
            part3: String?,
        ): StringBuilder {
            return StringBuilder().append(part1).append(image).append(part2).append(text)
                .append(part3)
        }

        @JvmStatic
        fun newBuilderTwoStrings(part1: String?, part2: String?): StringBuilder {
            return StringBuilder().append(part1).append(part2)
        }

        @JvmStatic
        fun newBuilderThreeStringsAndText(
            part1: String?,
            part2: String?,
            part3: String?,
            text: TextData?,
            part4: String?,
        ): StringBuilder {
            return StringBuilder().append(part1).append(part2).append(part3).append(text)
                .append(part4)
        }

        @JvmStatic
        fun newBuilderFiveStrings(
            part1: String?,
            part2: String?,
            part3: String?,
            part4: String?,
            part5: String?,
        ): StringBuilder {
            return StringBuilder().append(part1).append(part2).append(part3).append(part4)
                .append(part5)
        }

        /**
         * Invokes the composable with code as its second argument, then closes three replaceable
         * groups, one node and two more replaceable groups, in that order. The caller must already
         * have opened exactly these, in reverse order; any other nesting leaves the composer's
         * group stack out of step.
         */
        @JvmStatic
        fun runComposableWithEnds(
            code: Int,
            composable: (Composer, Int) -> Unit,
            composer: Composer,
        ) {
            composable.invoke(composer, code)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        /**
         * Runs Kotlin's parameter null check on the three views in argument order. The first null
         * one throws NullPointerException naming its paired name, and the values after it are not
         * checked.
         */
        @JvmStatic
        fun checkNonNullViews(
            firstView: ImageView?,
            firstName: String?,
            secondView: PlayerView?,
            secondName: String?,
            thirdView: com.google.android.exoplayer2.source.y?,
            thirdName: String?,
        ) {
            Intrinsics.checkNotNullParameter(firstView, firstName)
            Intrinsics.checkNotNullParameter(secondView, secondName)
            Intrinsics.checkNotNullParameter(thirdView, thirdName)
        }

        /**
         * Each changed call compares its flag with the value the composer stored at that slot and
         * records the new one. The Boolean results are dropped here, but the calls still advance
         * the composer, so they must keep this order and count on every composition.
         */
        @JvmStatic
        fun applyBooleanFlags(
            impl: Composer,
            flag1: Boolean,
            flag2: Boolean,
            flag3: Boolean,
            flag4: Boolean,
        ) {
            // Apply boolean flags
            impl.changed(flag1)
            impl.changed(flag2)
            impl.changed(flag3)
            impl.changed(flag4)
        }

        /**
         * Performs the same ordered null checks as checkNonNullViews, stopping at the first null,
         * on three strings.
         */
        @JvmStatic
        fun checkNonNullStrings(
            string1: String?,
            name1: String?,
            string2: String?,
            name2: String?,
            string3: String?,
            name3: String?,
        ) {
            Intrinsics.checkNotNullParameter(string1, name1)
            Intrinsics.checkNotNullParameter(string2, name2)
            Intrinsics.checkNotNullParameter(string3, name3)
        }

        /**
         * Returns nothing, so the caller reads the builder afterwards. Null integers are written
         * as text, so (7, "x", null, "!") appends "7xnull!".
         */
        @JvmStatic
        fun appendTwoIntegers(
            builder: StringBuilder,
            number1: Int?,
            s: String?,
            number2: Int?,
            s1: String?,
        ) {
            builder.append(number1)
            builder.append(s)
            builder.append(number2)
            builder.append(s1)
        }
    }
}
