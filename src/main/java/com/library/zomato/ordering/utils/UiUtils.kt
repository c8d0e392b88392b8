/*
 * Gathers static helpers that Kotlin and Java can both call, through @JvmStatic and @JvmField.
 * Guard methods throw IllegalArgumentException, IllegalStateException or NullPointerException when
 * a condition fails and return normally otherwise. showNoCvvFragment and removeNoCvvFragment share
 * the "NoCvvFragment" tag on the caller's child fragment manager: the first adds the fragment only
 * if that tag is absent, and the second finds it by tag, hides the container and removes it, so
 * both must be given the same manager. findNavController climbs the fragment tree before falling
 * back to views, and the intArrayOf fields hold attribute resource IDs for custom views.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.application.zomato.R
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.measurement.r9
import com.zomato.commons.events.EventKeyProvider
import com.zomato.ui.android.utils.FragmentUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment

class UiUtils : EventKeyProvider, com.google.android.gms.measurement.internal.o0 {

    override fun getKey(): String {
        return UiUtils::class.java.canonicalName!!
    }

    override fun zza(): Any? {
        return r9.b.zza().x()
    }

    companion object {
        /**
         * Two separate instances; getKey returns the same class-name string for each.
         */
        @JvmField
        val INSTANCE = UiUtils()

        @JvmField
        val SECOND_INSTANCE = UiUtils()

        /**
         * 19 IDs: three framework attributes, then backgroundTint from com.appsflyer.R at index 3,
         * then 15 app attributes. Values read by index from a styled-attribute lookup follow this
         * array's order, so inserting or reordering entries shifts every later index.
         */
        @JvmField
        val bottomSheetAttrs = intArrayOf(
                android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
                com.appsflyer.R.attr.backgroundTint,
                com.application.zomato.R.attr.behavior_draggable, com.application.zomato.R.attr.behavior_expandedOffset,
                com.application.zomato.R.attr.behavior_fitToContents, com.application.zomato.R.attr.behavior_halfExpandedRatio,
                com.application.zomato.R.attr.behavior_hideable, com.application.zomato.R.attr.behavior_peekHeight,
                com.application.zomato.R.attr.behavior_saveFlags, com.application.zomato.R.attr.behavior_skipCollapsed,
                com.application.zomato.R.attr.gestureInsetBottomIgnored, com.application.zomato.R.attr.paddingBottomSystemWindowInsets,
                com.application.zomato.R.attr.paddingLeftSystemWindowInsets, com.application.zomato.R.attr.paddingRightSystemWindowInsets,
                com.application.zomato.R.attr.paddingTopSystemWindowInsets, com.application.zomato.R.attr.shapeAppearance,
                com.application.zomato.R.attr.shapeAppearanceOverlay)

        /**
         * Two IDs: index 0 is checkoutButtonColor and index 1 is showTopShadow.
         */
        @JvmField
        val checkoutAttrs = intArrayOf(com.application.zomato.R.attr.checkoutButtonColor, com.application.zomato.R.attr.showTopShadow)

        /**
         * Five app attributes in alphabetical order, with status last at index 4.
         */
        @JvmField
        val circleAttrs = intArrayOf(
                com.application.zomato.R.attr.circle_duration, com.application.zomato.R.attr.end_color,
                com.application.zomato.R.attr.rotate_duration, com.application.zomato.R.attr.start_color,
                com.application.zomato.R.attr.status)

        @JvmField
        val corner_dividerAttrs = intArrayOf(com.application.zomato.R.attr.corner_radius, com.application.zomato.R.attr.divider_position)

        /**
         * 12 IDs; maxIndicatorCount is last, at index 11.
         */
        @JvmField
        val indicatorAttrs = intArrayOf(
                com.application.zomato.R.attr.customIndicatorEnabled, com.application.zomato.R.attr.indicatorBgColor,
                com.application.zomato.R.attr.indicatorDefaultColor, com.application.zomato.R.attr.indicatorHeight,
                com.application.zomato.R.attr.indicatorSelectedColor, com.application.zomato.R.attr.indicatorSizeMicro,
                com.application.zomato.R.attr.indicatorSizeMini, com.application.zomato.R.attr.indicatorSizeNormal,
                com.application.zomato.R.attr.indicatorSizeSelected, com.application.zomato.R.attr.indicatorSpacing,
                com.application.zomato.R.attr.indicatorType, com.application.zomato.R.attr.maxIndicatorCount)

        @JvmField
        val linkTextAttrs = intArrayOf(
                com.application.zomato.R.attr.link_button_type, com.application.zomato.R.attr.link_color,
                com.application.zomato.R.attr.link_max_lines, com.application.zomato.R.attr.link_text,
                com.application.zomato.R.attr.link_text_size, com.application.zomato.R.attr.underline_color)

        @JvmField
        val overlayAttrs = intArrayOf(
                com.application.zomato.R.attr.overlay_height, com.application.zomato.R.attr.overlay_image,
                com.application.zomato.R.attr.overlay_layout, com.application.zomato.R.attr.overlay_width,
                com.application.zomato.R.attr.tile_mode)

        /**
         * 14 IDs, with piSize1 through piSize6 at indexes 8 to 13.
         */
        @JvmField
        val pageIndicatorAttrs = intArrayOf(
                com.application.zomato.R.attr.dashIndicatorHeight, com.application.zomato.R.attr.indicator_type,
                com.application.zomato.R.attr.piAnimDuration, com.application.zomato.R.attr.piAnimInterpolator,
                com.application.zomato.R.attr.piDefaultColor, com.application.zomato.R.attr.piDotBound,
                com.application.zomato.R.attr.piDotSpacing, com.application.zomato.R.attr.piSelectedColor,
                com.application.zomato.R.attr.piSize1, com.application.zomato.R.attr.piSize2, com.application.zomato.R.attr.piSize3,
                com.application.zomato.R.attr.piSize4, com.application.zomato.R.attr.piSize5, com.application.zomato.R.attr.piSize6
        )

        @JvmField
        val progressBarAttrs = intArrayOf(
                com.application.zomato.R.attr.actualBarHeight, com.application.zomato.R.attr.actualBufferedColor,
                com.application.zomato.R.attr.actualUnplayedColor, com.application.zomato.R.attr.markerColor,
                com.application.zomato.R.attr.markerHeight, com.application.zomato.R.attr.markerWidth)

        /**
         * Eight IDs; the framework clickable attribute sits at index 0, ahead of the app
         * attributes.
         */
        @JvmField
        val ratingAttrs = intArrayOf(
                android.R.attr.clickable, com.application.zomato.R.attr.emptyColor,
                com.application.zomato.R.attr.filledColor, com.application.zomato.R.attr.hasBackground,
                com.application.zomato.R.attr.rating, com.application.zomato.R.attr.spacing, com.application.zomato.R.attr.starPadding,
                com.application.zomato.R.attr.starSize)

        /**
         * Eight rb_ attributes in alphabetical order, with rb_color first and rb_type last.
         */
        @JvmField
        val rippleButtonAttrs = intArrayOf(
                com.application.zomato.R.attr.rb_color,
                com.application.zomato.R.attr.rb_config_type,
                com.application.zomato.R.attr.rb_duration,
                com.application.zomato.R.attr.rb_radius,
                com.application.zomato.R.attr.rb_rippleAmount,
                com.application.zomato.R.attr.rb_scale,
                com.application.zomato.R.attr.rb_strokeWidth,
                com.application.zomato.R.attr.rb_type
        )

        @JvmField
        val raindropAttrs = intArrayOf(com.application.zomato.R.attr.circleColor, com.application.zomato.R.attr.flicker,
                com.application.zomato.R.attr.raindropColor, com.application.zomato.R.attr.raindropNum,
                com.application.zomato.R.attr.showCrossLine, com.application.zomato.R.attr.showRaindrop,
                com.application.zomato.R.attr.speed, com.application.zomato.R.attr.sweepColor)

        @JvmField
        val separatorAttrs = intArrayOf(
                com.application.zomato.R.attr.is_left_intended, com.application.zomato.R.attr.is_right_intended,
                com.application.zomato.R.attr.left_right_intended, com.application.zomato.R.attr.new_zseparator_type,
                com.application.zomato.R.attr.separator_color)

        /**
         * Seven IDs; the first four use the zstackedimages_ prefix and the last three use
         * zstackimages_.
         */
        @JvmField
        val stackedImagesAttrs = intArrayOf(com.application.zomato.R.attr.zstackedimages_image_height, com.application.zomato.R.attr.zstackedimages_image_max_width,
                com.application.zomato.R.attr.zstackedimages_image_width, com.application.zomato.R.attr.zstackedimages_item_spacing,
                com.application.zomato.R.attr.zstackimages_image_stroke_width, com.application.zomato.R.attr.zstackimages_max_images, com.application.zomato.R.attr.zstackimages_stroke_color)

        @JvmField
        val stickyAttrs = intArrayOf(com.application.zomato.R.attr.stickyFooter, com.application.zomato.R.attr.stickyHeader)

        @JvmField
        val otpAttrs = intArrayOf(
                com.application.zomato.R.attr.zotp_background_color, com.application.zomato.R.attr.zotp_border_color,
                com.application.zomato.R.attr.zotp_focused_border_color, com.application.zomato.R.attr.zotp_item_border_width,
                com.application.zomato.R.attr.zotp_item_corner_radius, com.application.zomato.R.attr.zotp_item_height,
                com.application.zomato.R.attr.zotp_item_spacing, com.application.zomato.R.attr.zotp_item_width)

        @JvmField
        val tagAttrs = intArrayOf(com.application.zomato.R.attr.tag_size_type, com.application.zomato.R.attr.tagsVerticalSpacing)

        /**
         * 21 IDs: the framework elevation at index 0 and ticketElevation at index 15 are separate
         * entries, so each is read at its own index.
         */
        @JvmField
        val ticketAttrs = intArrayOf(
                android.R.attr.elevation, com.application.zomato.R.attr.ticketBackgroundColor,
                com.application.zomato.R.attr.ticketBorderColor, com.application.zomato.R.attr.ticketBorderDashGap,
                com.application.zomato.R.attr.ticketBorderDashLength, com.application.zomato.R.attr.ticketBorderType,
                com.application.zomato.R.attr.ticketBorderWidth, com.application.zomato.R.attr.ticketCornerRadius,
                com.application.zomato.R.attr.ticketCornerType, com.application.zomato.R.attr.ticketDividerColor,
                com.application.zomato.R.attr.ticketDividerDashGap, com.application.zomato.R.attr.ticketDividerDashLength,
                com.application.zomato.R.attr.ticketDividerPadding, com.application.zomato.R.attr.ticketDividerType,
                com.application.zomato.R.attr.ticketDividerWidth, com.application.zomato.R.attr.ticketElevation,
                com.application.zomato.R.attr.ticketOrientation, com.application.zomato.R.attr.ticketScallopPositionPercent,
                com.application.zomato.R.attr.ticketScallopRadius, com.application.zomato.R.attr.ticketShowBorder,
                com.application.zomato.R.attr.ticketShowDivider)

        /**
         * 11 IDs, with the attribute named type last at index 10.
         */
        @JvmField
        val toolbarAttrs = intArrayOf(
                com.application.zomato.R.attr.action_text, com.application.zomato.R.attr.dual_title_icon_visible,
                com.application.zomato.R.attr.first_action_icon_font, com.application.zomato.R.attr.left_icon_font,
                com.application.zomato.R.attr.left_icon_type, com.application.zomato.R.attr.left_icon_visible,
                com.application.zomato.R.attr.second_action_icon_font, com.application.zomato.R.attr.title_left_indent,
                com.application.zomato.R.attr.toolbar_subtitle, com.application.zomato.R.attr.toolbar_title,
                com.application.zomato.R.attr.type)

        @JvmField
        val triangleAttrs = intArrayOf(com.application.zomato.R.attr.triangle_color, com.application.zomato.R.attr.triangle_type)

        @JvmField
        val viewPagerAttrs = intArrayOf(com.application.zomato.R.attr.viewPagerType)

        /**
         * 12 zigzag attributes; zigzagStyleType is last, at index 11.
         */
        @JvmField
        val zigzagAttrs = intArrayOf(
                com.application.zomato.R.attr.zigzagBackgroundColor, com.application.zomato.R.attr.zigzagElevation,
                com.application.zomato.R.attr.zigzagHeight, com.application.zomato.R.attr.zigzagPadding,
                com.application.zomato.R.attr.zigzagPaddingBottom, com.application.zomato.R.attr.zigzagPaddingContent,
                com.application.zomato.R.attr.zigzagPaddingEnd, com.application.zomato.R.attr.zigzagPaddingStart,
                com.application.zomato.R.attr.zigzagPaddingTop, com.application.zomato.R.attr.zigzagShadowAlpha,
                com.application.zomato.R.attr.zigzagSides, com.application.zomato.R.attr.zigzagStyleType)

        /**
         * Builds h from two packed longs. The first argument is the high 32 bits of offset, and
         * the third adds the high 32 bits of size to it; for example, offset high 10 and size high
         * 30 give 40. The fourth argument likewise adds i.b(size) to g.c(offset). Int sums wrap on
         * overflow.
         */
        @JvmStatic
        fun toIntRect(offset: Long, size: Long): androidx.compose.ui.unit.h {
            return androidx.compose.ui.unit.h((offset shr 32).toInt(), androidx.compose.ui.unit.g.c(offset), (size shr 32).toInt() + (offset shr 32).toInt(), androidx.compose.ui.unit.i.b(size) + androidx.compose.ui.unit.g.c(offset))
        }

        /**
         * Returns three arrays in fixed order: the input array itself, the computed delay, and a
         * constant 80,000,000 ns (80 ms). Each long is packed as 8 bytes in the platform's native
         * byte order. The input needs at least 12 bytes. Masking with 255 stops signed bytes from
         * sign-extending. For example, byte 10 = 0x38 and byte 11 = 0x01 give 312 samples, and 312
         * * 1,000,000,000 / 48,000 = 6,500,000 ns. Multiplying first keeps precision, and the Long
         * constant keeps the largest case, 65,535 samples, from overflowing.
         */
        @JvmStatic
        fun buildAudioChunks(audioChunk: ByteArray): ArrayList<ByteArray> {
            // Bytes 10-11 hold a little-endian sample count at 48 kHz, converted here to nanoseconds.
            val delayNs = (((audioChunk[11].toInt() and 255) shl 8) or (audioChunk[10].toInt() and 255)) *
                1000000000L / 48000L

            val audioChunks = ArrayList<ByteArray>(3)
            audioChunks.add(audioChunk)
            audioChunks.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(delayNs).array())
            audioChunks.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80 * 1000000L).array())
            return audioChunks
        }

        /**
         * Throws only when expression is false; a null message becomes the text "null", because
         * Kotlin's toString on a null reference returns that.
         */
        @JvmStatic
        fun checkArgument(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message.toString())
            }
        }

        /**
         * Same check without a message, so the exception's message is null.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Both bounds are inclusive. With size 5, index -1 fails as too low, 5 passes, and 6 fails
         * as too high, with a message such as "index is out of range of [0, 5] (too high)" when
         * desc is "index". Locale.US keeps the digits ASCII whatever the device locale is.
         */
        @JvmStatic
        fun checkInRange(index: Int, size: Int, desc: String?) {
            if (index < 0) {
                throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", desc, 0, size))
            }
            if (index > size) {
                throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", desc, 0, size))
            }
        }

        /**
         * Zero passes; only negatives throw, and they throw with no message.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Null counts as gone, as does an activity that is finishing or already destroyed.
         */
        @JvmStatic
        fun isActivityGone(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        /**
         * A null message is turned into the text "null" before the exception is built.
         */
        @JvmStatic
        fun checkNotNull(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message.toString())
            }
        }

        /**
         * Unlike the checks above, the message is passed unchanged, so a null message leaves the
         * exception's message null.
         */
        @JvmStatic
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Does nothing unless the fragment is added, its activity is neither finishing nor
         * destroyed, and a fragment tagged "NoCvvFragment" exists in childFragmentManager.
         */
        @JvmStatic
        fun removeNoCvvFragment(fragment: Fragment, childFragmentManager: FragmentManager) {
            if (fragment.isAdded) {
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val noCvvFragment = childFragmentManager.findFragmentByTag("NoCvvFragment")
                    if (noCvvFragment != null) {
                        // R here is the app's R class imported at the top. The container is looked
                        // up in the whole activity, and if it is absent the fragment is still
                        // removed.
                        activity.findViewById<FrameLayout>(R.id.no_cvv_flow_container)?.visibility = View.GONE
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.remove(noCvvFragment)
                        // commitAllowingStateLoss commits even after the activity has saved its
                        // state, where commit would throw, but the removal may then be missing if
                        // that saved state is restored.
                        transaction.commitAllowingStateLoss()
                    }
                }
            }
        }

        /**
         * Searches outward. At each level it returns the fragment's own controller if the fragment
         * is a NavHostFragment, otherwise the controller of its parent manager's primary
         * navigation fragment if that is one, and otherwise moves to the parent fragment.
         */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.navController
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.navController
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.navigation.NavController")
                }
                current = current.parentFragment
            }
            // Once the tree is exhausted, it falls back to the fragment's view, which Navigation
            // resolves through the view hierarchy.
            val view = fragment.view
            if (view != null) {
                return androidx.navigation.Navigation.findNavController(view)
            }
            // When the view is null, a DialogFragment's dialog window decor view is tried next. A
            // non-dialog fragment, or one whose dialog or window is null, ends in
            // IllegalStateException.
            val dialogFragment = fragment as? DialogFragment
            val decorView = dialogFragment?.dialog?.window?.decorView
                ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
            return androidx.navigation.Navigation.findNavController(decorView)
        }

        /**
         * With a null config the key is just "[Product Config]"; otherwise the config's a value is
         * prefixed with no separator.
         */
        @JvmStatic
        fun productConfigKey(clevertapInstanceConfig: CleverTapInstanceConfig?): String {
            return "${if (clevertapInstanceConfig != null) clevertapInstanceConfig.a else ""}[Product Config]"
        }

        /**
         * True when at least one of f, d or c on the style is non-null; other fields are not
         * checked.
         */
        @JvmStatic
        fun hasStyling(style: androidx.compose.ui.text.p): Boolean {
            return (style.f != null) || (style.d != null) || (style.c != null)
        }

        /**
         * Adds a NoCvvFragment built from paymentData into the given container only if the
         * fragment is added, its activity is alive, the container is non-null and no fragment with
         * the tag exists yet, so repeated calls add only one copy.
         */
        @JvmStatic
        fun showNoCvvFragment(fragment: Fragment, childFragmentManager: FragmentManager, noCvvFlowContainer: FrameLayout?, paymentData: NoCvvDetailsData) {
            if (fragment.isAdded) {
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed &&
                    childFragmentManager.findFragmentByTag("NoCvvFragment") == null && noCvvFlowContainer != null) {
                    // Made visible before the add. removeNoCvvFragment hides the view with
                    // R.id.no_cvv_flow_container, which covers this container only if it has that
                    // id.
                    noCvvFlowContainer.visibility = View.VISIBLE
                    FragmentUtils.addFragment(NoCvvFragment.newInstance(paymentData), noCvvFlowContainer.id, childFragmentManager, "NoCvvFragment")
                }
            }
        }
    }
}
