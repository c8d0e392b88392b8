/*
 * Turns payment data carried in an Intent into a PaymentInstrument, packs a retry request into an
 * Intent for RetryActivity, condenses a throwable's stack trace, and computes a row or column
 * layout's intrinsic size from its children's weights. getPaymentInstrument reads one of several
 * typed extras straight from the Intent. createRetryIntent writes its values into a nested
 * page_data bundle instead. measureRowColumnMainAxis reads each child's weight through
 * getRowColumnParentData and getLayoutWeight, so a child without matching parent data weighs 0 and
 * is sized as fixed.
 */
package com.library.zomato.ordering.feed.model.action

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.`RowColumnImplKt$rowColumnMeasurePolicy$1`
import androidx.compose.foundation.layout.SizeMode
import androidx.compose.foundation.layout.c0
import androidx.compose.foundation.layout.l
import androidx.compose.ui.layout.j

import com.application.zomato.R
import com.google.android.gms.internal.measurement.vb
import com.google.android.gms.internal.measurement.wb
import com.google.android.gms.measurement.internal.o0
import com.zomato.commons.events.EventKey

import java.net.UnknownHostException

import kotlin.jvm.functions.s
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentdetails.ZomatoNativeUpi
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.retry.RetryActivity
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Both companion instances return the same getKey value, the class's canonical name.
 * PostCommentCallback uses primaryInstance as the source of its comment events.
 */
class PaymentInstrumentUtils : EventKey, o0 {

    override fun getKey(): String = PaymentInstrumentUtils::class.java.canonicalName

    override fun zza(): Any? = (vb.b.a.zza() as wb).c()

    companion object {

        @JvmField
        val hideableLayoutAttrs = intArrayOf(
            R.attr.hideable_layout,
            R.attr.non_hideable_layout,
        )

        // Thrown both for null extras and for extras with none of the expected keys, so the
        // message alone doesn't say which case occurred.
        private const val EMPTY_EXTRAS_RUNTIME_EXCEPTION_MSG = "[CRASH] extras data not present in getPaymentInstrument"

        @JvmField
        val primaryInstance = PaymentInstrumentUtils()

        @JvmField
        val secondaryInstance = PaymentInstrumentUtils()

        // Keys are checked in a fixed order and the first one present wins: extras holding both
        // saved_card and upi_data give a card instrument. Each value is cast to a non-null type,
        // so a value of another type, or a null under a present key, throws instead of falling
        // through.
        @JvmStatic
        fun getPaymentInstrument(data: Intent): PaymentInstrument =
            data.extras?.run {
                when {
                    containsKey("saved_card") ->
                        PaymentFactories.paymentMethodFactory.createPaymentInstrument(
                            getSerializable("saved_card") as ZCard,
                        )
                    containsKey("saved_bank") ->
                        PaymentFactories.paymentMethodFactory.createPaymentInstrument(
                            getSerializable("saved_bank") as ZBank,
                        )
                    // bank_transfer holds a ZBank just like saved_bank but goes through
                    // bankTransferFactory, so the same bank object gives a different instrument
                    // depending on its key.
                    containsKey("bank_transfer") ->
                        PaymentFactories.paymentMethodFactory.bankTransferFactory.createPaymentInstrument(
                            getSerializable("bank_transfer") as ZBank,
                        )
                    containsKey("linked_wallet") ->
                        PaymentFactories.paymentMethodFactory.createPaymentInstrument(
                            getSerializable("linked_wallet") as ZWallet,
                        )
                    containsKey("upi_data") ->
                        PaymentFactories.paymentMethodFactory.createPaymentInstrument(
                            getSerializable("upi_data") as ZUpi,
                        )
                    containsKey("native_upi_data") ->
                        PaymentFactories.paymentMethodFactory.nativeUpiFactory.createPaymentInstrument(
                            getSerializable("native_upi_data") as ZomatoNativeUpi,
                        )
                    containsKey("upi_collect") ->
                        PaymentFactories.paymentMethodFactory.upiCollectFactory.createPaymentInstrument(
                            getSerializable("upi_collect") as ZUPICollect,
                        )
                    containsKey("generic_payment_method") ->
                        PaymentFactories.paymentMethodFactory.genericFactory.createPaymentInstrument(
                            getSerializable("generic_payment_method") as Subtype,
                        )
                    containsKey("saved_pay_on_delivery") ->
                        PaymentFactories.paymentMethodFactory.payOnDeliveryFactory.createPaymentInstrument(
                            getSerializable("saved_pay_on_delivery") as ZPayOnDelivery,
                        )
                    else -> throw RuntimeException(EMPTY_EXTRAS_RUNTIME_EXCEPTION_MSG)
                }
            } ?: throw RuntimeException(EMPTY_EXTRAS_RUNTIME_EXCEPTION_MSG)


        @JvmStatic
        fun createRetryIntent(
            activity: Activity,
            request: RetryPaymentMethodRequest,
            flowType: String?,
        ): Intent {
            // Every value goes into one nested Bundle under page_data, not into top-level extras,
            // so the receiving screen must unpack that bundle first.
            val intent = Intent(activity, RetryActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("payment_instrument", request.currentPaymentInstrument)

            bundle.putSerializable(
                "payment_method_request",
                request.paymentMethodRequest,
            )

            // A null retryPaymentRequest stores null for both track_id and message instead of
            // leaving the keys out; a null flowType is stored the same way.
            bundle.putSerializable(
                "track_id",
                request.retryPaymentRequest?.trackId,
            )

            bundle.putSerializable(
                "message",
                request.retryPaymentRequest?.message,
            )

            bundle.putSerializable(
                "flow_type",
                flowType,
            )
            intent.putExtra("page_data", bundle)
            return intent
        }

        @JvmStatic
        fun logErrorWithStackTrace(message: String?, throwable: Throwable?) {
            // Walks the cause chain from the throwable downward. An UnknownHostException at any
            // depth, such as the cause of an IOException, replaces the whole trace with short
            // fixed text. A null throwable leaves stacktrace null.
            val stacktrace: String? =
                throwable?.let {
                    var throwableLocal: Throwable? = throwable
                    var isUnknownHostException = false
                    while (throwableLocal != null) {
                        if (throwableLocal is UnknownHostException) {
                            isUnknownHostException = true
                            break
                        }
                        throwableLocal = throwableLocal.cause
                    }

                    if (isUnknownHostException) {
                        "UnknownHostException (no network)"
                    } else {
                        // trim drops leading and trailing characters at or below a space, which
                        // covers whitespace and control characters, and each tab becomes four
                        // spaces.
                        Log.getStackTraceString(throwable).trim { it <= ' ' }.replace("\t", "    ")
                    }
                }
            // Skipped when there is no trace text. Continuation lines get two extra spaces of
            // indent, and the message length plus 4 is passed along with them.
            if (!stacktrace.isNullOrEmpty()) {
                // Only sizes a log buffer; nothing is written out.
                val capacity = amazonpay.silentpay.a.h(
                    stacktrace.replace("\n", "\n  "),
                    message.toString().length + 4,
                )
                StringBuilder(capacity)
            }
        }

        // Forwards its arguments in the same order to the constructor without checking or changing
        // them.
        @JvmStatic
        fun createRowColumnMeasurePolicy(
            spacing: Float,
            alignment: l?,
            orientation: LayoutOrientation,
            crossAxisSize: SizeMode,
            arrangement: s,
        ): `RowColumnImplKt$rowColumnMeasurePolicy$1` =
            `RowColumnImplKt$rowColumnMeasurePolicy$1`(
                spacing, alignment, orientation, crossAxisSize, arrangement,
            )

        // Intrinsic size of a row or column: along its own axis it adds up fixed children, the
        // largest weighted share and the spacing; across it takes the largest child.
        @JvmStatic
        fun measureRowColumnMainAxis(
            children: List<j>,
            intrinsicSize: (j, Int) -> Int,
            mainAxisSize: (j, Int) -> Int,
            availableSize: Int,
            itemSpacing: Int,
            orientation: LayoutOrientation,
            intrinsicOrientation: LayoutOrientation,
        ): Int {
            // Taken when the requested size runs along the layout's own axis. With fixed children
            // of 10 and 20, weighted children of intrinsic 30 at weight 2 and 12 at weight 1, and
            // spacing 4, the unit size is max(15, 12) = 15. The content is then 15 × 3 + 30 = 75,
            // and 3 gaps × 4 bring it to 87.
            if (orientation == intrinsicOrientation) {
                var maxWeightUnitSize = 0
                var totalWeight = 0f
                var fixedSpace = 0
                val size = children.size
                for (index in 0 until size) {
                    val child = children[index]
                    val weight = getLayoutWeight(getRowColumnParentData(child))
                    val childSize = intrinsicSize(child, availableSize)
                    // A weight of 0 counts as fixed, and a child with no matching parent data gets
                    // 0. Negative weights fall into neither branch and add nothing.
                    if (weight == 0f) {
                        fixedSpace += childSize
                    } else if (weight > 0f) {
                        totalWeight += weight
                        // Taking the largest per-unit size means each weighted child, once space
                        // is split by weight, gets at least its intrinsic size, apart from
                        // rounding.
                        maxWeightUnitSize = max(maxWeightUnitSize, (childSize / weight).roundToInt())
                    }
                }
                val contentSize = (maxWeightUnitSize * totalWeight).roundToInt() + fixedSpace
                // max with 0 makes an empty list add no spacing instead of a negative gap count.
                return max(children.size - 1, 0) * itemSpacing + contentSize
            }

            // In the cross-axis case, spacing is reserved first and capped at availableSize, and
            // each fixed child's main-axis size is then capped by whatever space is left.
            var fixedSpace = min((children.size - 1) * itemSpacing, availableSize)
            var totalWeight = 0f
            var crossAxisMax = 0
            val size = children.size
            for (index in 0 until size) {
                val child = children[index]
                val weight = getLayoutWeight(getRowColumnParentData(child))
                if (weight == 0f) {
                    // Each fixed child's cross size is requested at the main-axis space it
                    // actually received, so a child cut down by the cap may report a larger cross
                    // size.
                    val mainAxisSpace = min(mainAxisSize(child, Int.MAX_VALUE), availableSize - fixedSpace)
                    fixedSpace += mainAxisSpace
                    crossAxisMax = max(crossAxisMax, intrinsicSize(child, mainAxisSpace))
                } else if (weight > 0f) {
                    totalWeight += weight
                }
            }
            // Per-unit space for weighted children is 0 when no child has weight and unbounded
            // when availableSize is Int.MAX_VALUE. Otherwise it is the leftover space split by
            // total weight: availableSize 100, fixedSpace 40 and total weight 3 give round(60 / 3)
            // = 20.
            val weightUnitSpace = if (totalWeight == 0f) {
                0
            } else if (availableSize == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                (max(availableSize - fixedSpace, 0) / totalWeight).roundToInt()
            }
            val weightedCount = children.size
            // A second pass is needed because the unit space is known only after every fixed child
            // and weight has been summed; with a unit of 20, a weight-2 child is measured at 40.
            for (index in 0 until weightedCount) {
                val child = children[index]
                val weight = getLayoutWeight(getRowColumnParentData(child))
                if (weight > 0f) {
                    crossAxisMax = max(
                        crossAxisMax,
                        intrinsicSize(
                            child,
                            if (weightUnitSpace != Int.MAX_VALUE) (weightUnitSpace * weight).roundToInt() else Int.MAX_VALUE,
                        ),
                    )
                }
            }
            // The result is the largest cross-axis size over fixed and weighted children; spacing
            // never enters it.
            return crossAxisMax
        }

        // as? gives null when the value is not a c0, and getLayoutWeight turns that null into
        // weight 0.
        @JvmStatic
        fun getRowColumnParentData(measurable: j): c0? = measurable.b() as? c0

        @JvmStatic
        fun getLayoutWeight(parentData: c0?): Float = parentData?.a ?: 0f

    }
}
