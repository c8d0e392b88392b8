/*
 * Gathers static helpers: it checks a Bundle key, hashes the app's signing certificates, builds a
 * short stack trace filtered by class name, and sends O2Gold events through an event builder. Both
 * O2Gold loggers map their position argument through getButtonInfo and getSourceLabel, so one
 * position gets the same labels in both events. The companion also holds three shared instances
 * and a mutable allowedLogins field. The class implements several interfaces with small fixed
 * answers.
 */
package com.library.zomato.ordering.feed.model.action

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.util.Base64

import androidx.compose.ui.layout.u0

import com.application.zomato.login.AllowedLoginsResponse
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.library.zomato.jumbo2.tables.Jumbo2EventHelper
import com.zomato.commons.events.EventKey
import com.zomato.commons.helpers.StackTrace
import com.zomato.commons.network.CommonsNetworkHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12

import io.grpc.internal.f3
import io.grpc.okhttp.l

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException


/**
 * Every instance answers getKey with the same canonical class name, and the interface methods at
 * the bottom keep no state.
 */
class FeedUtils : EventKey, u0, o0, ImageTextSnippetType12.Interaction, f3 {

    companion object {

        /**
         * Process-wide and mutable; it stays null until some code assigns it.
         */
        @JvmField
        var allowedLogins: AllowedLoginsResponse? = null

        /**
         * Three separate instances exist, yet they all return equal keys from getKey.
         */
        @JvmField
        val primaryInstance = FeedUtils()

        @JvmField
        val secondaryInstance = FeedUtils()

        @JvmField
        val tertiaryInstance = FeedUtils()

        @JvmStatic
        fun requireBundleKey(bundle: Bundle, key: String) {
            // Throws IllegalArgumentException with a message naming the key; a key present with a
            // null value still passes, because only containsKey is checked.
            require(bundle.containsKey(key)) { "Bundle must contain $key" }
        }

        @JvmStatic
        fun getAppSigningHash(context: Context): String {
            try {
                // An unknown package name makes this throw NameNotFoundException, which the catch
                // below turns into an empty string.
                val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
                val signatures: Array<Signature> = packageInfo.signatures

                val certificateSb = StringBuilder()
                val md = MessageDigest.getInstance("SHA1")
                // digest() resets md after each call, so each certificate is hashed on its own;
                // two signers give hash1:hash2. Base64.DEFAULT ends each encoded value with a line
                // break, which lands before each colon.
                for (signature in signatures) {
                    md.update(signature.toByteArray())
                    val digest: ByteArray = md.digest()
                    certificateSb.append(Base64.encodeToString(digest, Base64.DEFAULT))
                    // add a colon after digest, remove last colon at the end
                    certificateSb.append(":")
                }

                // Runs only when something was appended, so an empty signatures array gives an
                // empty string.
                if (certificateSb.isNotEmpty()) {
                    // remove the last colon (":"), if any
                    certificateSb.setLength(certificateSb.length - 1)
                }
                return certificateSb.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                // Both failures return an empty string, the same result as no signatures, so
                // callers can't tell these cases apart.
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }
        /**
         * Collects the frames of the current thread whose class name matches [classFilter], keeping only
         * the first 5 matches, and turns them into a string with [CommonsNetworkHelper].
         *
         * @param classFilter The text the frames' class names are matched against.
         * @param tag The tag passed on with the frames.
         * @return A filtered stack trace string.
         */
        @JvmStatic
        fun buildFilteredStackTrace(classFilter: String, tag: String): String {
            val filtered = mutableListOf<StackTrace>()
            var count = 0
            // The current thread's frames include the stack-walking calls and this method itself,
            // so a filter matching this class uses up matches on them.
            for (element in Thread.currentThread().stackTrace) {
                if (count >= 5) break
                // This is a case-sensitive substring match; an empty classFilter matches every
                // frame.
                if (!element.className.contains(classFilter, false)) continue

                filtered.add(
                    StackTrace(
                        element.fileName ?: "",
                        element.methodName ?: "",
                        element.lineNumber,
                    ),
                )
                // count grows only for kept frames, so the check at the top of the loop ends it
                // once 5 are collected.
                count++
            }
            return CommonsNetworkHelper.buildStacktraceString(filtered, tag)
        }

        @JvmStatic
        fun logO2GoldRemoved(
            subtotal: Int,
            itemCount: Int,
            position: Int,
        ) {
            val eventType = "O2GoldRemoved"

            // The value returned by build() is discarded here. Position 8 gives button_info "menu"
            // and extra "snackbar".
            Jumbo2EventHelper.Builder().apply {
                this.popup = eventType
                this.discount_list = subtotal.toString()
                this.item_total = itemCount.toString()
                this.button_info = getButtonInfo(position)
                this.extra = getSourceLabel(position)
            }.build()
        }

        @JvmStatic
        fun logO2GoldUnlocked(
            subtotal: Int,
            itemCount: Int,
            position: Int,
            isUnlocked: Boolean,
            offerDiscount: Double,
        ) {
            val eventType = "O2GoldUnlocked"

            // Unlike the removed event, the source label goes into source, and extra carries the
            // unlocked flag as "1" or "0". An offerDiscount of 12.5 is sent as "12.5".
            Jumbo2EventHelper.Builder().apply {
                this.popup = eventType
                this.discount_list = subtotal.toString()
                this.item_total = itemCount.toString()
                this.button_info = getButtonInfo(position)
                this.extra = if (isUnlocked) "1" else "0"
                this.offer_discount = offerDiscount.toString()
                this.source = getSourceLabel(position)
            }.build()
        }


        /**
         * Return button_info param value based on the source position.
         */
        private fun getButtonInfo(position: Int): String {
            // 0, 1 and 8 give "menu"; 2, 7 and 9 give "cart". Positions 3 to 6 get empty strings
            // here and in getSourceLabel.
            return when (position) {
                0, 1, 8,
                    -> "menu"

                2, 7, 9,
                    -> "cart"

                else -> ""
            }
        }

        /**
         * Returns the source label sent with O2Gold events for the given position.
         */
        @JvmStatic
        fun getSourceLabel(position: Int): String {
            // Shares its position codes with getButtonInfo, so a new position must be added to
            // both for the two fields to agree.
            return when (position) {
                0 -> "fab"
                1,
                2,
                    -> "card"

                7 -> "popup"
                8,
                9,
                    -> "snackbar"

                else -> ""
            }
        }

    }

    override fun a(slotIds: u0.a) {
        // Empties the given collection in place.
        slotIds.clear()
    }

    override fun b(capacity: Int): l {
        // Clamps capacity to the range 4096 to 1048576: 100 becomes 4096, 50000 stays, and 2000000
        // becomes 1048576. Each call creates a new okio Buffer.
        val size = Math.min(1048576, Math.max(4096, capacity))
        return l(size, okio.Buffer())
    }

    override fun getKey(): String = FeedUtils::class.java.canonicalName

    override fun zza(): Any? = r9.b.zza().f()

    /**
     * Returns false for any pair, including two nulls.
     */
    override fun c(first: Any?, second: Any?): Boolean = false

    /**
     * Clicks are ignored.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12?) {}
}
