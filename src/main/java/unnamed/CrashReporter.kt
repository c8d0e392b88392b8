/*
 * Gathers unrelated static helpers: precondition checks that throw state, argument, index or null
 * errors with formatted messages; chat error-screen data; chat API tracking and exception
 * reporting; Compose size packing, layout-node walks and an animated field border; camera quirks;
 * contact reading from a picker intent; and a look-ahead that picks a barcode encodation mode.
 * Apart from its two public fields, the object keeps no state between calls. The look-ahead scores
 * modes through computeLineBreakCosts, isLatin1Letter and isWordBreakChar. The public error-state
 * getters all go through two private builders, and several reporting aliases funnel into
 * logException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Looper
import android.text.SpannableStringBuilder
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.focus.FocusModifier
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.node.LayoutNodeStandIn as LayoutNode
import androidx.compose.ui.node.NodeCoordinatorStandIn as NodeCoordinator
import androidx.compose.ui.platform.NoInspectorInfo

import com.application.zomato.R
import com.google.android.gms.internal.measurement.hc
import com.google.android.gms.internal.measurement.ic
import com.google.android.gms.measurement.internal.o0
import com.library.zomato.ordering.analytics.MenuItemTrackData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.feed.model.action.GeometryUtils
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.MessageFormatter
import com.library.zomato.ordering.utils.UiUtils
import com.zomato.chatsdk.chatcorekit.init.ChatSdkErrorStates
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.tracking.ChatTrackingMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.data.ChatSDKNoContentViewData
import com.zomato.chatsdk.chatuikit.init.UiConstants
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData

import payments.zomato.upibind.sushi.data.ChatEventTracker

import java.lang.ref.WeakReference
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Locale

object CrashReporter : o0 {
    /**
     * Public and mutable, and shared by the whole process because it lives on an object. No method
     * in this object reads or writes it, so its value is whatever its last assigner set.
     */
    @JvmField
    var certificate: Certificate? = null

    // Lowercase hexadecimal digit characters.
    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /**
     * Accepts any range with 0 <= start <= end <= size, so start == end == size passes as an empty
     * range at the end. The message names the first broken bound, and a bad start is reported
     * before a bad end. For start 3, end 2 and size 5, both indexes fit the size, so it reports
     * that end (2) is less than start (3). For start -1, it reports the negative start via
     * outOfBoundsMessage.
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        MessageFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        outOfBoundsMessage(end, size, "end index")
                    }
                } else {
                    outOfBoundsMessage(start, size, "start index")
                }
            )
        }
    }

    /**
     * The checkState family throws IllegalStateException only when expression is false, so the
     * message is formatted only on failure and a passing check costs no string work. The variants
     * differ only in how many values fill the template and in how a null message is handled.
     */
    @JvmStatic
    fun checkStateWithIndex(value: Int, template: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(MessageFormatter.format(template, value))
        }
    }

    @JvmStatic
    fun checkStateWithLong(template: String?, value: Long, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(MessageFormatter.format(template, value))
        }
    }

    @JvmStatic
    fun checkStateWithObject(template: String?, value: Any?, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(MessageFormatter.format(template, value))
        }
    }

    /**
     * Passes message straight through, so a null message gives an exception with no message.
     * checkStateWithStringValue, by contrast, turns null into the text null.
     */
    @JvmStatic
    fun checkStateWithMessage(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun checkStateNoMessage(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    /**
     * Uses String.format with %-style conversions, unlike the MessageFormatter variants. A format
     * whose conversions don't match args throws from String.format instead of raising the state
     * error.
     */
    @JvmStatic
    fun checkStateWithFormat(expression: Boolean, format: String, vararg args: Any?) {
        if (!expression) {
            throw IllegalStateException(String.format(format, *args))
        }
    }

    @JvmStatic
    fun checkStateWithStringValue(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(message.toString())
        }
    }

    /**
     * Behaves exactly like checkStateNoMessage: a bare IllegalStateException with no message.
     */
    @JvmStatic
    fun checkTrue(expression: Boolean) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    /**
     * Checks only for null and throws IllegalStateException, not NullPointerException, so a
     * handler that catches only NPEs will not see it.
     */
    @JvmStatic
    fun requireNonNullState(reference: Any?) {
        if (reference == null) {
            throw IllegalStateException()
        }
    }

    /**
     * Uses message.toString(), so a null message becomes the text null rather than no message.
     */
    @JvmStatic
    fun requireNonNullStateWithMessage(reference: Any?, message: String?) {
        if (reference == null) {
            throw IllegalStateException(message.toString())
        }
    }

    @JvmStatic
    fun getZeroDuration(): Long {
        return 0 * androidx.compose.animation.core.h0.b
    }

    /**
     * Maps each of the four error states to a text and a picture. Forbidden and retry-exceeded
     * share the something-went-wrong drawable, while no-internet and the generic error share the
     * no-internet drawable. The when has no else, so a new ChatSdkErrorStates constant stops this
     * from compiling until it gets a branch. Strings come from the ChatSdk application context, so
     * ChatSdk must be initialised before any call.
     */
    private fun createErrorStateData(states: ChatSdkErrorStates): ChatSDKNoContentViewData {
        val textRes = when (states) {
            ChatSdkErrorStates.FORBIDDEN_PAGE -> R.string.chat_sdk_forbidden_page_text
            ChatSdkErrorStates.RETRY_EXCEEDED -> R.string.chat_sdk_retry_exceeded_text
            ChatSdkErrorStates.NO_INTERNET_STATE -> R.string.chat_sdk_no_internet_retry_text
            ChatSdkErrorStates.SOMETHING_WENT_WRONG -> R.string.chat_sdk_retry_text
        }
        val data = TextData(ChatSdk.getApplicationContext().resources.getString(textRes))
        val imageRes = when (states) {
            ChatSdkErrorStates.FORBIDDEN_PAGE, ChatSdkErrorStates.RETRY_EXCEEDED -> R.drawable.ncv_something_went_wrong
            ChatSdkErrorStates.NO_INTERNET_STATE, ChatSdkErrorStates.SOMETHING_WENT_WRONG -> R.drawable.no_internet_error_state
        }
        return ChatSDKNoContentViewData(title = data, image = imageRes)
    }

    /**
     * Builds the same title and picture as createErrorStateData, then adds a try-again button in
     * the accent colour from UiConstants. Only the no-internet and generic-error getters use this
     * builder.
     */
    private fun createErrorStateWithButton(states: ChatSdkErrorStates): ChatSDKNoContentViewData {
        val textRes = when (states) {
            ChatSdkErrorStates.FORBIDDEN_PAGE -> R.string.chat_sdk_forbidden_page_text
            ChatSdkErrorStates.RETRY_EXCEEDED -> R.string.chat_sdk_retry_exceeded_text
            ChatSdkErrorStates.NO_INTERNET_STATE -> R.string.chat_sdk_no_internet_retry_text
            ChatSdkErrorStates.SOMETHING_WENT_WRONG -> R.string.chat_sdk_retry_text
        }
        val data = TextData(ChatSdk.getApplicationContext().resources.getString(textRes))
        val imageRes = when (states) {
            ChatSdkErrorStates.FORBIDDEN_PAGE, ChatSdkErrorStates.RETRY_EXCEEDED -> R.drawable.ncv_something_went_wrong
            ChatSdkErrorStates.NO_INTERNET_STATE, ChatSdkErrorStates.SOMETHING_WENT_WRONG -> R.drawable.no_internet_error_state
        }
        val buttonData = ButtonData()
        val string = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_try_again)
        buttonData.text = string
        buttonData.color = UiConstants.INSTANCE.getAccentColor()
        return ChatSDKNoContentViewData(title = data, image = imageRes, button = buttonData)
    }

    /**
     * Forbidden and retry-exceeded screens get no button because they go through
     * createErrorStateData. The two getters below go through the builder that adds try-again.
     */
    @JvmStatic
    fun createForbiddenPageData(): ChatSDKNoContentViewData {
        return createErrorStateData(ChatSdkErrorStates.FORBIDDEN_PAGE)
    }

    @JvmStatic
    fun createRetryExceededData(): ChatSDKNoContentViewData {
        return createErrorStateData(ChatSdkErrorStates.RETRY_EXCEEDED)
    }

    @JvmStatic
    fun createNoInternetData(): ChatSDKNoContentViewData {
        return createErrorStateWithButton(ChatSdkErrorStates.NO_INTERNET_STATE)
    }

    @JvmStatic
    fun createSomethingWentWrongData(): ChatSDKNoContentViewData {
        return createErrorStateWithButton(ChatSdkErrorStates.SOMETHING_WENT_WRONG)
    }

    // Returns the packed range one step away from the index, clamped at both ends of the text.
    @JvmStatic
    fun getAdjustedTextRange(index: Int, length: Int, isStart: Boolean, isExpanding: Boolean): Long {
        // Text of length zero gives a collapsed range at index.
        if (length == 0) {
            return GeometryUtils.textRange(index, index)
        }
        // At the very start nothing lies before the index, so both cases step forward whatever
        // isExpanding says: isStart gives (1, 0), otherwise (0, 1).
        if (index == 0) {
            return if (isStart) GeometryUtils.textRange(1, 0) else GeometryUtils.textRange(0, 1)
        }
        // At the end nothing lies after the index, so both cases step back: for length 10, isStart
        // gives (9, 10) and otherwise (10, 9).
        if (index == length) {
            return if (isStart) GeometryUtils.textRange(length - 1, length)
            else GeometryUtils.textRange(length, length - 1)
        }
        // Inside the text, isExpanding flips the direction. For index 5, a start that is not
        // expanding gives (4, 5) and an expanding one gives (6, 5); an end gives (5, 6) or (5, 4).
        return if (isStart) {
            if (!isExpanding) GeometryUtils.textRange(index - 1, index) else GeometryUtils.textRange(index + 1, index)
        } else {
            if (!isExpanding) GeometryUtils.textRange(index, index + 1) else GeometryUtils.textRange(index, index - 1)
        }
    }

    /**
     * Fades the change over 400 ms. beginDelayedTransition must run before the visibility change,
     * because it captures the current state and animates what changes after it. The parent is cast
     * to ViewGroup, so a detached view makes the cast throw.
     */
    @JvmStatic
    fun setVisibilityWithFade(view: View, visibility: Int) {
        val transition: Transition = Fade()
        transition.duration = 400L
        transition.addTarget(view)
        TransitionManager.beginDelayedTransition(view.parent as ViewGroup, transition)
        view.visibility = visibility
    }

    /**
     * Joins elements with a bare comma and no space; the empty appends at both ends leave the text
     * unchanged. CharSequences and Chars are appended as they are, and anything else goes through
     * toString. A null element keeps isText true and is appended as a null CharSequence, which
     * StringBuilder writes as null, so ["a", null, 3] gives a,null,3. An empty list gives an empty
     * string.
     */
    @JvmStatic
    fun joinListWithCommas(list: List<*>): String {
        val builder = StringBuilder()
        builder.append("")
        val size = list.size
        var count = 0
        for (i in 0 until size) {
            val element = list[i]
            var isText = true
            // count starts at 0, so a comma goes before every element but the first.
            if (++count > 1) {
                builder.append(",")
            }
            if (element != null) {
                isText = element is CharSequence
            }
            if (isText) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }
        builder.append("")
        return builder.toString()
    }

    // Rounds every cost up and counts how many entries share the lowest one.
    @JvmStatic
    fun computeLineBreakCosts(breakCosts: FloatArray, breakCostInts: IntArray, breakCostCounts: ByteArray): Int {
        // Only the first six entries are read and written, so all three arrays need at least six
        // slots. For costs 1.25, 2.0, 2.67, 2.0, 3.0, 2.0 the rounded values are 2, 2, 3, 2, 3, 2.
        // The minimum 2 is found at index 0 and shared by indexes 1, 3 and 5, so the counts become
        // 1, 1, 0, 1, 0, 1 and the method returns 2.
        Arrays.fill(breakCostCounts, 0.toByte())
        var min = Int.MAX_VALUE
        for (i in 0 until 6) {
            val cost = Math.ceil(breakCosts[i].toDouble()).toInt()
            breakCostInts[i] = cost
            if (min > cost) {
                // A new, lower minimum wipes the counts gathered for the old one, so after the
                // loop only entries equal to the final minimum are marked. Each count is at most 1
                // because each index is visited once.
                Arrays.fill(breakCostCounts, 0.toByte())
                min = cost
            }
            if (min == cost) {
                breakCostCounts[i]++
            }
        }
        return min
    }

    /**
     * Picks the id list for star values 1 to 5; any other rating, a null data or a null tag map
     * yields an empty result. Output follows the order of the id list, not of data.tags, so for
     * ids [7, 3] the tag with id 7 comes first. Every match is added, so duplicate ids or tags
     * sharing an id appear more than once. The returned tags are the objects from data.tags, reset
     * to unselected and stamped with the rating in place, so the caller's RatingData sees those
     * changes.
     */
    @JvmStatic
    fun getRatingTagsForStar(rating: Int, data: RatingData?): ArrayList<RatingTagData> {
        val tagIds: Iterable<Number> = when (rating) {
            1 -> data?.tagMap?.tag1Map ?: ArrayList<Number>()
            2 -> data?.tagMap?.tag2Map ?: ArrayList<Number>()
            3 -> data?.tagMap?.tag3Map ?: ArrayList<Number>()
            4 -> data?.tagMap?.tag4Map ?: ArrayList<Number>()
            5 -> data?.tagMap?.tag5Map ?: ArrayList<Number>()
            else -> emptyList()
        }
        val list = ArrayList<RatingTagData>()
        for (number in tagIds) {
            // Ids are truncated by toInt before comparing, so a non-integral number matches the id
            // below it.
            val intValue = number.toInt()
            if (data != null) {
                val tags = data.tags
                if (tags != null) {
                    for (tag in tags) {
                        val id = tag.id
                        if (id == null || id != intValue) {
                            continue
                        }
                        tag.isSelected = false
                        tag.rating = rating
                        list.add(tag)
                    }
                }
            }
        }
        return list
    }

    /**
     * Collects device-specific camera workarounds from the hardware level, the build and the lens.
     * In Camera2, hardware level 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY and lens facing 1 is
     * LENS_FACING_BACK. The list order follows the checks below, and an empty list still yields a
     * Quirks object.
     */
    @JvmStatic
    fun buildCameraQuirks(characteristics: androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat): androidx.camera.core.impl.Quirks {
        val list = ArrayList<androidx.camera.core.impl.Quirk>()
        val level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        if (level != null && level == 2) {
            list.add(androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk(characteristics))
        }
        val level1 = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        // Adds the aspect-ratio quirk only on legacy-level cameras running API level 21.
        if (level1 != null && level1 == 2 && Build.VERSION.SDK_INT == 21) {
            list.add(androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk())
        }
        // Unlike the two checks above, this read uses !!, so a camera that reports no hardware
        // level throws a NullPointerException here.
        val intValue: Int = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)!!
        val device = Build.DEVICE
        val locale = Locale.US
        // Lower-cases the device name with Locale.US so the match does not depend on the user's
        // locale, for instance Turkish dotted and dotless i.
        if (androidx.camera.camera2.internal.compat.quirk.i.a.contains(device.lowercase(locale))
            && androidx.camera.camera2.internal.compat.quirk.i.b.contains(intValue)
        ) {
            list.add(androidx.camera.camera2.internal.compat.quirk.i())
        }
        val brand = Build.BRAND
        // Upper-cases brand and model with Locale.US for the same reason. The washed-out-image
        // quirk needs a matching brand, a model on its list and a back-facing lens.
        if ("SAMSUNG" == brand.uppercase(locale)
            && androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk.BUILD_MODELS.contains(Build.MODEL.uppercase(locale))
            && characteristics.get(CameraCharacteristics.LENS_FACING)!! == 1
        ) {
            list.add(androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk())
        }
        // The flash quirk matches the model by the prefix SM-N920 rather than by a list, again
        // only for the back-facing lens.
        if ("SAMSUNG" == brand.uppercase(locale) && Build.MODEL.uppercase(locale).startsWith("SM-N920")
            && characteristics.get(CameraCharacteristics.LENS_FACING)!! == 1
        ) {
            list.add(androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk())
        }
        return androidx.camera.core.impl.Quirks(list)
    }

    @JvmStatic
    fun getCenterOffset(size: Long): Long {
        return com.google.android.play.core.assetpacks.h1.e(
            androidx.compose.ui.geometry.f.d(size) / 2.0f,
            androidx.compose.ui.geometry.f.b(size) / 2.0f
        )
    }

    /**
     * Reads the number and display name of the row that intent.data points to and returns them as
     * (name, digits). Each failure yields ("", ""): a null intent or data, a collected activity, a
     * null resolver or cursor, an empty number, or any exception thrown while querying. Whenever a
     * cursor is opened, use closes it.
     */
    @JvmStatic
    fun extractContactFromIntent(intent: Intent?, reference: WeakReference<androidx.fragment.app.FragmentActivity>): Pair<String, String> {
        val projection = arrayOf("data1", "display_name")
        // The activity is held weakly and may already be gone; then the query is skipped.
        val context: Context? = reference.get()
        if (intent != null) {
            val data = intent.data
            if (data != null && context != null) {
                try {
                    val contentResolver = context.contentResolver
                    if (contentResolver != null) {
                        val cursor = contentResolver.query(data, projection, null, null, null)
                        if (cursor != null) cursor.use {
                            // The result of moveToFirst is not checked. With no rows, the
                            // getString below throws, the catch absorbs it and the method falls
                            // through to the empty pair.
                            cursor.moveToFirst()
                            val number: String? = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
                            if (number.isNullOrEmpty()) {
                                return Pair("", "")
                            }
                            var name: String? = cursor.getString(cursor.getColumnIndexOrThrow("display_name"))
                            if (name == null) {
                                name = ""
                            }
                            // Keeps digits only, then drops one country or trunk prefix. +91 98765
                            // 43210 becomes 919876543210, twelve digits starting with 91, and ends
                            // as 9876543210. 098765 43210 has eleven digits starting with 0 and
                            // also ends as 9876543210. Other lengths stay as they are.
                            var digits = Regex("[^0-9]").replace(number, "")
                            if (digits.length == 12 && digits.startsWith("91", false)) {
                                digits = digits.removePrefix("91")
                            } else if (digits.length == 11 && digits.startsWith("0", false)) {
                                digits = digits.removePrefix("0")
                            }
                            return Pair(name, digits)
                        }
                    }
                } catch (e: Exception) {
                    // The exception is handed to h1.a0 and not rethrown; reading e.message has no
                    // effect.
                    com.google.android.play.core.assetpacks.h1.a0(e)
                    e.message
                }
            }
        }
        return Pair("", "")
    }

    /**
     * Always throws. The code unit is written as four zero-padded hex digits: 'é' is 0xe9, so the
     * message ends with (0x00e9). A Char never needs more than four hex digits, so the substring
     * length never goes negative.
     */
    @JvmStatic
    fun throwIllegalCharacter(c: Char) {
        val hex = Integer.toHexString(c.code)
        val padded = "0000".substring(0, 4 - hex.length) + hex
        throw IllegalArgumentException("Illegal character: " + c + " (0x" + padded + ")")
    }

    @JvmStatic
    fun isLayoutPlaced(node: androidx.compose.ui.node.f0): Boolean {
        return node.q().g
    }

    /**
     * The third argument is the visibility threshold, so the animation counts as settled once it
     * is within 0.01 of its target.
     */
    @JvmStatic
    fun createAnimatableFloat(initialValue: Float): Animatable<Float, *> {
        return Animatable(initialValue, Float.VectorConverter, 0.01f)
    }

    @JvmStatic
    fun toCanvasWrapper(bitmap: androidx.compose.ui.graphics.d): androidx.compose.ui.graphics.b {
        val wrapper = androidx.compose.ui.graphics.b()
        wrapper.a = Canvas(androidx.compose.ui.graphics.e.a(bitmap))
        return wrapper
    }

    /**
     * Compares thread identity with the main looper's thread, so it answers correctly from any
     * thread without creating a looper.
     */
    @JvmStatic
    fun isOnMainThread(): Boolean {
        return Looper.getMainLooper().thread === Thread.currentThread()
    }

    /**
     * Mask bits override the arguments: 4 forces config value 0, 8 turns alpha on, and 0x10 picks
     * sRGB. With 0x10 clear, the call throws a NullPointerException naming colorSpace before any
     * bitmap is made. From API 26 the bitmap is created with the colour space; older releases
     * cannot attach one, so they get a plain bitmap with only the alpha flag set.
     */
    @JvmStatic
    fun createImageBitmap(width: Int, height: Int, config: Int, mask: Int): androidx.compose.ui.graphics.d {
        var bitmapConfigValue = config
        var hasAlpha = false
        if ((mask and 4) != 0) {
            bitmapConfigValue = 0
        }
        if ((mask and 8) != 0) {
            hasAlpha = true
        }
        val colorSpace: Rgb = if ((mask and 0x10) != 0) ColorSpaces.Srgb else throw NullPointerException("colorSpace")
        val bitmapConfig: Bitmap.Config = androidx.compose.ui.graphics.e.b(bitmapConfigValue)
        val bitmap: Bitmap
        if (Build.VERSION.SDK_INT >= 26) {
            bitmap = androidx.compose.ui.graphics.k.c(width, height, bitmapConfigValue, hasAlpha, colorSpace)
        } else {
            bitmap = Bitmap.createBitmap(null as DisplayMetrics?, width, height, bitmapConfig)
            bitmap.setHasAlpha(hasAlpha)
        }
        return androidx.compose.ui.graphics.d(bitmap)
    }

    /**
     * Ignores where start and end point: the result is true only when the builder holds no text at
     * all and the two offsets are equal.
     */
    @JvmStatic
    fun isEmptyText(spannableStringBuilder: SpannableStringBuilder, start: Int, end: Int): Boolean {
        val text = spannableStringBuilder.toString()
        return text.length == 0 && start == end
    }

    /**
     * Puts first in the high 32 bits and second in the low 32. The low half is masked because
     * toLong sign-extends: a negative float has its sign bit set, and without the mask the
     * extended ones would overwrite the high half. For 1.0f and 2.0f, the bits 0x3F800000 and
     * 0x40000000 pack to 0x3F80000040000000.
     */
    @JvmStatic
    fun packFloatPair(first: Float, second: Float): Long {
        val high = java.lang.Float.floatToIntBits(first).toLong()
        return (java.lang.Float.floatToIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
    }

    /**
     * Uses the same layout as packFloatPair, with width high and height low. scaleSize reads its
     * factor back in that layout.
     */
    @JvmStatic
    fun packSize(width: Float, height: Float): Long {
        val high = java.lang.Float.floatToIntBits(width).toLong()
        return (java.lang.Float.floatToIntBits(height).toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun applyMeasureModifier(modifier: androidx.compose.ui.d, measure: Function3<*, *, *, *>): androidx.compose.ui.d {
        return modifier.K(androidx.compose.ui.layout.s(measure, NoInspectorInfo))
    }

    /**
     * Visits the children from last to first and passes each child's C.e to nodes.d in that order.
     * A node with no children adds nothing.
     */
    @JvmStatic
    fun collectLayoutNodes(
        nodes: androidx.compose.runtime.collection.e<androidx.compose.ui.d.c>,
        node: androidx.compose.ui.d.c
    ) {
        val children = getLayoutNodeOf(node).z()
        var index = children.c
        if (index > 0) {
            index--
            val content = children.a
            do {
                nodes.d((content[index] as LayoutNode).C.e)
            } while (--index >= 0)
        }
    }

    // Chooses the next encodation mode by looking ahead at the remaining characters.
    @JvmStatic
    fun findBreakOpportunity(msg: String, startPos: Int, currentMode: Int): Int {
        // Indexes 0 to 5 are the modes the code's variable names call ASCII, C40, Text, X12,
        // EDIFACT and Base256. charCounts holds the running cost of staying in or switching to
        // each mode. At the end of the message there is nothing left to weigh, so the current mode
        // is kept.
        if (startPos >= msg.length) {
            return currentMode
        }
        val charCounts: FloatArray
        // Starting from ASCII, switching to C40, Text, X12 or EDIFACT costs 1 and to Base256 1.25.
        // From any other mode every switch costs one more, and staying in currentMode costs 0.
        if (currentMode == 0) {
            charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
        } else {
            charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
            charCounts[currentMode] = 0.0f
        }
        var charsProcessed = 0
        // Each pass adds one character's cost to every mode, and from the fourth character on a
        // decision may end the loop. The continue near the bottom keeps reading while no mode is
        // clearly ahead.
        while (true) {
            val position = startPos + charsProcessed
            // At the end of the message the cheapest rounded mode wins. ASCII wins any tie it is
            // part of, then a sole minimum in Base256, EDIFACT, Text or X12 in that order.
            // Anything else, including ties among those four, falls back to C40.
            if (position == msg.length) {
                val mins = ByteArray(6)
                val intCharCounts = IntArray(6)
                val min = computeLineBreakCosts(charCounts, intCharCounts, mins)
                var minCount = 0
                for (i in 0 until 6) {
                    minCount += mins[i]
                }
                if (intCharCounts[0] == min) {
                    return 0
                }
                if (minCount == 1 && mins[5] > 0) {
                    return 5
                }
                if (minCount == 1 && mins[4] > 0) {
                    return 4
                }
                if (minCount == 1 && mins[2] > 0) {
                    return 2
                }
                if (minCount == 1 && mins[3] > 0) {
                    return 3
                }
                return 1
            }
            val currentChar = msg[position]
            charsProcessed++
            if (currentChar >= '0' && currentChar <= '9') {
                // Digits cost half a codeword in ASCII because two share one. A character from
                // 0x80 to 0xFF costs two and any other character one, each after rounding the
                // running total up, so a pending odd digit is charged as a full codeword.
                charCounts[0] += 0.5f
            } else if (isLatin1Letter(currentChar)) {
                charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat() + 2.0f
            } else {
                charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat() + 1.0f
            }
            // C40 charges two thirds for space, digits and capitals, eight thirds for upper-half
            // characters and four thirds for the rest. Text below uses the same costs but with
            // lowercase letters as its cheap set.
            if (currentChar == ' ' || (currentChar >= '0' && currentChar <= '9') || (currentChar >= 'A' && currentChar <= 'Z')) {
                charCounts[1] += 0.6666667f
            } else if (isLatin1Letter(currentChar)) {
                charCounts[1] += 2.6666667f
            } else {
                charCounts[1] += 1.3333334f
            }
            if (currentChar == ' ' || (currentChar >= '0' && currentChar <= '9') || (currentChar >= 'a' && currentChar <= 'z')) {
                charCounts[2] += 0.6666667f
            } else if (isLatin1Letter(currentChar)) {
                charCounts[2] += 2.6666667f
            } else {
                charCounts[2] += 1.3333334f
            }
            // X12 is cheap only for the characters isWordBreakChar accepts. EDIFACT charges 0.75
            // for anything from space to caret, and Base256 charges a flat 1 per character.
            if (isWordBreakChar(currentChar)) {
                charCounts[3] += 0.6666667f
            } else if (isLatin1Letter(currentChar)) {
                charCounts[3] += 4.3333335f
            } else {
                charCounts[3] += 3.3333333f
            }
            if (currentChar >= ' ' && currentChar <= '^') {
                charCounts[4] += 0.75f
            } else if (isLatin1Letter(currentChar)) {
                charCounts[4] += 4.25f
            } else {
                charCounts[4] += 3.25f
            }
            charCounts[5] += 1.0f
            // For "1234" from ASCII, the counts after four digits are 2.0, 3.67, 3.67, 3.67, 4.0
            // and 5.25. Rounded up they are 2, 4, 4, 4, 4, 6; ASCII is strictly below all the
            // others, so the method returns 0.
            if (charsProcessed >= 4) {
                val intCharCounts = IntArray(6)
                val mins = ByteArray(6)
                computeLineBreakCosts(charCounts, intCharCounts, mins)
                var minCount = 0
                for (i in 0 until 6) {
                    minCount += mins[i]
                }
                val asciiCount = intCharCounts[0]
                val base256Count = intCharCounts[5]
                // Here ASCII must be strictly cheaper than every other mode, whereas at the end of
                // the message a tie is enough.
                if (asciiCount < base256Count && asciiCount < intCharCounts[1] && asciiCount < intCharCounts[2]
                    && asciiCount < intCharCounts[3] && asciiCount < intCharCounts[4]
                ) {
                    return 0
                }
                // When Base256 is cheaper than ASCII, the method returns 5 at once. It also
                // returns 5 when none of C40, Text, X12 or EDIFACT shares the minimum.
                if (base256Count >= asciiCount) {
                    val c40Mins = mins[1]
                    val textMins = mins[2]
                    val x12Mins = mins[3]
                    val edifactMins = mins[4]
                    if (c40Mins + textMins + x12Mins + edifactMins != 0) {
                        // A sole minimum in EDIFACT, Text or X12 is taken, checked in that order;
                        // C40 has to pass the stricter test below.
                        if (minCount == 1 && edifactMins > 0) {
                            return 4
                        }
                        if (minCount == 1 && textMins > 0) {
                            return 2
                        }
                        if (minCount == 1 && x12Mins > 0) {
                            return 3
                        }
                        val c40Count = intCharCounts[1]
                        val c40CountPlusOne = c40Count + 1
                        // C40 must beat ASCII, Base256, EDIFACT and Text by more than one
                        // codeword; against X12 a lower count wins outright.
                        if (c40CountPlusOne < asciiCount && c40CountPlusOne < base256Count
                            && c40CountPlusOne < intCharCounts[4] && c40CountPlusOne < intCharCounts[2]
                        ) {
                            val x12Count = intCharCounts[3]
                            if (c40Count < x12Count) {
                                return 1
                            }
                            // On a C40 and X12 tie, the text after the next character is scanned.
                            // The first carriage return, asterisk or greater-than sign picks X12;
                            // the first character outside the X12 set, or the end of the message,
                            // picks C40.
                            if (c40Count == x12Count) {
                                for (p in startPos + charsProcessed + 1 until msg.length) {
                                    val tc = msg[p]
                                    if (tc == '\r' || tc == '*' || tc == '>') {
                                        return 3
                                    }
                                    if (!isWordBreakChar(tc)) {
                                        break
                                    }
                                }
                                return 1
                            }
                        }
                        // No mode is ahead yet, so another character is read; only this path
                        // loops.
                        continue
                    }
                }
                return 5
            }
        }
    }

    /**
     * Chooses the border colour and width of a field from its enabled, error and focus state and
     * returns h1.j0 applied to a border built from both. Colour priority is disabled, then error,
     * then focused, then the resting colour. Each replaceable group opened here is closed, and the
     * two branches of each if use different fixed keys so the composer can tell which one ran.
     * Changing a key or dropping an end breaks the slot table.
     */
    @JvmStatic
    fun rememberAnimatedColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: androidx.compose.foundation.interaction.i,
        colors: androidx.compose.material3.c2,
        focusedWidth: Float,
        unfocusedWidth: Float,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ): androidx.compose.runtime.h0<*> {
        composer.startReplaceableGroup(-1633063017)
        // Both focus reads end up with the same flag value, bits 7 to 9 of changed shifted down by
        // six. The extra masking in the second read changes nothing because 0x380 is kept.
        val focused = androidx.compose.foundation.interaction.d.a(interactionSource, composer, (changed shr 6) and 0xe)
        composer.startReplaceableGroup(-1877482635)
        val focusedForColor = androidx.compose.foundation.interaction.d.a(
            interactionSource, composer,
            (((changed and 0x1c00) or ((changed and 0xe) or (changed and 0x70) or (changed and 0x380))) shr 6) and 0xe
        )
        val color: Long
        if (!enabled) {
            color = colors.j_2
        } else if (isError) {
            color = colors.i
        } else if (focusedForColor.value as Boolean) {
            color = colors.g
        } else {
            color = colors.h
        }
        val animatedColor: androidx.compose.runtime.j1<*>
        if (enabled) {
            composer.startReplaceableGroup(715730990)
            animatedColor = androidx.compose.animation.n.a(
                color, com.google.android.play.core.appupdate.d.J(150, 0, null, 6), composer, 48
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(715731095)
            animatedColor = com.google.android.play.core.assetpacks.h1.j0(androidx.compose.ui.graphics.u(color), composer)
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        // A disabled field always shows unfocusedWidth whatever its focus; focusedWidth applies
        // only when enabled.
        var width = focusedWidth
        if (!(focused.value as Boolean)) {
            width = unfocusedWidth
        }
        val animatedWidth: androidx.compose.runtime.j1<*>
        if (enabled) {
            composer.startReplaceableGroup(-1927801001)
            animatedWidth = androidx.compose.animation.core.a.a(
                width, com.google.android.play.core.appupdate.d.J(150, 0, null, 6), composer, 48
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1927800903)
            animatedWidth = com.google.android.play.core.assetpacks.h1.j0(androidx.compose.ui.unit.d(unfocusedWidth), composer)
            composer.endReplaceableGroup()
        }
        val border = com.google.android.play.core.assetpacks.h1.j0(
            androidx.compose.foundation.f(
                (animatedWidth.value as androidx.compose.ui.unit.d).a,
                androidx.compose.ui.graphics.t0((animatedColor.value as androidx.compose.ui.graphics.u).a, null),
                null
            ),
            composer
        )
        composer.endReplaceableGroup()
        return border
    }

    @JvmStatic
    fun onlyPadding(insets: androidx.compose.foundation.layout.c, sides: Int): androidx.compose.foundation.layout.w {
        return androidx.compose.foundation.layout.w(insets, sides, null)
    }

    /**
     * ':' is the character after '9', so the first test covers 0 to 9, and 'g' and 'G' bound a to
     * f and A to F. 'c' gives 99 - 97 + 10 = 12 and 'C' gives 67 - 65 + 10 = 12. Any other
     * character throws IllegalArgumentException.
     */
    @JvmStatic
    fun hexDigitValue(c: Char): Int {
        val value: Int
        if (c >= '0' && c < ':') {
            value = c.code - 48
        } else {
            var base = 97
            if (!(c >= 'a' && c < 'g')) {
                base = 65
                if (!(c >= 'A' && c < 'G')) {
                    throw IllegalArgumentException("Unexpected hex digit: " + c)
                }
            }
            value = c.code - base + 10
        }
        return value
    }

    @JvmStatic
    fun requireCoordinator(node: androidx.compose.ui.node.b, kind: Int): NodeCoordinator {
        var coordinator = node.q().f!!
        if (coordinator.b1() === node && com.google.android.play.core.assetpacks.h1.N(kind)) {
            coordinator = coordinator.h_3!!
        }
        return coordinator
    }

    /**
     * Writes transform(child) at the child's own index, overwriting an existing slot or appending
     * when the list is shorter. This keeps list in child order and lets it be reused without
     * clearing. After the loop, t is called with node.u().size and the current list size.
     */
    @JvmStatic
    fun mapChildrenInto(
        node: LayoutNode,
        list: androidx.compose.runtime.collection.e<Any?>,
        transform: (LayoutNode) -> Any?
    ) {
        val children = node.z()
        val count = children.c
        if (count > 0) {
            var i = 0
            val content = children.a
            do {
                val child = content[i] as LayoutNode
                if (list.c <= i) {
                    list.d(transform.invoke(child))
                } else {
                    val value = transform.invoke(child)
                    val target = list.a
                    target[i] = value
                }
            } while (++i < count)
        }
        list.t(node.u().size, list.c)
    }

    @JvmStatic
    fun getLayoutNodeOf(node: androidx.compose.ui.node.b): LayoutNode {
        val coordinator = node.q().f!!
        return coordinator.g_3
    }

    /**
     * A negative index is reported before the size is checked, so index -1 with size -5 gives the
     * negative-index message, not the negative-size error. Otherwise desc, index and size fill the
     * template in that order.
     */
    @JvmStatic
    fun outOfBoundsMessage(index: Int, size: Int, desc: String?): String {
        if (index < 0) {
            return MessageFormatter.format("%s (%s) must not be negative", desc, index)
        }
        if (size < 0) {
            throw IllegalArgumentException(StringUtils.appendInt(26, "negative size: ", size))
        }
        return MessageFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }

    @JvmStatic
    fun getMeasureScope(node: androidx.compose.ui.node.b): androidx.compose.ui.node.c0 {
        return getLayoutNodeOf(node).h!!
    }

    /**
     * The checkArgument family mirrors the checkState one but throws IllegalArgumentException, and
     * likewise formats its message only when expression is false.
     */
    @JvmStatic
    fun checkRangeArgument(first: Int, second: Int, template: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(MessageFormatter.format(template, first, second))
        }
    }

    /**
     * Resolves style ids against globalStyles. With no inline style, one id returns that map entry
     * itself, several ids are passed to a on a new style in array order, and a null or empty array
     * gives null. With an inline style, each id's global style is passed to a on that same object,
     * which is returned. An id missing from the map passes null to a.
     */
    @JvmStatic
    fun mergeStyles(
        style: com.google.android.exoplayer2.text.ttml.f?,
        styleIds: Array<String>?,
        globalStyles: Map<String, com.google.android.exoplayer2.text.ttml.f>
    ): com.google.android.exoplayer2.text.ttml.f? {
        if (style == null) {
            if (styleIds == null) {
                return null
            }
            if (styleIds.size == 1) {
                return globalStyles[styleIds[0]]
            }
            if (styleIds.size > 1) {
                val chained = com.google.android.exoplayer2.text.ttml.f()
                val length = styleIds.size
                for (i in 0 until length) {
                    chained.a(globalStyles[styleIds[i]])
                }
                return chained
            }
        } else {
            if (styleIds != null && styleIds.size == 1) {
                style.a(globalStyles[styleIds[0]])
                return style
            }
            if (styleIds != null && styleIds.size > 1) {
                val length = styleIds.size
                for (i in 0 until length) {
                    style.a(globalStyles[styleIds[i]])
                }
            }
        }
        return style
    }

    @JvmStatic
    fun checkArgumentWithIndex(value: Int, template: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(MessageFormatter.format(template, value))
        }
    }

    /**
     * Translates the six focus directions into the layout's own constants and runs block through
     * layout.a. Without a layout, block never runs and null is returned. A direction outside the
     * six throws IllegalStateException.
     */
    @JvmStatic
    fun findBeyondBounds(modifier: FocusModifier, direction: Int, block: (Any?) -> Any?): Any? {
        val layout = modifier.i
        val result: Any?
        if (layout != null) {
            val layoutDirection: Int
            if (direction == androidx.compose.ui.focus.a.g) {
                layoutDirection = androidx.compose.ui.layout.b.b_2.f
            } else if (direction == androidx.compose.ui.focus.a.h) {
                layoutDirection = androidx.compose.ui.layout.b.b_2.g
            } else if (direction == androidx.compose.ui.focus.a.e) {
                layoutDirection = androidx.compose.ui.layout.b.b_2.d
            } else if (direction == androidx.compose.ui.focus.a.f) {
                layoutDirection = androidx.compose.ui.layout.b.b_2.e
            } else if (direction == androidx.compose.ui.focus.a.c) {
                layoutDirection = androidx.compose.ui.layout.b.b_2.c
            } else {
                if (direction != androidx.compose.ui.focus.a.d) {
                    throw IllegalStateException("Unsupported direction for beyond bounds layout")
                }
                layoutDirection = androidx.compose.ui.layout.b.b_2.b
            }
            result = layout.a(layoutDirection, block)
        } else {
            result = null
        }
        return result
    }

    @JvmStatic
    fun checkArgumentWithLongObject(value: Long, template: String?, expression: Boolean, other: Any?) {
        if (!expression) {
            throw IllegalArgumentException(MessageFormatter.format(template, value, other))
        }
    }

    /**
     * Does nothing when group or data is null. Otherwise it sets visibility from the title, the
     * background from type and colours, and then the title, subtitle and icon views.
     */
    @JvmStatic
    fun bindButtonView(group: ViewGroup?, data: ButtonData?) {
        if (group == null) {
            return
        }
        if (data == null) {
            return
        }
        val text = data.text
        // A blank title hides the group, but the views are still bound.
        group.visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE
        val titleView = group.findViewById<ZTextView>(com.appsflyer.R.id.title)
        val suffixIconView = group.findViewById<ZIconFontTextView>(R.id.suffixIcon)
        val prefixIconView = group.findViewById<ZIconFontTextView>(R.id.prefixIcon)
        val subtitleView = group.findViewById<ZTextView>(R.id.subtitle)
        val bgColor = data.bgColor
        // isActionDisabled 1 selects the grey colour resource and 0 the theme attribute. Any other
        // value leaves both defaults at Int.MIN_VALUE.
        val disabledColor = if (data.isActionDisabled == 1) R.color.sushi_grey_500 else Int.MIN_VALUE
        val themeColorAttr = if (data.isActionDisabled == 0) R.attr.themeColor500 else Int.MIN_VALUE
        val colorData = ZColorData.create(bgColor, defaultAttr = themeColorAttr, defaultColorRes = disabledColor)
        val color = colorData.getColor(group.context)
        val cornerRadius = ResourceHelper.getDimension(R.dimen.sushi_corner_radius)
        val type = data.type
        // Only solid and outline set a background; any other type, or null, keeps the group's
        // current background.
        if (type == "solid") {
            ViewUtils2.setRoundedBackground(cornerRadius, color, group)
        } else if (type == "outline") {
            ViewUtils2.setRoundedStrokeBackground(
                group, 0, cornerRadius, color,
                ResourceHelper.getDimensionPixelSize(R.dimen.corner_stroke_one)
            )
        }
        // Title and subtitle share the button's text colour and markdown flag.
        val titleData = TextData(text = data.text, color = data.color, isMarkdown = data.isMarkdown)
        val subtitleData = TextData(text = data.subtext, color = data.color, isMarkdown = data.isMarkdown)
        if (titleView != null) {
            ViewUtils2.setTextData(
                titleView,
                ZTextData.create(25, titleData, textColorRes = R.color.sushi_white)
            )
        }
        if (subtitleView != null) {
            ViewUtils2.setTextData(
                subtitleView,
                ZTextData.create(12, subtitleData, textColorRes = R.color.sushi_white)
            )
        }
        if (suffixIconView != null) {
            ViewUtils2.setIconData(
                suffixIconView,
                ZIconData.create(iconData = data.suffixIcon, colorResId = R.color.sushi_white)
            )
        }
        ViewUtils2.setIconData(
            prefixIconView,
            ZIconData.create(iconData = data.prefixIcon, colorResId = R.color.sushi_white)
        )
    }

    @JvmStatic
    fun checkArgumentWithLong(template: String?, value: Long, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(MessageFormatter.format(template, value))
        }
    }

    @JvmStatic
    fun showToastIfActive(activity: androidx.appcompat.app.AppCompatActivity, message: String?) {
        // A finishing or destroyed activity gets no toast. Taken as the camera screen's base class.
        val target: androidx.appcompat.app.AppCompatActivity? = if (!activity.isFinishing and !activity.isDestroyed) activity else null
        if (target != null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(target, message, 0).show()
        }
    }

    @JvmStatic
    fun checkArgumentWithObject(template: String?, value: Any?, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(MessageFormatter.format(template, value))
        }
    }

    /**
     * scaleFactor holds the horizontal factor in its high 32 bits and the vertical factor in its
     * low 32, the layout packSize writes. Width 100 and height 50 with factors 2.0 and 0.5 give
     * 200 by 25. The unspecified sentinel throws IllegalStateException before any product is
     * formed.
     */
    @JvmStatic
    fun scaleSize(size: Long, scaleFactor: Long): Long {
        val width = androidx.compose.ui.geometry.f.d(size)
        val unspecified = androidx.compose.ui.layout.s0.a
        if (scaleFactor == unspecified) {
            throw IllegalStateException("ScaleFactor is unspecified")
        }
        val scaledWidth = java.lang.Float.intBitsToFloat((scaleFactor shr 32).toInt()) * width
        val height = androidx.compose.ui.geometry.f.b(size)
        if (scaleFactor == unspecified) {
            throw IllegalStateException("ScaleFactor is unspecified")
        }
        return packSize(scaledWidth, java.lang.Float.intBitsToFloat((scaleFactor and 0xffffffffL).toInt()) * height)
    }

    @JvmStatic
    fun checkArgumentWithStringValue(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(message.toString())
        }
    }

    @JvmStatic
    fun toRect(size: Long): androidx.compose.ui.geometry.d {
        return GeometryUtils.rectOf(androidx.compose.ui.geometry.c.c, size)
    }

    @JvmStatic
    fun checkArgumentFlag(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * An empty fbSlug falls back to item_id. Any exception while reading the item yields a blank
     * record with quantity 0 and cost 0.0 instead of propagating.
     */
    @JvmStatic
    fun toMenuItemTrackData(item: OrderItem): MenuItemTrackData {
        var data: MenuItemTrackData
        try {
            val slug = item.fbSlug.takeIf { it.isNotEmpty() } ?: item.item_id
            data = MenuItemTrackData(slug, item.quantity, item.unit_cost, item.type)
        } catch (e: Exception) {
            com.google.android.play.core.assetpacks.h1.a0(e)
            data = MenuItemTrackData("", 0, 0.0, "")
        }
        return data
    }

    @JvmStatic
    fun checkArgumentWithTwoObjects(expression: Boolean, template: String?, first: Any?, second: Any?) {
        if (!expression) {
            throw IllegalArgumentException(MessageFormatter.format(template, first, second))
        }
    }

    /**
     * Logs the failure through AppUtils and also tracks it. It records -1 as the status code,
     * whereas trackApiResponse falls back to 0 when the metadata has no code.
     */
    @JvmStatic
    fun logApiCallFailure(endpoint: String, e: Throwable) {
        AppUtils.logException(Exception("Error Body: " + e + "; EndPoint: " + endpoint))
        val tracker = ChatEventTracker.INSTANCE
        val trackData = ChatEventTracker.newTrackData()
        trackData.status = "API_CALL_FAILURE"
        trackData.errorReport = e.toString()
        trackData.errorStatusCode = -1
        ChatEventTracker.track(tracker, trackData, endpoint, 1)
    }

    @JvmStatic
    fun checkArgumentMessage(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Tracks every status other than SUCCESS as a failure. Missing metadata gives an empty error
     * report, code 0 and an empty trace id, but latency and path come from toString on a nullable
     * value and so become the text null.
     */
    @JvmStatic
    fun trackApiResponse(response: ChatCoreBaseResponse<*>) {
        val tracker = ChatEventTracker.INSTANCE
        val trackData = ChatEventTracker.newTrackData()
        trackData.status = if (response.status == ChatCoreApiStatus.SUCCESS) "API_CALL_SUCCESS" else "API_CALL_FAILURE"
        trackData.errorReport = response.error?.backendErrorResponse?.toString() ?: ""
        trackData.errorStatusCode = response.metaData?.code ?: 0
        trackData.traceId = response.metaData?.traceId ?: ""
        trackData.trackingData = ChatTrackingMetadata(
            latency = response.metaData?.latency.toString(),
            akamaiRequestId = response.metaData?.akamaiRequestId
        ).build(null)
        ChatEventTracker.track(tracker, trackData, response.metaData?.path.toString(), 1)
    }

    @JvmStatic
    fun checkArgumentBare(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Tracks the exception and also passes it to ChatCoreHolder's logError. The type is attached
     * as tracking metadata only when it is not null.
     */
    @JvmStatic
    fun logCoroutineException(endpoint: String, type: String?, throwable: Throwable) {
        val tracker = ChatEventTracker.INSTANCE
        val trackData = ChatEventTracker.newTrackData()
        trackData.status = "TOP_LEVEL_COROUTINE_EXCEPTION"
        trackData.errorReport = throwable.toString()
        if (type != null) {
            trackData.trackingData = ChatTrackingMetadata().build(mapOf("type" to type))
        }
        ChatEventTracker.track(tracker, trackData, endpoint, 1)
        ChatCoreHolder.getInstance().logError(throwable)
    }

    /**
     * Valid element indexes run from 0 to size minus 1, so index 5 with size 5 fails with the
     * must-be-less-than-size message. A negative index is reported first. A non-negative index
     * with a negative size throws IllegalArgumentException instead of IndexOutOfBoundsException.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index >= 0 && index < size) {
            return
        }
        val message: String
        if (index >= 0) {
            if (size < 0) {
                throw IllegalArgumentException(StringUtils.appendInt(26, "negative size: ", size))
            }
            message = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
        } else {
            message = MessageFormatter.format("%s (%s) must not be negative", "index", index)
        }
        throw IndexOutOfBoundsException(message)
    }

    /**
     * Bit 2 of mask replaces endpoint with an empty string, and bit 4 replaces type with null.
     * With bit 2 clear, a null endpoint throws a NullPointerException at the !!.
     */
    @JvmStatic
    fun logCoroutineExceptionDefaults(throwable: Throwable, endpoint: String?, type: String?, mask: Int) {
        logCoroutineException(if ((mask and 2) != 0) "" else endpoint!!, if ((mask and 4) != 0) null else type, throwable)
    }

    @JvmStatic
    fun checkElementIndexBare(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException()
        }
    }

    @JvmStatic
    fun paddingWithInsets(
        base: androidx.compose.foundation.layout.k0,
        insets: androidx.compose.foundation.layout.k0
    ): androidx.compose.foundation.layout.h0 {
        return androidx.compose.foundation.layout.h0(base, insets)
    }

    /**
     * Fails through UiUtils.checkState with the main-thread message when the current thread is not
     * the main looper's.
     */
    @JvmStatic
    fun checkMainThread() {
        UiUtils.checkState("Not in application's main thread", isOnMainThread())
    }

    /**
     * Reads little-endian, so the byte at offset is the low one. Each byte is masked with 0xff
     * because Kotlin bytes are signed, so 0xFF reads as 255, not -1. Bytes 0x34 then 0x12 give
     * 0x1234, which is 4660. offset + 1 must lie inside the array.
     */
    @JvmStatic
    fun readUnsignedShortLE(offset: Int, bytes: ByteArray): Int {
        val low = bytes[offset].toInt() and 0xff
        return ((bytes[offset + 1].toInt() and 0xff) shl 8) or low
    }

    /**
     * Throws NullPointerException with message.toString(), so a null message becomes the text
     * null.
     */
    @JvmStatic
    fun requireNonNullWithValue(reference: Any?, message: Any?) {
        if (reference == null) {
            throw NullPointerException(message.toString())
        }
    }

    /**
     * Sizes the builder for key, one colon and value, measuring a null value by its toString,
     * null. a.t does the joining.
     */
    @JvmStatic
    fun joinKeyValue(key: String, value: String?): String {
        val keyLength = key.length
        val valueLength = value.toString().length
        return amazonpay.silentpay.a.t(StringBuilder(keyLength + 1 + valueLength), key, ":", value)
    }

    @JvmStatic
    fun requireNonNullFormatted(template: String?, reference: Any?, value: Any?) {
        if (reference == null) {
            throw NullPointerException(MessageFormatter.format(template, value))
        }
    }

    /**
     * Builds key1:key2:value. The capacity adds 2 for the colons to the three lengths, with null
     * parts measured by their toString.
     */
    @JvmStatic
    fun joinThreeStrings(key1: String, key2: String?, value: String?): String {
        val key1Length = key1.length
        val key2Length = key2.toString().length
        val valueLength = value.toString().length
        val builder = StringBuilder(StringUtils.sum(key1Length, 2, key2Length, valueLength))
        amazonpay.silentpay.a.D(builder, key1, ":", key2, ":")
        return builder.append(value).toString()
    }

    /**
     * A position may equal size, unlike an element index: index 5 with size 5 passes here because
     * it marks the end.
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
        }
    }

    /**
     * Accepts only 1 to 14; zero, negatives and larger values throw IllegalArgumentException with
     * the value in the message.
     */
    @JvmStatic
    fun checkBarcodeFormat(format: Int) {
        if (format <= 0 || format > 14) {
            throw IllegalArgumentException(
                StringBuilder(45).append(format).append(" is not a valid enum BarcodeFormat").toString()
            )
        }
    }

    override fun zza(): Any? {
        return (hc.b.a.zza() as ic).c()
    }

    /**
     * True for every char from 0x80 to 0xFF, letters or not. findBreakOpportunity charges these
     * extra in every mode except Base256.
     */
    @JvmStatic
    fun isLatin1Letter(c: Char): Boolean {
        return c >= '\u0080' && c <= '\u00ff'
    }

    /**
     * Accepts carriage return, asterisk, greater-than, space, digits and capitals.
     * findBreakOpportunity charges two thirds for these in the X12 column and uses the first three
     * to settle C40 and X12 ties.
     */
    @JvmStatic
    fun isWordBreakChar(c: Char): Boolean {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'
    }

    /** The chat screens' names for the four error states above. */
    @JvmStatic
    fun forbiddenContent(): ChatSDKNoContentViewData = createForbiddenPageData()

    @JvmStatic
    fun retryLimitContent(): ChatSDKNoContentViewData = createRetryExceededData()

    @JvmStatic
    fun noNetworkContent(): ChatSDKNoContentViewData = createNoInternetData()

    @JvmStatic
    fun defaultErrorContent(): ChatSDKNoContentViewData = createSomethingWentWrongData()

    /** The no-content state of a screen that failed to load: no-internet when offline, else the retry one. */
    @JvmStatic
    fun getNoContentViewData(): ChatSDKNoContentViewData =
        if (com.zomato.commons.network.utils.NetworkUtils.isNetworkAvailable(ChatSdk.getApplicationContext())) {
            createSomethingWentWrongData()
        } else {
            createNoInternetData()
        }

    /** Reports a chat API failure, naming the path ([tag]) it happened on. */
    @JvmStatic
    fun logException(exception: Throwable, tag: String?) {
        // Wraps the original as the cause so its stack trace is kept. The message is tag, a colon
        // and the original message, so a null tag or message shows as null.
        ChatCoreHolder.getCallback().reportException(Exception("$tag: ${exception.message}", exception))
    }

    /**
     * Same as logException with the arguments swapped; reportApiException below does the same with
     * url as the tag.
     */
    @JvmStatic
    fun logApiError(path: String?, exception: Throwable) = logException(exception, path)

    @JvmStatic
    fun reportApiException(exception: Throwable, url: String?) = logException(exception, url)

    /** Reports a failure of the given [type] on [path]. */
    @JvmStatic
    fun reportException(path: String?, type: String?, exception: Throwable) =
        logException(exception, "$type $path")

    /** Logs a chat API reply that succeeded. */
    @JvmStatic
    fun logResponse(response: ChatCoreBaseResponse<*>?) {
        // Logs whatever it receives at debug level under the ChatSDK tag, using the response's
        // toString, so failed replies and null are logged too.
        android.util.Log.d("ChatSDK", "api response: $response")
    }

    /** Binds [data] to the button inside [container], the bottom button of a sheet. */
    @JvmStatic
    fun bindButtonData(container: ViewGroup?, data: ButtonData?) {
        // Searches container for a ZButton; when none is found, data is dropped silently.
        val button = findButton(container) ?: return
        com.zomato.ui.atomiclib.atom.ZButton.setButtonData(button, data)
    }

    @JvmStatic
    fun setupButton(container: ViewGroup?, data: ButtonData?) = bindButtonData(container, data)

    /**
     * Searches depth-first in child index order, so a nested button in an earlier child wins over
     * a direct child that comes later. Returns null for a null group or when no ZButton lies below
     * it.
     */
    private fun findButton(group: ViewGroup?): com.zomato.ui.atomiclib.atom.ZButton? {
        if (group == null) return null
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is com.zomato.ui.atomiclib.atom.ZButton) return child
            if (child is ViewGroup) findButton(child)?.let { return it }
        }
        return null
    }

}
