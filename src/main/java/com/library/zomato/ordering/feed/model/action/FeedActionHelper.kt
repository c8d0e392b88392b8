/*
 * Gathers unrelated helpers for feed, edition, address, chat, auth and layout code, almost all as
 * @JvmStatic members of a companion object so Java callers reach them as static methods. A few
 * companion fields hold process-wide state: the edition action handler, which three accessors read
 * and write as one value, the edition communicator, and the flag that turns SDK feature-error
 * reporting on. The other helpers work alone: packing and clamping of Long-encoded ranges and
 * geometry, bounds checks, a builder that turns an address template into form data, toolbar and
 * bottom-sheet styling, and factories for auth metrics and chat media queue entries. The class
 * also implements three callback interfaces, mostly with empty bodies, and reports the class name
 * as its key.
 */
package com.library.zomato.ordering.feed.model.action

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import com.zomato.android.zcommons.baseinterface.BaseInterface
import com.zomato.zdatakit.utils.DeeplinkUtils
import android.text.InputType
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.WithHint
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.compose.ui.geometry.d
import androidx.compose.ui.layout.m
import androidx.compose.ui.node.NodeCoordinatorStandIn as NodeCoordinator
import androidx.compose.ui.node.g
import androidx.compose.ui.text.u
import androidx.compose.ui.unit.i
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.facebook.k
import com.facebook.y
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.tables.AuthMetrics
import com.library.zomato.ordering.location.model.AddressTemplate
import com.library.zomato.ordering.location.model.LocationTag
import com.library.zomato.ordering.location.model.Tag
import com.library.zomato.ordering.location.newuser.utils.AddressTemplateCuratedData
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.android.zcommons.baseinterface.BaseActivity
import com.zomato.android.zcommons.baseinterface.LeftIconClickListener
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipListener
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.commons.events.KeyedObserver
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.helpers.StringUtils
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.interfaces.EditionActionHandler
import com.zomato.library.editiontsp.misc.models.EditionDynamicSheetConfig
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.misc.models.EditionPhoneVerificationModel
import com.zomato.library.editiontsp.misc.views.EditionDynamicSheet
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import payments.zomato.upibind.sushi.data.ChatEventTracker
import org.json.JSONArray
import kotlin.math.roundToInt

class FeedActionHelper : KeyedObserver, o0, NitroTooltipListener {

    companion object {
        /**
         * Shared instance returned by primaryInstance; DEFAULT below is a second, separate
         * instance, though getKey gives both the same key.
         */
        @JvmField
        val INSTANCE: FeedActionHelper = FeedActionHelper()

        @JvmField
        val DEFAULT: FeedActionHelper = FeedActionHelper()

        /**
         * Opens [deeplink] from the host [baseInterface] (an activity of the app) with [extras];
         * a host that is not a Context, or a null link, opens nothing.
         */
        @JvmStatic
        fun openDeeplink(baseInterface: BaseInterface, deeplink: String?, extras: Bundle?) {
            val context = baseInterface as? Context ?: return
            // An empty link is skipped the same way as a null one, so DeeplinkUtils only ever
            // receives non-empty text.
            if (deeplink.isNullOrEmpty()) return
            DeeplinkUtils.openDeeplink(context, deeplink, extras)
        }

        /** The instance feed action events are keyed by. */
        @JvmStatic
        val primaryInstance: FeedActionHelper
            get() = INSTANCE

        @JvmField
        val blurOverlayAttrs = intArrayOf(R.attr.blurOverlayColor)

        @JvmField
        var sourceTag: String? = null

        /**
         * Gate for reportFacebookFeatureError; while it is false, that method returns without
         * reading the stack trace.
         */
        @JvmField
        var facebookErrorReportingEnabled = false

        /**
         * The one handler that sendPhoneVerificationEvent hands verification to; actionHandler and
         * editionActionHandler read and write this same field, so setting any of the three
         * replaces the value all of them see.
         */
        @JvmField
        var phoneVerificationListener: EditionActionHandler? = null

        /** [phoneVerificationListener], under the name the edition screens read it by. */
        @JvmStatic
        var actionHandler: EditionActionHandler?
            get() = phoneVerificationListener
            set(value) {
                phoneVerificationListener = value
            }

        /** [phoneVerificationListener], under the name the click listeners run edition actions by. */
        @JvmStatic
        var editionActionHandler: EditionActionHandler?
            get() = phoneVerificationListener
            set(value) {
                phoneVerificationListener = value
            }

        /** Set by the app; reads the address picked for an edition page (see [EditionCommunicator]). */
        @JvmField
        var editionCommunicator: EditionCommunicator? = null

        @JvmStatic
        fun buildNavOptions(optionsBuilder: (NavOptionsBuilder) -> Unit): NavOptions {
            return androidx.navigation.navOptions(optionsBuilder)

        }

        /**
         * Copies the hint of the nearest parent that provides one into the
         * [EditorInfo]. This is only done when a connection was created and
         * no hint has been set on the [EditorInfo] yet.
         */
        @JvmStatic
        fun setHintFromToolbar(view: View?, info: EditorInfo?, connection: InputConnection?) {
            // No connection or an existing hint ends the call, so a hint set on the EditorInfo
            // always takes priority over a parent's.
            if (connection == null || info!!.hintText != null) {
                return
            }
            var parent = view!!.parent
            // The walk stops at the first parent that is not a View, where the view hierarchy
            // ends; the first WithHint ancestor wins even if its hint is null.
            while (parent is View) {
                if (parent is WithHint) {
                    info.hintText = parent.hint
                    return
                }
                parent = parent.parent
            }
        }

        @JvmStatic
        fun sendPhoneVerificationEvent(activity: FragmentActivity, verificationModel: EditionPhoneVerificationModel, map: HashMap<*, *>?) {
            var liveActivity: FragmentActivity? = activity
            // A finishing or destroyed activity turns the whole call into a no-op, so no toast or
            // verification screen is started on a dying host.
            if (activity.isFinishing || activity.isDestroyed) {
                liveActivity = null
            }
            if (liveActivity != null) {
                val otpReferenceNumber = verificationModel.otpReferenceNumber
                // Without an OTP reference there is nothing to verify, so the user gets the
                // message EditionErrorCodes gives for CUSTARD instead.
                if (otpReferenceNumber == null) {
                    Toast.makeText(
                        activity,
                        EditionErrorCodes.getErrorMessage(EditionErrorCodes.CUSTARD),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // When no handler is registered the request is dropped without notice; a
                    // missing requestID becomes 0, a countryID that is absent or not a number,
                    // such as "abc", also becomes 0, and a missing ISD code becomes an empty
                    // string.
                    val editionActionHandler = phoneVerificationListener
                    if (editionActionHandler != null) {
                        editionActionHandler.openPhoneVerification(
                            liveActivity,
                            9779,
                            "",
                            verificationModel.requestID ?: 0,
                            verificationModel.countryID?.toIntOrNull() ?: 0,
                            verificationModel.countryISDCode ?: "",
                            6,
                            otpReferenceNumber,
                            verificationModel.titleData?.text,
                            verificationModel.pageTitle?.text,
                            map
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun showDynamicSheet(
            manager: FragmentManager,
            urlParam: String?,
            requestType: String?,
            requestParams: String?,
            response: EditionGenericListResponse?,
            config: EditionDynamicSheetConfig?
        ) {
            // The sheet is created before the try, so it is still shown when building its
            // arguments throws; it may then have only part of its arguments or none.
            val sheet = EditionDynamicSheet()
            try {
                val bundle = Bundle()
                // Only non-null values are written, so a missing parameter leaves its key absent
                // from the bundle rather than mapped to null.
                if (urlParam != null) {
                    bundle.putString("get_url", urlParam)
                }
                if (requestParams != null) {
                    bundle.putString("request_params", requestParams)
                }
                if (requestType != null) {
                    bundle.putString("request_type", requestType)
                }
                if (response != null) {
                    bundle.putSerializable("preloaded_data", response)
                }
                // Unlike the fields above, the config is written even when null, so this key is
                // always present once the bundle is set.
                bundle.putSerializable("dynamic_sheet_config", config)
                sheet.setArguments(bundle)
            } catch (e: Exception) {
                // Any failure is passed to h1.a0 and the method goes on to show the sheet.
                h1.a0(e)
            }

            // The tag lets the fragment manager find this sheet again by name, for example with
            // findFragmentByTag.
            sheet.show(manager, "EditionDynamicSheet")
        }

        @JvmStatic
        fun showDynamicSheetWithoutResponse(
            manager: FragmentManager,
            urlParam: String?,
            requestType: String?,
            requestParams: String?,
            config: EditionDynamicSheetConfig?
        ) {
            // Same as showDynamicSheet with no preloaded response, so the bundle gets no
            // preloaded_data key.
            showDynamicSheet(manager, urlParam, requestType, requestParams, null, config)
        }

        @JvmStatic
        fun getCenterInWindow(coordinates: m): Long {
            return coordinates.h(androidx.compose.ui.geometry.c.c)
        }

        @JvmStatic
        fun getCenterInLocal(coordinates: m): Long {
            val position = coordinates.e(androidx.compose.ui.geometry.c.c)
            return position
        }

        /**
         * Sets the alpha of the TextPaint from a fraction; a NaN fraction
         * leaves the paint unchanged.
         *
         * @param paint TextPaint to set
         * @param alpha float in range 0..1
         */
        @JvmStatic
        fun setAlphaFraction(paint: TextPaint, alpha: Float) {
            // NaN would pass through coerceIn unchanged, so it is filtered first; other values are
            // clamped, e.g. 0.5 gives 127.5 which rounds to 128, while 1.4 clamps to 1 and gives
            // 255.
            if (!alpha.isNaN()) {
                paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
            }
        }

        @JvmStatic
        fun setupToolbar(activity: BaseActivity, title: String?, listener: View.OnClickListener?) {
            // An activity without a support action bar gets no toolbar at all.
            val supportActionBar = activity.supportActionBar
            if (supportActionBar != null) {
                val toolBar = ZToolBar(activity, ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION)

                title?.let {
                    toolBar.setTitleString(it)
                }

                toolBar.setTitleLeftIndent(true)
                toolBar.setLeftIconVisible(true)
                toolBar.setLeftIconType(0)

                // A null listener falls back to a LeftIconClickListener built on the activity.
                toolBar.setOnLeftIconClickListener(listener ?: LeftIconClickListener(activity))
                toolBar.setCustomToolbarColor(ViewUtils2.getToolbarColor(toolBar.context))
                toolBar.setToolbarTextColor(ViewUtils2.getToolbarContentColor(toolBar.context))
                toolBar.setToolbarIconsColor(ViewUtils2.getToolbarContentColor(toolBar.context))
                toolBar.setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)
                toolBar.setSubtitleStringColor(ViewUtils2.getSubtitleColor(toolBar.context))

                supportActionBar.setCustomView(toolBar)
                supportActionBar.setDisplayShowCustomEnabled(true)
                supportActionBar.setElevation(0f)

                // The parent is only known after setCustomView has attached the toolbar, which is
                // why this lookup comes last; when that parent is an appcompat Toolbar its content
                // insets are set to size4 on both sides.
                val parent = toolBar.parent
                val toolbar: Toolbar? = if (parent is Toolbar) parent else null

                toolbar?.apply {
                    val leftInset = ResourceHelper.getDimensionPixelSize(R.dimen.size4)
                    val rightInset = ResourceHelper.getDimensionPixelSize(R.dimen.size4)
                    setContentInsetsAbsolute(leftInset, rightInset)
                }
            }
        }


        @JvmStatic
        fun styleBottomSheet(dialog: Dialog?, group: ViewGroup?, layout: View?, view: ZIconFontTextView?, onClick: (() -> Unit)?) {
            // The sheet container is made transparent so that the group's rounded white
            // background, set below, shows its corners.
            val mBottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            mBottomSheet?.setBackgroundColor(ResourceHelper.getColor(R.color.qd_color_transparent))

            group?.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
            if (group != null) {
                group.context?.resources?.let { resources ->
                    ViewUtils2.applyCornerRadius(group, resources.getDimension(R.dimen.sushi_spacing_base))
                }
            }

            layout?.visibility = View.VISIBLE
            view?.visibility = View.VISIBLE
            // Icon and layout share one click action; a null onClick makes both clicks do nothing.
            view?.setOnClickListener { onClick?.invoke() }
            layout?.setOnClickListener { onClick?.invoke() }
        }

        @JvmStatic
        fun toRect(rect: d): Rect {
            // Each edge is truncated toward zero rather than rounded, e.g. 3.9 becomes 3 and -0.5
            // becomes 0, so fractional edges lose their fraction.
            return Rect(rect.a.toInt(), rect.b.toInt(), rect.c.toInt(), rect.d.toInt())
        }

        @JvmStatic
        fun createDensity(context: Context): androidx.compose.ui.unit.c {
            // Density and font scale come from the given context's resources, so a context with an
            // overridden configuration yields its own values.
            val density = context.resources.displayMetrics.density
            val fontScale = context.resources.configuration.fontScale
            return androidx.compose.ui.unit.c(density, fontScale)
        }

        @JvmStatic
        fun rectFromOffsetAndSize(offset: Long, size: Long): d {
            // Left and top are c.e and c.f of offset; right and bottom add f.d and f.b of size to
            // them, e.g. offset parts 10 and 20 with size parts 30 and 40 give edges 10, 20, 40
            // and 60.
            return d(
                androidx.compose.ui.geometry.c.e(offset),
                androidx.compose.ui.geometry.c.f(offset),
                androidx.compose.ui.geometry.c.e(offset) + androidx.compose.ui.geometry.f.d(size),
                androidx.compose.ui.geometry.c.f(offset) + androidx.compose.ui.geometry.f.b(size)
            )
        }

        @JvmStatic
        fun packTextRange(start: Int, end: Int): Long {
            // Start goes in the high 32 bits and end in the low 32, e.g. start 2 and end 5 pack to
            // 0x0000000200000005; negatives throw IllegalArgumentException, while start greater
            // than end is accepted.
            require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
            require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
            return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
        }

        /**
         * Branch-free select over the first ten entries: each entry takes the value
         * from [source] when [flag] is 1 and keeps its own when [flag] is 0,
         * both narrowed to 32 bits.
         */
        @JvmStatic
        fun blendLongArrays(target: LongArray?, source: LongArray?, flag: Int) {
            // mask is all ones for flag 1 and zero for flag 0, and each entry becomes current xor
            // ((current xor source) and mask), e.g. current 5, source 9 and flag 1 give 5 xor 12 =
            // 9. Both arrays need at least ten entries.
            val mask = -flag
            for (index in 0..9) {
                val current = target!![index]
                target[index] =
                    (current.toInt() xor (target[index].toInt() xor source!![index].toInt() and mask)).toLong()
            }
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // The fraction is not clamped: 0.25 from 10 to 20 gives 12.5, and 2 extrapolates to
            // 30.
            return (1 - fraction) * start + fraction * stop
        }

        /** Returns the number of trailing zero bits of [value], or -1 when it is zero. */
        @JvmStatic
        fun countTrailingZeros(value: Long): Int {
            var bits = value
            // The search halves its window: if the low 32 bits are all zero, count starts at 32
            // and the high half is shifted down, and the 16, 8 and 4 bit steps repeat that
            // pattern.
            var count = 32
            if ((bits and 0xFFFFFFFFL) == 0L) {
                bits = bits shr 32
            } else {
                count = 0
            }
            if ((bits and 0xFFFFL) == 0L) {
                count += 16
                bits = bits shr 16
            }
            if ((bits and 0xFFL) == 0L) {
                count += 8
                bits = bits shr 8
            }
            if ((bits and 0xFL) == 0L) {
                count += 4
                bits = bits shr 4
            }
            // For any non-zero value the remaining nibble is non-zero, so bit 1, 2 or 3 sets the
            // final offset; e.g. 8 returns 3, 16 moves one nibble and returns 4, and zero falls
            // through to -1.
            if ((bits and 0x1L) == 0L) {
                if ((bits and 0x2L) != 0L) {
                    count++
                } else if ((bits and 0x4L) != 0L) {
                    count += 2
                } else if ((bits and 0x8L) != 0L) {
                    count += 3
                } else {
                    count = -1
                }
            }
            return count
        }

        @JvmStatic
        fun binarySearchIndex(key: Int, array: IntArray): Int {
            // The array must be sorted ascending; with duplicates, any of the matching indices may
            // be returned.
            var low = 0
            var high: Int = array.size - 1
            while (low <= high) {
                // The sum is shifted as unsigned, so a low + high that overflows Int still gives
                // the right midpoint.
                val mid = low + high ushr 1
                when {
                    key > array[mid] -> low = mid + 1
                    key < array[mid] -> high = mid - 1
                    else -> return mid
                }
            }
            // A miss encodes the insertion point, e.g. key 5 in [1, 3, 7] ends with low = 2 and
            // returns -3, and an empty array returns -1; the point is recovered as -(result) - 1.
            return -(low + 1)
        }

        @JvmStatic
        fun getBoundsInRoot(node: g): d {
            // When g() yields a coordinator and its f gives bounds, those are returned; otherwise
            // the method falls back to a rect at the origin built from node.c.
            val coordinator = node.g()
            if (coordinator != null) {
                val bounds = coordinator.f(node, true)
                if (bounds != null) {
                    return bounds
                }
            }
            // The fallback uses the high 32 bits of node.c as the right edge and i.b of the same
            // value as the bottom, with left and top at 0.
            val intSize = node.c
            return d(
                0.0f, 0.0f, (intSize shr 32).toInt().toFloat(),
                i.b(intSize).toFloat()
            )
        }

        @JvmStatic
        fun getBoundsInRootCoordinates(coordinates: m): d {
            val root = getRootCoordinator(coordinates)
            val bounds = root.f(coordinates, true)
            return bounds
        }

        @JvmStatic
        fun getChatString(id: Int): String {
            // Strings come from the chat SDK's application context, so no activity is needed to
            // read them.
            return ChatSdk.getApplicationContext().resources.getString(id)
        }

        @JvmStatic
        fun getChatStringFormatted(id: Int, vararg formatArgs: Any?): String {
            return ChatSdk.getApplicationContext().resources.getString(id, *formatArgs)
        }

        @JvmStatic
        fun getBoundingBoxClamped(coordinates: m): d {
            val root = getRootCoordinator(coordinates)
            val boundsInRoot = getBoundsInRootCoordinates(coordinates)
            // The root's a() is split the same way as in getBoundsInRoot: its high 32 bits limit
            // left and right, and i.b of it limits top and bottom.
            val maxWidth: Float = (root.a() shr 32).toInt().toFloat()
            val maxHeight: Float = i.b(root.a()).toFloat()

            val clampedLeft = boundsInRoot.a.coerceIn(0f, maxWidth)
            val clampedTop = boundsInRoot.b.coerceIn(0f, maxHeight)
            val clampedRight = boundsInRoot.c.coerceIn(0f, maxWidth)
            val clampedBottom = boundsInRoot.d.coerceIn(0f, maxHeight)
            // A box clamped to zero width or height, such as one lying wholly left of the root so
            // that left and right both clamp to 0, returns d.f.
            if (clampedLeft == clampedRight || clampedTop == clampedBottom) {
                val empty = d.f
                return empty
            }
            // All four corners are mapped through root.e and then min and max are taken per axis,
            // so the result encloses the mapped corners whatever order they land in.
            val tl = root.e(h1.e(clampedLeft, clampedTop))
            val tr = root.e(h1.e(clampedRight, clampedTop))
            val br = root.e(h1.e(clampedRight, clampedBottom))
            val bl = root.e(h1.e(clampedLeft, clampedBottom))
            val left = minOf(
                androidx.compose.ui.geometry.c.e(tl),
                androidx.compose.ui.geometry.c.e(tr),
                androidx.compose.ui.geometry.c.e(bl),
                androidx.compose.ui.geometry.c.e(br)
            )
            val top = minOf(
                androidx.compose.ui.geometry.c.f(tl),
                androidx.compose.ui.geometry.c.f(tr),
                androidx.compose.ui.geometry.c.f(bl),
                androidx.compose.ui.geometry.c.f(br)
            )
            val right = maxOf(
                androidx.compose.ui.geometry.c.e(tl),
                androidx.compose.ui.geometry.c.e(tr),
                androidx.compose.ui.geometry.c.e(bl),
                androidx.compose.ui.geometry.c.e(br)
            )
            val bottom = maxOf(
                androidx.compose.ui.geometry.c.f(tl),
                androidx.compose.ui.geometry.c.f(tr),
                androidx.compose.ui.geometry.c.f(bl),
                androidx.compose.ui.geometry.c.f(br)
            )
            return d(left, top, right, bottom)
        }

        @JvmStatic
        fun checkIndexInBounds(index: Int, size: Int) {
            // Valid indices run from 0 until size, e.g. size 3 accepts 0 to 2, and size 0 accepts
            // none.
            if (index !in 0 until size)
                throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        @JvmStatic
        fun checkPositionInBounds(index: Int, size: Int) {
            // Unlike checkIndexInBounds, an index equal to size is accepted, e.g. size 3 accepts 0
            // to 3.
            if (index !in 0..size)
                throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        @JvmStatic
        fun checkRangeInBounds(fromIndex: Int, toIndex: Int, size: Int) {
            // Out-of-range ends throw IndexOutOfBoundsException before the order is checked; (3,
            // 2, 5) passes this test and then fails require with IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size)
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            require(fromIndex <= toIndex) { "fromIndex: $fromIndex > toIndex: $toIndex" }
        }

        @JvmStatic
        fun coerceTextRange(range: Long, maxLength: Int): Long {
            // Start is read from the high 32 bits and end through u.c; with maxLength 6, a range
            // from 2 to 10 becomes 2 to 6 and is repacked, while a range already inside the limits
            // is returned as the same Long.
            val rangeStart = (range shr 32).toInt()
            val start = rangeStart.coerceIn(0, maxLength)
            val end = u.c(range).coerceIn(0, maxLength)
            return if (start == rangeStart && end == u.c(range)) {
                range
            } else {
                packTextRange(start, end)
            }
        }

        /** Maps the compat reason to a CameraUnavailableException code; unknown reasons map to 0. */
        @JvmStatic
        fun toCameraUnavailableException(compat: CameraAccessExceptionCompat): CameraUnavailableException {
            // Reasons 1 to 5 keep their numbers, 10001 becomes 6, and compat is kept as the cause.
            return CameraUnavailableException(when (compat.reason) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                10001 -> 6
                else -> 0
            }, compat)
        }

        @JvmStatic
        fun buildCuratedAddressData(
            template: AddressTemplate,
            data: com.library.zomato.ordering.location.newuser.utils.AddressTemplateCuratedData?
        ): com.library.zomato.ordering.location.newuser.utils.AddressTemplateCuratedData? {
            val selectedTemplateId = template.selectedTemplateId
            val addressFields = mutableListOf<UniversalRvData>()
            // If no field template has the selected id there is no form to build, so the caller
            // gets null.
            val selectedFieldTemplate = template.fieldTemplates?.find {
                it.id == selectedTemplateId
            } ?: return null
            // The last field that has a text field is given IME_ACTION_DONE below; every earlier
            // text field gets IME_ACTION_NEXT.
            val lastFieldId =
                selectedFieldTemplate.fields?.findLast { it.textfield != null }
            // Tag options always come from the first field that has a locationTag, whichever tag
            // field the loop is processing.
            val selectedTag: LocationTag? =
                selectedFieldTemplate.fields?.firstOrNull { it.locationTag != null }?.locationTag
            val selectedTagItem: Tag? =
                selectedTag?.options?.firstOrNull { it.isSelected == true }
            selectedTagItem?.otherTextField
            // errorStateMap is keyed by field id, so a repeated id keeps only the last field's
            // flag while both fields stay in the list.
            val errorStateMap = HashMap<String, MutableLiveData<Boolean>>()
            val focusStateList = ArrayList<MutableLiveData<Boolean>>()
            // showMoreFieldsPref is shared: it becomes a new tag field's
            // tagSelectionVisibilityPreference and is also returned, so both refer to one
            // LiveData.
            val showMoreFieldsPref =
                MutableLiveData(false)

            val tagAddressFieldMap = HashMap<AddressTag, AddressTagField>()
            val selectedTagLDMap = HashMap<AddressTagField, MutableLiveData<AddressTag>>()

            selectedFieldTemplate.fields?.forEach { field ->

                field.textfield?.let {
                    val isFieldRequired = MutableLiveData(false)

                    // The same LiveData goes into the map and into the AddressField, so setting it
                    // through the map changes the field's error state.
                    errorStateMap[StringUtils.getNonNullString(field.id)] = isFieldRequired

                    // isActive starts true unless the template marks the field inactive; an
                    // inputType of "number" gives a numeric input, and anything else, null
                    // included, gives text with sentence capitalisation.
                    val addressField = AddressField(
                        data = StringUtils.getNonNullString(it.value?.text),
                        id = StringUtils.getNonNullString(field.id),
                        errorText = StringUtils.getNonNullString(it.errorText?.text),
                        placeHolder = StringUtils.getNonNullString(it.placeholder?.text),
                        isOptional = it.isOptional ?: false,
                        helpText = StringUtils.getNonNullString(it.helpText?.text),
                        isFieldRequired = isFieldRequired,
                        isActive = MutableLiveData(it.isInactive?.let { isInactive -> !isInactive } ?: true),
                        inputType = when (it.inputType) {
                            "number" -> InputType.TYPE_CLASS_NUMBER
                            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        },
                        imeOption = if (field == lastFieldId) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT,
                        isFocused = MutableLiveData(false)
                    )

                    // focusStateList holds the focus LiveData in field order, so index n belongs
                    // to the nth text field.
                    focusStateList.add(addressField.isFocused)
                    addressFields.add(addressField)
                }

                if (field.locationTag != null) {
                    // A tag field from earlier data is reused as it is, together with its maps, so
                    // selections made before a rebuild are kept in the same LiveData objects.
                    val selectedTagKey = data?.addressFields?.firstOrNull { it is AddressTagField } as? AddressTagField
                    if(selectedTagKey != null){
                        addressFields.add(selectedTagKey)
                        // data is non-null here because selectedTagKey was taken from it.
                        tagAddressFieldMap.putAll(data!!.tagAddressFieldMap)
                        selectedTagLDMap.putAll(data!!.selectedTagLDMap)
                    }else if(selectedTag != null){
                        val tagOptionItems = mutableListOf<AddressTag>()
                        val selectedTagInSavedAddress = MutableLiveData<AddressTag>()

                        // A new tag field starts with an empty tag text and an empty option list,
                        // which the loop below fills through the same list reference.
                        val addressTagField = AddressTagField(
                            items = tagOptionItems,
                            selectedTag = selectedTagInSavedAddress,
                            isTagSelectionAvailable = MutableLiveData(true),
                            tagSelectionVisibilityPreference = showMoreFieldsPref,
                            tagTextFieldValue = "",
                            tagOtherTextFieldVisibility = MutableLiveData(true),
                            tagTitle = StringUtils.getNonNullString(selectedTag.title?.text),
                            isOptional = selectedTag.isOptional ?: false,
                            tagTitleId = StringUtils.getNonNullString(field.id),
                            tagErrorText = selectedTag.errorText?.text
                        )

                        // Each option's text, title and id all come from its tagText, so two
                        // options with the same text produce tags with identical values.
                        selectedTag.options?.forEach {
                            val addressTag =
                                AddressTag(
                                    text = StringUtils.getNonNullString(it.tagText?.text),
                                    title = StringUtils.getNonNullString(it.tagText?.text),
                                    otherTextField = it.otherTextField != null,
                                    id = StringUtils.getNonNullString(it.tagText?.text)
                                )

                            // An option with its own text field copies that field's value into the
                            // tag field; when several options have one, the last one's value
                            // stays.
                            if(it.otherTextField != null){
                                addressTagField.setTagText(it.otherTextField?.value?.text.orEmpty())
                            }
                            // A selected option becomes the LiveData's value; if several are
                            // selected the last one wins, and if none is, the LiveData stays
                            // unset.
                            if(it.isSelected == true){
                            selectedTagInSavedAddress.value = addressTag
                            }
                            tagOptionItems.add(addressTag)
                            // Every option maps to the same tag field, so any tag can look up the
                            // field it belongs to.
                            tagAddressFieldMap[addressTag] = addressTagField
                        }
                        selectedTagLDMap[addressTagField] = selectedTagInSavedAddress
                        addressFields.add(addressTagField)
                    }

                }

            }
            // The result carries the same LiveData and map objects built above, not copies.
            return AddressTemplateCuratedData(
                addressFields,
                errorStateMap,
                selectedFieldTemplate,
                focusStateList,
                showMoreFieldsPref,
                tagAddressFieldMap,
                selectedTagLDMap
            )
        }

        /**
         * Records the SDK features found in the stack trace of [e] and reports them,
         * if facebookErrorReportingEnabled is set to true
         * @param e exception thrown by the SDK
         */
        @JvmStatic
        fun reportFacebookFeatureError(e: Throwable?) {
            // Nothing happens unless reporting is on and an exception is given.
            if (facebookErrorReportingEnabled && e != null) {
                val detectedFeatures: MutableSet<String> = HashSet()
                for (stackElement in e.stackTrace) {
                    val className = stackElement.className
                    // Under a lock on FeatureManager.a, FeatureManager.b is filled with class-name
                    // prefixes per feature when it is found empty; once filled, later frames and
                    // calls skip the puts.
                    val featureMapping = synchronized(FeatureManager.a) {
                        val mapping = FeatureManager.b
                        if (mapping.isEmpty()) {
                            mapping.put(FeatureManager.Feature.AAM, arrayOf("com.facebook.appevents.aam."))
                            mapping.put(FeatureManager.Feature.CodelessEvents, arrayOf("com.facebook.appevents.codeless."))
                            mapping.put(FeatureManager.Feature.CloudBridge, arrayOf("com.facebook.appevents.cloudbridge."))
                            mapping.put(
                                FeatureManager.Feature.ErrorReport,
                                arrayOf("com.facebook.internal.instrument.errorreport.")
                            )
                            mapping.put(
                                FeatureManager.Feature.AnrReport,
                                arrayOf("com.facebook.internal.instrument.anrreport.")
                            )
                            mapping.put(FeatureManager.Feature.PrivacyProtection, arrayOf("com.facebook.appevents.ml."))
                            mapping.put(
                                FeatureManager.Feature.SuggestedEvents,
                                arrayOf("com.facebook.appevents.suggestedevents.")
                            )
                            mapping.put(
                                FeatureManager.Feature.RestrictiveDataFiltering,
                                arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                            )
                            mapping.put(
                                FeatureManager.Feature.IntelligentIntegrity,
                                arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                            )
                            mapping.put(
                                FeatureManager.Feature.EventDeactivation,
                                arrayOf("com.facebook.appevents.eventdeactivation.")
                            )
                            mapping.put(
                                FeatureManager.Feature.OnDeviceEventProcessing,
                                arrayOf("com.facebook.appevents.ondeviceprocessing.")
                            )
                            mapping.put(FeatureManager.Feature.IapLogging, arrayOf("com.facebook.appevents.iap."))
                            mapping.put(
                                FeatureManager.Feature.Monitoring,
                                arrayOf("com.facebook.internal.logging.monitor")
                            )
                        }
                        mapping
                    }
                    var feature = FeatureManager.Feature.Unknown
                    // The first prefix that the frame's class name starts with, case-sensitively
                    // and in the map's iteration order, picks the feature; a frame that matches
                    // nothing stays Unknown and is skipped.
                    search@ for ((key, prefixes) in featureMapping) {
                        for (prefix in prefixes) {
                            if (className.startsWith(prefix, false)) {
                                feature = key
                                break@search
                            }
                        }
                    }
                    if (feature != FeatureManager.Feature.Unknown) {
                        // Each detected feature is written to shared preferences under its key,
                        // and the set collapses repeated matches across frames into one name per
                        // feature.
                        k.a().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                            .putString(feature.toKey(), "15.1.0").apply()
                        detectedFeatures.add(feature.toString())
                    }
                }
                // The features are wrapped as InstrumentData, and c() is called on it, only when
                // y.b() is true and at least one feature was found.
                if (y.b() && !detectedFeatures.isEmpty()) {
                    val features = JSONArray(detectedFeatures)
                    val instrumentData = InstrumentData(features, null)
                    instrumentData.c()
                }
            }
        }

        @JvmStatic
        fun findViewInChildren(id: Int, view: View?): View? {
            // Only descendants are searched: the view passed in is never matched itself, and a
            // view that is not a ViewGroup gives null.
            if (view !is ViewGroup) {
                return null
            }
            for (index in 0 until view.childCount) {
                // findViewById checks the child and its subtree, so the first match in child order
                // is returned.
                val child = view.getChildAt(index).findViewById<View?>(id)
                if (child != null) {
                    return child
                }
            }
            return null
        }

        /**
         * The cast to T is not checked at runtime, so T must match the found view's class for the
         * caller's use of the result to succeed.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findChildViewById(id: Int, view: View?): T? = findViewInChildren(id, view) as T?

        /** Walks up to the topmost parent, then follows the wrapped coordinators to the innermost one. */
        @JvmStatic
        fun getRootCoordinator(coordinates: m): m {
            var root: m = coordinates
            var parent = coordinates.g()
            while (parent != null) {
                root = parent
                parent = parent.g()
            }
            val nodeCoordinator = root as? NodeCoordinator

            // A root that is not a NodeCoordinator is returned as it is; otherwise the i links are
            // followed until one is null.
            var tail = nodeCoordinator ?: return root
            var toWrap = tail.i
            while (toWrap != null) {
                tail = toWrap
                toWrap = tail.i
            }
            return tail
        }

        @JvmStatic
        fun buildAuthMetrics(): AuthMetrics.Builder {
            val metrics = AuthMetrics.Builder()
            // Takes a snapshot of login state; each has* flag is true only when its stored string
            // is non-null and non-empty.
            metrics.osVersion = Build.VERSION.SDK_INT.toString()
            metrics.deviceName = Build.MANUFACTURER + " " + Build.MODEL
            metrics.oauthEnabled = SharedPrefsHelper.getBoolean("oauth_enabled", false)
            metrics.loginType = ZomatoHomeSnippetHelper.getLoginType()
            metrics.hasAccessUuid = SharedPrefsHelper.getString("access_uuid", "").isNullOrEmpty().not()
            metrics.hasZomatoAccessToken = SharedPrefsHelper.getString("zomato_access_token", "").isNullOrEmpty().not()
            // isLoggedIn is the inverse of isLoggedOut.
            metrics.isLoggedIn = ZomatoHomeSnippetHelper.isLoggedOut().not()
            metrics.hasAccessToken = SharedPrefsHelper.getString("access_token", "").isNullOrEmpty().not()
            metrics.authSdkEnabled = ZomatoApp.instance.featureFlags.isDynamicOAuthRenewTokenFlowEnabled
            metrics.authRefreshEnabled = ZomatoApp.instance.featureFlags.dynamicOAuthRenewTokenFlowShouldLogoutUser
            // nanoTime only measures elapsed time against another nanoTime reading and is not
            // wall-clock time.
            metrics.startTimeNanos = System.nanoTime()
            metrics.renewTokenFlowType = AuthMetrics.RenewTokenFlowType.DYNAMIC
            // A stored expiry that is null or does not parse as a Long, such as "abc", gives null
            // instead of throwing.
            metrics.tokenExpiresAt = runCatching {
                SharedPrefsHelper.getString(
                    "token_expires_at", "")!!.toLong()
            }.getOrNull()
            return metrics
        }

        @JvmStatic
        fun Fingerprinter.Version.isVersionInRange(added: Fingerprinter.Version, removed: Fingerprinter.Version?): Boolean {
            // The range is half-open: with added 2 and removed 4, versions 2 and 3 pass and 4
            // fails, and a null removed means no upper bound.
            return this.intValue >= added.intValue && (removed == null || this.intValue < removed.intValue)
        }

        @JvmStatic
        fun isNetworkConnected(): Boolean {
            try {
                // A missing service, no active network, or any exception all give false; an
                // exception is logged first.
                val connectivityManager = (ChatSdk.getApplicationContext().getSystemService("connectivity") as? ConnectivityManager)
                val networkInfo = connectivityManager?.getActiveNetworkInfo()
                val isConnected = networkInfo?.isConnected
                return isConnected ?: false
            } catch (e: Exception) {
                ChatEventTracker.errorLogger.logException(e, true)
            }
            return false
        }

        /**
         * Wraps a picked image or video into a send-queue entry: the local file is uploaded under
         * the same media key that the shown bubble carries. A video is marked processed once its
         * compression has finished.
         */
        @JvmStatic
        fun createMediaMessageQueueData(
            metaData: MediaMetaData,
            messageText: String?,
            messageId: String,
            parentId: String?,
            replyMessageData: ReplyMessageData?,
            conversationId: String?,
            sequKey: Int?,
            localMediaType: LocalMediaType,
            isVideoProcessed: Boolean
        ): SendMessageQueueData {
            val isImage = localMediaType == LocalMediaType.IMAGE
            // Any type other than IMAGE is treated as video for the media key, the content type
            // and the processing flag.
            val mediaKey = if (isImage) {
                ChatUtils.getImageMediaKey(messageId, conversationId)
            } else {
                ChatUtils.getVideoMediaKey(messageId, conversationId)
            }
            val contentType = if (isImage) SupportedContentTypes.IMAGE.getValue() else SupportedContentTypes.VIDEO.getValue()
            // isVideoProcessed is passed only for videos; images get null in its place.
            val queueData = MediaMessageQueueData(
                metaData.getOutput_image_path(),
                messageText,
                mediaKey,
                contentType,
                metaData,
                parentId,
                if (isImage) null else isVideoProcessed
            )
            return SendMessageQueueData(queueData, messageId, replyMessageData, 1, "media_message", sequKey = sequKey)
        }
    }

    override fun getKey(): String? {
        // The key is the class's canonical name, so INSTANCE, DEFAULT and any other instance share
        // one key.
        return FeedActionHelper::class.java.getCanonicalName()
    }
    /**
     * Tooltip callbacks are accepted and ignored.
     */
    override fun onTooltipEvent(item: String?) {}
    override fun onTooltipResult(onSuccess: String?, onError: String?) {}
    override fun zza(): Any? {
        q0.a
        val measurementFlags = r9.b.zza()
        val value = measurementFlags.j()
        return value
    }
}
